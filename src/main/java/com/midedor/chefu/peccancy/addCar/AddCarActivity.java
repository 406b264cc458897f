/*
 * A screen titled for adding a car, with an up button, that places AddCarFragment into its
 * container on first creation. getComponent builds a peccancy ActivityComponent on top of the
 * application component.
 */
package com.midedor.chefu.peccancy.addCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;

import com.midedor.chefu.common.base.BaseActivity;
import com.midedor.chefu.common.inject.HasComponent;
import com.midedor.chefu.peccancy.di.ActivityComponent;
import com.midedor.chefu.peccancy.di.DaggerActivityComponent;
import com.midedor.chefu.peccany.R;

/**
 * Hosts {@link AddCarFragment}; the fragment sends the new car back to the records screen.
 */
public class AddCarActivity extends BaseActivity implements HasComponent<ActivityComponent> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddCarActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peccancy_activity_common);
        setTitle(R.string.peccancy_add_car);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // After recreation, the fragment manager restores the existing fragment, and adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.container, AddCarFragment.newInstance());
        }
    }

    /**
     * Nothing is cached: each call builds a new component, and through it new presenters, while
     * the Repository still comes from the application component.
     */
    @Override
    public ActivityComponent getComponent() {
        return DaggerActivityComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build();
    }
}
