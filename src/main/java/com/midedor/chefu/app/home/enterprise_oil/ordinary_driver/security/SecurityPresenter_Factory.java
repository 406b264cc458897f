/*
 * Builds a new SecurityPresenter on every get call. It pulls the service API and the view from
 * their providers, passes them to the constructor, and then runs the members injector over the new
 * object before returning it. Nothing is cached, so each caller receives a separate presenter.
 * create is the static entry point that wires the three dependencies once.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class SecurityPresenter_Factory implements Factory<SecurityPresenter> {
  private final MembersInjector<SecurityPresenter> securityPresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IBaseView> iViewProvider;

  public SecurityPresenter_Factory(
      MembersInjector<SecurityPresenter> securityPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at the first get.
    assert securityPresenterMembersInjector != null;
    this.securityPresenterMembersInjector = securityPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public SecurityPresenter get() {
    return MembersInjectors.injectMembers(
        securityPresenterMembersInjector,
        new SecurityPresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  public static Factory<SecurityPresenter> create(
      MembersInjector<SecurityPresenter> securityPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new SecurityPresenter_Factory(
        securityPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
