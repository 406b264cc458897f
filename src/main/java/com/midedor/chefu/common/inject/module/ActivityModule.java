package com.midedor.chefu.common.inject.module;

import android.app.Activity;

import com.midedor.chefu.common.inject.ScopeActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity that builds the component, for the presenters that need it.
 */
@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ScopeActivity
    Activity provideActivity() {
        return mActivity;
    }
}
