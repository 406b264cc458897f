/*
 * Builds MyPrizesPresenter instances for Dagger. Each get takes a ServiceApi and an IBaseView from
 * their providers and passes them to the constructor. It then applies the members injector before
 * returning. The collaborators are set once in the constructor and checked for null only when
 * assertions are enabled.
 */
package com.midedor.chefu.app.home.game.prizes;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyPrizesPresenter_Factory implements Factory<MyPrizesPresenter> {
  /**
   * Run on each new presenter after construction, to fill any injectable fields it may declare.
   */
  private final MembersInjector<MyPrizesPresenter> myPrizesPresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IBaseView> iViewProvider;

  public MyPrizesPresenter_Factory(
      MembersInjector<MyPrizesPresenter> myPrizesPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    assert myPrizesPresenterMembersInjector != null;
    this.myPrizesPresenterMembersInjector = myPrizesPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public MyPrizesPresenter get() {
    // A fresh presenter comes out of every call, built from whatever the providers return at that
    // moment.
    return MembersInjectors.injectMembers(
        myPrizesPresenterMembersInjector,
        new MyPrizesPresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  /**
   * Static shortcut that is equivalent to the public constructor.
   */
  public static Factory<MyPrizesPresenter> create(
      MembersInjector<MyPrizesPresenter> myPrizesPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new MyPrizesPresenter_Factory(
        myPrizesPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
