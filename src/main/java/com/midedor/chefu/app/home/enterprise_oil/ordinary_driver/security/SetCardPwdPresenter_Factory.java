/*
 * Builds a new SetCardPwdPresenter on every get call. It takes the service API and the view from
 * their providers, passes them to the constructor, and then applies the members injector to the
 * object before returning it. No instance is cached, so callers never share a presenter. create is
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
public final class SetCardPwdPresenter_Factory implements Factory<SetCardPwdPresenter> {
  private final MembersInjector<SetCardPwdPresenter> setCardPwdPresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IBaseView> iViewProvider;

  public SetCardPwdPresenter_Factory(
      MembersInjector<SetCardPwdPresenter> setCardPwdPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces at the first
    // get.
    assert setCardPwdPresenterMembersInjector != null;
    this.setCardPwdPresenterMembersInjector = setCardPwdPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public SetCardPwdPresenter get() {
    return MembersInjectors.injectMembers(
        setCardPwdPresenterMembersInjector,
        new SetCardPwdPresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  public static Factory<SetCardPwdPresenter> create(
      MembersInjector<SetCardPwdPresenter> setCardPwdPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new SetCardPwdPresenter_Factory(
        setCardPwdPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
