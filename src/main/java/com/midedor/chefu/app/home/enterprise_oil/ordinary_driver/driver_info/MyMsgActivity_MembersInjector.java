/*
 * Sets the presenter field of a MyMsgActivity from a Provider. It does this either through an
 * instance built by create, whose injectMembers rejects a null activity, or through the static
 * injectPresenter, which has no such check. Each call asks the provider for a presenter, so
 * whether the activity gets a new or a shared one depends on that provider.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMsgActivity_MembersInjector implements MembersInjector<MyMsgActivity> {
  private final Provider<MyMsgPresenter> presenterProvider;

  public MyMsgActivity_MembersInjector(Provider<MyMsgPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyMsgActivity> create(Provider<MyMsgPresenter> presenterProvider) {
    return new MyMsgActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyMsgActivity instance) {
    // Null targets fail fast here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MyMsgActivity instance, Provider<MyMsgPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
