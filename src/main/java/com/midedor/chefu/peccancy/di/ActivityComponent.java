/*
 * Dagger component in activity scope that draws bindings from ApplicationComponent and
 * ActivityModule, and fills the injected fields of AddCarFragment and RecordFragment.
 */
package com.midedor.chefu.peccancy.di;

import com.midedor.chefu.common.inject.ScopeActivity;
import com.midedor.chefu.common.inject.component.ApplicationComponent;
import com.midedor.chefu.common.inject.module.ActivityModule;
import com.midedor.chefu.peccancy.addCar.AddCarFragment;
import com.midedor.chefu.peccancy.home.RecordFragment;

import dagger.Component;

@ScopeActivity
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class}
)
public interface ActivityComponent {

    void inject(AddCarFragment addCarFragment);

    void inject(RecordFragment recordFragment);
}
