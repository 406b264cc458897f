/*
 * Sets the presenter field of an AccountSecurityActivity from a Provider. It does this either
 * through an instance made by create, whose injectMembers rejects a null activity, or through the
 * static injectPresenter, which does no null check. Each call asks the provider for a presenter,
 * so the activity gets whatever instance that provider returns.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSecurityActivity_MembersInjector
    implements MembersInjector<AccountSecurityActivity> {
  private final Provider<SecurityPresenter> presenterProvider;

  public AccountSecurityActivity_MembersInjector(Provider<SecurityPresenter> presenterProvider) {
    // This assert runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountSecurityActivity> create(
      Provider<SecurityPresenter> presenterProvider) {
    return new AccountSecurityActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountSecurityActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AccountSecurityActivity instance, Provider<SecurityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
