/*
 * Supplies ResetCardPwdActivity with its presenter by taking a value from the held provider and
 * assigning it straight to the activity's package-visible presenter field. The injector is built
 * once through create and then applied to each activity instance, while injectPresenter does the
 * same assignment for a caller that already holds a provider.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ResetCardPwdActivity_MembersInjector implements MembersInjector<ResetCardPwdActivity> {
  private final Provider<ResetCardPwdPresenter> presenterProvider;

  public ResetCardPwdActivity_MembersInjector(Provider<ResetCardPwdPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces later as a
    // NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetCardPwdActivity> create(
      Provider<ResetCardPwdPresenter> presenterProvider) {
    return new ResetCardPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetCardPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ResetCardPwdActivity instance, Provider<ResetCardPwdPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
