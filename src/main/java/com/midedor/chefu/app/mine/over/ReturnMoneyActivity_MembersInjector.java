/*
 * Sets ReturnMoneyActivity.presenter from a Provider, calling Provider.get() again each time an
 * activity is injected.
 */
package com.midedor.chefu.app.mine.over;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnMoneyActivity_MembersInjector implements MembersInjector<ReturnMoneyActivity> {
  private final Provider<ReturnMoneyPresenter> presenterProvider;

  public ReturnMoneyActivity_MembersInjector(Provider<ReturnMoneyPresenter> presenterProvider) {
    // The assert only fires when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReturnMoneyActivity> create(Provider<ReturnMoneyPresenter> presenterProvider) {
    return new ReturnMoneyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReturnMoneyActivity instance) {
    // A null target is rejected with a NullPointerException before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that sets the field on a given instance; unlike injectMembers, it does no null
   * check on the instance.
   */
  public static void injectPresenter(ReturnMoneyActivity instance, Provider<ReturnMoneyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
