/*
 * Fills the presenter field of a ChargeDetailActivity from a Provider, calling get() again on
 * every injection.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeDetailActivity_MembersInjector implements MembersInjector<ChargeDetailActivity> {
  private final Provider<ChargeDetailPresenter> presenterProvider;

  public ChargeDetailActivity_MembersInjector(Provider<ChargeDetailPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChargeDetailActivity> create(
      Provider<ChargeDetailPresenter> presenterProvider) {
    return new ChargeDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChargeDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly; whatever the provider returns replaces any
    // earlier presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ChargeDetailActivity instance, Provider<ChargeDetailPresenter> presenterProvider) {
    // Unlike injectMembers, this does no null check on instance.
    instance.presenter = presenterProvider.get();
  }
}
