/*
 * Dagger members injector for the activity: it fills the activity's @Inject presenter field from a
 * Provider. create builds the injector, injectMembers rejects a null instance and sets the field,
 * and the static injectPresenter does the same on a given instance without the null check.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterpriseDriverOilActivity_MembersInjector implements MembersInjector<EnterpriseDriverOilActivity> {
  private final Provider<EnterpriseDriverPresenter> presenterProvider;

  public EnterpriseDriverOilActivity_MembersInjector(
      Provider<EnterpriseDriverPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterpriseDriverOilActivity> create(
      Provider<EnterpriseDriverPresenter> presenterProvider) {
    return new EnterpriseDriverOilActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterpriseDriverOilActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether that yields a new presenter depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      EnterpriseDriverOilActivity instance, Provider<EnterpriseDriverPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
