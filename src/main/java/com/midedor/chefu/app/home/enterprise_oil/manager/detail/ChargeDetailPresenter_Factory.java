/*
 * Builds a new ChargeDetailPresenter on every get() from the ServiceApi and IBaseView providers,
 * then runs the members injector on it before handing it out. create is the static entry point and
 * takes the same three arguments as the constructor.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.detail;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChargeDetailPresenter_Factory implements Factory<ChargeDetailPresenter> {
  private final MembersInjector<ChargeDetailPresenter> chargeDetailPresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IBaseView> iViewProvider;

  public ChargeDetailPresenter_Factory(
      MembersInjector<ChargeDetailPresenter> chargeDetailPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    // These null checks run only when Java assertions are enabled.
    assert chargeDetailPresenterMembersInjector != null;
    this.chargeDetailPresenterMembersInjector = chargeDetailPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public ChargeDetailPresenter get() {
    // Constructor injection comes first and member injection second, so any field or method
    // injection has finished before the caller receives the presenter.
    return MembersInjectors.injectMembers(
        chargeDetailPresenterMembersInjector,
        new ChargeDetailPresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  public static Factory<ChargeDetailPresenter> create(
      MembersInjector<ChargeDetailPresenter> chargeDetailPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new ChargeDetailPresenter_Factory(
        chargeDetailPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
