package com.midedor.chefu.common.base;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.common.inject.component.ApplicationComponent;
import com.midedor.chefu.common.inject.module.ActivityModule;

/**
 * Base activity of the MVP screens: an action bar whose up button goes back, fragment helpers and
 * the pieces their Dagger components are built from.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected void addFragment(@IdRes int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
    }

    protected ApplicationComponent getApplicationComponent() {
        return ((MyApp) getApplication()).getApplicationComponent();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
