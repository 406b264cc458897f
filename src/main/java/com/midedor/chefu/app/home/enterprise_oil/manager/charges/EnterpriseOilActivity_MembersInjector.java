/*
 * Puts a presenter into an EnterpriseOilActivity. injectMembers and the static injectPresenter
 * both take one from the provider and write it straight into the activity's presenter field, which
 * is why that field is package-visible rather than private.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.charges;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterpriseOilActivity_MembersInjector
    implements MembersInjector<EnterpriseOilActivity> {
  private final Provider<EnterpriseOilPresenter> presenterProvider;

  public EnterpriseOilActivity_MembersInjector(Provider<EnterpriseOilPresenter> presenterProvider) {
    // This null check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterpriseOilActivity> create(Provider<EnterpriseOilPresenter> presenterProvider) {
      return new EnterpriseOilActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterpriseOilActivity instance) {
    // A null activity fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(EnterpriseOilActivity instance, Provider<EnterpriseOilPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
