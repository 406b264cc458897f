/*
 * Dagger factory for the presenter: get constructs a new EnterpriseDriverPresenter from the
 * ServiceApi and IBaseView supplied by the two providers, then runs the members injector over the
 * new instance before returning it. The constructor's asserts reject null arguments only when
 * assertions are enabled, and create is the static entry point that builds the factory.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EnterpriseDriverPresenter_Factory implements Factory<EnterpriseDriverPresenter> {
  private final MembersInjector<EnterpriseDriverPresenter> enterpriseDriverPresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  /**
   * Whatever IBaseView this supplies must also be an EnterpriseDriverView, because the presenter's
   * constructor casts it.
   */
  private final Provider<IBaseView> iViewProvider;

  public EnterpriseDriverPresenter_Factory(
      MembersInjector<EnterpriseDriverPresenter> enterpriseDriverPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    assert enterpriseDriverPresenterMembersInjector != null;
    this.enterpriseDriverPresenterMembersInjector = enterpriseDriverPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public EnterpriseDriverPresenter get() {
    // Each get builds a fresh presenter; member injection runs only after the constructor has
    // stored the service and view.
    return MembersInjectors.injectMembers(
        enterpriseDriverPresenterMembersInjector,
        new EnterpriseDriverPresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  public static Factory<EnterpriseDriverPresenter> create(
      MembersInjector<EnterpriseDriverPresenter> enterpriseDriverPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new EnterpriseDriverPresenter_Factory(
        enterpriseDriverPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
