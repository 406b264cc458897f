/*
 * Uses the shared activity_common layout with an up button, adds SettingFragment to its container,
 * and builds a new injection component each time getComponent is called.
 */
package com.midedor.chefu.app.ui.setting.home;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.app.inject.component.DaggerActivityComponent;
import com.midedor.chefu.common.base.BaseActivity;
import com.midedor.chefu.common.inject.HasComponent;

/**
 * 设置: hosts SettingFragment. The mine tab starts it for a result; the fragment sets 102 on
 * logout.
 */
public class SettingActivity extends BaseActivity implements HasComponent<ActivityComponent> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // A non-null state means the fragment manager is restoring the earlier SettingFragment, so
        // adding another would stack two in the container.
        if (savedInstanceState == null) {
            addFragment(R.id.container, SettingFragment.newInstance());
        }
    }

    @Override
    public ActivityComponent getComponent() {
        return DaggerActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .build();
    }
}
