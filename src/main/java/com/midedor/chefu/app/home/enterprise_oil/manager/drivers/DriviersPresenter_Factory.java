/*
 * Builds a DriviersPresenter on each get call. It pulls a ServiceApi and an IBaseView from their
 * providers, constructs the presenter, and then runs the members injector over the new object. The
 * providers are stored as given and queried again on every call, so any scoping comes from the
 * providers themselves.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.drivers;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DriviersPresenter_Factory implements Factory<DriviersPresenter> {
  private final MembersInjector<DriviersPresenter> driviersPresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IBaseView> iViewProvider;

  public DriviersPresenter_Factory(
      MembersInjector<DriviersPresenter> driviersPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    // These assertions only take effect when assertions are enabled. Otherwise a null argument is
    // stored unchanged and fails later, in get.
    assert driviersPresenterMembersInjector != null;
    this.driviersPresenterMembersInjector = driviersPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public DriviersPresenter get() {
    // The constructor runs before member injection, so injected fields are still unset while the
    // constructor body executes.
    return MembersInjectors.injectMembers(
        driviersPresenterMembersInjector,
        new DriviersPresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  public static Factory<DriviersPresenter> create(
      MembersInjector<DriviersPresenter> driviersPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new DriviersPresenter_Factory(
        driviersPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
