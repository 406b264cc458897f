/*
 * Hosts the verification screens in one container. It shows either the entry form or the info
 * fragment, depending on a flag in the start intent. Through VerifyListener, success swaps in the
 * info fragment and sets result -1, while failure swaps back to the form. getComponent builds the
 * Dagger ActivityComponent exposed through HasComponent.
 */
package com.midedor.chefu.app.ui.user.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.app.inject.component.DaggerActivityComponent;
import com.midedor.chefu.common.base.BaseActivity;
import com.midedor.chefu.common.inject.HasComponent;

public class VerifyActivity extends BaseActivity
        implements HasComponent<ActivityComponent>, VerifyListener {

    static final String KEY_VERIFY = "VerifyActivity.verify";

    /**
     * Launch through this method so the result set in onSuccess reaches the caller's
     * onActivityResult under the given requestCode.
     */
    public static void start(Activity context, boolean hasVerified, int requestCode) {
        Intent starter = new Intent(context, VerifyActivity.class);
        starter.putExtra(KEY_VERIFY, hasVerified);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ActionBar bar = getSupportActionBar();
        // getSupportActionBar returns null when the activity's theme has no action bar, and in
        // that case these calls throw.
        bar.setDisplayShowHomeEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        // Defaults to false, so a launch without the extra shows the form.
        boolean verify = getIntent().getBooleanExtra(KEY_VERIFY, false);

        // Fragments are added only on first creation. After recreation the fragment manager
        // restores the one already shown, and adding again would stack a second fragment in the
        // container.
        if (savedInstanceState == null) {
            if (verify)
                addFragment(R.id.container, VerifyInfoFragment.newInstance());
            else
                addFragment(R.id.container, VerifyFragment.newInstance());
        }
    }

    @Override
    public ActivityComponent getComponent() {
        // A new component is built on every call, so objects scoped to the component are not
        // shared between callers.
        return DaggerActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .build();
    }

    @Override
    public void onSuccess() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, VerifyInfoFragment.newInstance()).commit();
        // -1 equals Activity.RESULT_OK.
        setResult(-1);
    }

    @Override
    public void onFail() {
        // No result is set here. If the activity ends now, the caller gets the default
        // RESULT_CANCELED, unless an earlier onSuccess already set -1.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, VerifyFragment.newInstance()).commit();
    }
}
