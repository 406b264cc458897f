package com.midedor.chefu.app.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midedor.chefu.common.inject.component.ApplicationComponent;
import com.midedor.chefu.common.inject.component.DaggerApplicationComponent;
import com.midedor.chefu.common.inject.module.ApplicationModule;
import com.midedor.chefu.data.NetModule;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The application: holds the context the tools reach statically, the list of open activities and
 * the application component of the MVP screens, and sets up the libraries the code uses.
 */
public class MyApp extends Application {
    private static Context context;
    private final List<Activity> activityList = new ArrayList<>();
    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Timber.plant(new Timber.DebugTree());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The push device id goes with the home page and login requests.
        PushServiceFactory.init(this);
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .netModule(new NetModule())
                .build();
    }

    public static Context getContext() {
        return context;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
