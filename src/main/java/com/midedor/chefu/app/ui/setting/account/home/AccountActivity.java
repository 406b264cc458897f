/*
 * start() puts an int status in the intent, and onCreate reads it back and hands it to
 * AccountFragment, using -1 when the extra is missing. Results coming back to the activity are
 * passed on to the fragments it holds. getComponent builds the injection component that hosted
 * fragments ask for.
 */
package com.midedor.chefu.app.ui.setting.account.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.app.inject.component.DaggerActivityComponent;
import com.midedor.chefu.common.base.BaseActivity;
import com.midedor.chefu.common.inject.HasComponent;

/**
 * 账号安全: hosts AccountFragment with the oil-card password status that Settings loaded.
 */
public class AccountActivity extends BaseActivity implements HasComponent<ActivityComponent> {

    /**
     * The intent extra key used by both start and onCreate; the two must use the same key.
     */
    static final String KEY_OIL_PASS_STATUS = "AccountActivity.oilStatus";

    public static void start(Context context, int oilPasswdStatus) {
        Intent starter = new Intent(context, AccountActivity.class);
        starter.putExtra(KEY_OIL_PASS_STATUS, oilPasswdStatus);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // This runs only on first creation. On recreation the fragment manager restores the
        // earlier AccountFragment, and adding again would put a second one in the container.
        if (savedInstanceState == null) {
            addFragment(R.id.container,
                    AccountFragment.newInstance(getIntent().getIntExtra(KEY_OIL_PASS_STATUS, -1)));
        }
    }

    /**
     * AccountFragment starts OilPayPwdActivity through this activity, so the result arrives here:
     * hand it to the fragment, which waits for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment the manager lists gets the result, whatever its request code, so each
        // fragment has to check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public ActivityComponent getComponent() {
        // A new component is built on every call, so objects scoped to the component are not
        // shared between two calls.
        return DaggerActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .build();
    }
}
