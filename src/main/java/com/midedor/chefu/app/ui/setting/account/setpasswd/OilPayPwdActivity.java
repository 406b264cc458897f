/*
 * Hosts the oil card payment password setup screen and picks one fragment for the container from
 * the status passed in the launch intent. A missing extra becomes -1, which shows a hint built
 * from the card-binding error string. Any other status except 2 shows a hint with the password-set
 * error string. Only status 2 shows SetOilCardPasswdFragment, and that fragment's success finishes
 * this activity with RESULT_OK. The activity also builds the ActivityComponent that its fragments
 * pull in through getComponent to be injected.
 */
package com.midedor.chefu.app.ui.setting.account.setpasswd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.app.inject.component.DaggerActivityComponent;
import com.midedor.chefu.common.base.BaseActivity;
import com.midedor.chefu.common.inject.HasComponent;

public class OilPayPwdActivity extends BaseActivity implements HasComponent<ActivityComponent>{

    /**
     * Intent extra key that carries the status code from start to onCreate.
     */
    final static String KEY_PASSWD_STATUS = "OilPayPwdActivity.status";


    public static void start(Activity context,int passwdStatus, int requestCode) {

        Intent starter = new Intent(context, OilPayPwdActivity.class);
        starter.putExtra(KEY_PASSWD_STATUS, passwdStatus);
        // Started for a result, so the caller receives RESULT_OK under its requestCode when
        // SetOilCardPasswdFragment finishes after a successful save.
        context.startActivityForResult(starter,requestCode);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The default of -1 means a launch without the extra is handled the same way as an
        // explicit -1.
        int status = getIntent().getIntExtra(KEY_PASSWD_STATUS, -1);
        // A fragment is added only on first creation, so recreating the activity with saved state
        // does not put a second fragment into the container.
        if (savedInstanceState == null) {

            if (status == -1) {

                addFragment(R.id.container, HintFragment.newInstance(getString(R.string.error_oil_card_bind)));
            } else if (status != 2) {

                addFragment(R.id.container, HintFragment.newInstance(getString(R.string.error_oil_passwd_set)));
            } else {

                addFragment(R.id.container, SetOilCardPasswdFragment.newInstance());
            }
        }
    }

    @Override
    public ActivityComponent getComponent() {

        // Each call builds a new component from the activity module and the application component;
        // nothing is cached here.
        return DaggerActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .build();
    }
}
