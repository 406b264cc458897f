/*
 * Supplies SetCardPwdActivity with its presenter by taking a value from the held provider and
 * assigning it to the activity's package-visible presenter field. The injector is made once
 * through create and applied to each activity; injectPresenter performs the same assignment for a
 * caller holding its own provider.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class SetCardPwdActivity_MembersInjector implements MembersInjector<SetCardPwdActivity> {
  private final Provider<SetCardPwdPresenter> presenterProvider;

  public SetCardPwdActivity_MembersInjector(Provider<SetCardPwdPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetCardPwdActivity> create(
      Provider<SetCardPwdPresenter> presenterProvider) {
    return new SetCardPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetCardPwdActivity instance) {
    // A null activity fails here with a clear message, whereas injectPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SetCardPwdActivity instance, Provider<SetCardPwdPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
