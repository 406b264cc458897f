/*
 * Hosts the screen for resetting an oil card password and picks one fragment from the status in
 * the launch intent. Status -1 shows the card-binding error hint. Status 2 shows the hint from
 * error_oil_passwd_has_set. Every other value shows ResetPasswdFragment, including 0, which is the
 * default when the extra is missing. The activity also supplies the ActivityComponent that its
 * fragments use for injection.
 */
package com.midedor.chefu.app.ui.setting.account.updatePassworld;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.app.inject.component.DaggerActivityComponent;
import com.midedor.chefu.app.ui.setting.account.setpasswd.HintFragment;
import com.midedor.chefu.common.base.BaseActivity;
import com.midedor.chefu.common.inject.HasComponent;

public class OilResetPwdActivity extends BaseActivity implements HasComponent<ActivityComponent>{

    final static String KEY_PASSWORD_STATUS = "OilResetPwdActivity.status";

    public static void start(Context context,int passwordStatus) {

        Intent starter = new Intent(context, OilResetPwdActivity.class);
        starter.putExtra(KEY_PASSWORD_STATUS, passwordStatus);
        // A plain start returns no result, so the caller is not told when the reset succeeds.
        context.startActivity(starter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Here the default is 0, not -1, so a launch without the extra opens the reset form and
        // not the card-binding hint.
        int status = getIntent().getIntExtra(KEY_PASSWORD_STATUS, 0);
        // Adding the fragment only on first creation stops a recreated activity from putting a
        // second fragment into the container.
        if (savedInstanceState == null) {

            if (status == -1) {

                addFragment(R.id.container, HintFragment.newInstance(getString(R.string.error_oil_card_bind)));

            } else if (status == 2) {

                addFragment(R.id.container,HintFragment.newInstance(getString(R.string.error_oil_passwd_has_set)));
            } else {

                addFragment(R.id.container, ResetPasswdFragment.newInstance());
            }
        }
    }

    @Override
    public ActivityComponent getComponent() {

        return DaggerActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }
}
