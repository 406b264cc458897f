/*
 * Builds MyMsgPresenter instances on demand. Each get() pulls a ServiceApi and an IBaseView from
 * their providers, calls the constructor, then runs the members injector over the new object
 * before returning it. Because get() creates a new presenter on every call, any sharing of one
 * instance comes from scoping outside this factory. create is a static shortcut for the
 * constructor.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyMsgPresenter_Factory implements Factory<MyMsgPresenter> {
  private final MembersInjector<MyMsgPresenter> myMsgPresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IBaseView> iViewProvider;

  public MyMsgPresenter_Factory(
      MembersInjector<MyMsgPresenter> myMsgPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in get().
    assert myMsgPresenterMembersInjector != null;
    this.myMsgPresenterMembersInjector = myMsgPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public MyMsgPresenter get() {
    return MembersInjectors.injectMembers(
        myMsgPresenterMembersInjector,
        new MyMsgPresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  public static Factory<MyMsgPresenter> create(
      MembersInjector<MyMsgPresenter> myMsgPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new MyMsgPresenter_Factory(myMsgPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
