/*
 * Hosts RecordFragment and routes newly added cars back to it. addCar opens AddCarActivity; a car
 * comes back when start is called with a car and its records, which packs them into intent extras,
 * and onNewIntent unpacks them and hands them to the fragment's addCar. getComponent supplies the
 * Dagger component the fragment injects itself with.
 */
package com.midedor.chefu.peccancy.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;

import com.midedor.chefu.common.base.BaseActivity;
import com.midedor.chefu.common.inject.HasComponent;
import com.midedor.chefu.data.domain.CarInfo;
import com.midedor.chefu.data.domain.PeccancyRecord;
import com.midedor.chefu.peccancy.addCar.AddCarActivity;
import com.midedor.chefu.peccancy.di.ActivityComponent;
import com.midedor.chefu.peccancy.di.DaggerActivityComponent;
import com.midedor.chefu.peccany.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for display car information and records of peccancy.
 *
 */
public class
RecordsActivity
        extends BaseActivity
        implements HasComponent<ActivityComponent> {

    /** Intent extra key for car info. */
    public static final String TAG_CAR = "RecordsActivity.car";
    /** Intent extra key for peccancy records. */
    public static final String TAG_RECORDS = "RecordsActivity.record";

    static {
        // Force use support library vectors.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peccancy_activity_common);

        // Toolbar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the fragment itself, so adding it only when
        // there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            // Add fragment.
            addFragment(
                    R.id.container,
                    RecordFragment.newInstance()
            );
        }
    }

    void
    addCar() {
        AddCarActivity.start(this);
    }

    public static void
    start(Context context, CarInfo carInfo, List<PeccancyRecord> recordList) {
        Intent starter = new Intent(context, RecordsActivity.class);
        starter.putExtra(TAG_CAR, carInfo);
        // The extra must be an ArrayList, so other lists are copied; a null list fails with a
        // NullPointerException in that copy.
        ArrayList<PeccancyRecord> records = recordList instanceof ArrayList
                                                ? (ArrayList<PeccancyRecord>) recordList
                                                : new ArrayList<>(recordList);
        starter.putParcelableArrayListExtra(TAG_RECORDS, records);
        context.startActivity(starter);
    }

    /**
     * Starts without extras, so onNewIntent ignores this intent if it reaches a running instance.
     */
    public static void
    start(Context context) {
        Intent starter = new Intent(context, RecordsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android calls this only when the running instance receives the intent; the container
        // must already hold a RecordFragment for the cast and the call to work.
        if (intent.hasExtra(TAG_CAR)) {
            CarInfo carInfo = intent.getParcelableExtra(TAG_CAR);
            List<PeccancyRecord> records = intent.getParcelableArrayListExtra(TAG_RECORDS);

            RecordFragment fragment = (RecordFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            fragment.addCar(carInfo, records);
        }
    }

    @Override
    public ActivityComponent getComponent() {
        // Each call builds a new component from the activity module and the application component.
        return DaggerActivityComponent
                .builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .build();
    }
}
