/*
 * Builds a new ResetCardPwdPresenter on every get call. It pulls the service API and the view from
 * their providers, passes them to the constructor, and then runs the members injector over the
 * result before returning it. Nothing is cached, so each caller gets its own presenter. create is
 * the static entry point that wires the three dependencies once.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ResetCardPwdPresenter_Factory implements Factory<ResetCardPwdPresenter> {
  private final MembersInjector<ResetCardPwdPresenter> resetCardPwdPresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IBaseView> iViewProvider;

  public ResetCardPwdPresenter_Factory(
      MembersInjector<ResetCardPwdPresenter> resetCardPwdPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    // These asserts run only with assertions enabled; without them a null dependency shows up at
    // the first get.
    assert resetCardPwdPresenterMembersInjector != null;
    this.resetCardPwdPresenterMembersInjector = resetCardPwdPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public ResetCardPwdPresenter get() {
    return MembersInjectors.injectMembers(
        resetCardPwdPresenterMembersInjector,
        new ResetCardPwdPresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  public static Factory<ResetCardPwdPresenter> create(
      MembersInjector<ResetCardPwdPresenter> resetCardPwdPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new ResetCardPwdPresenter_Factory(
        resetCardPwdPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
