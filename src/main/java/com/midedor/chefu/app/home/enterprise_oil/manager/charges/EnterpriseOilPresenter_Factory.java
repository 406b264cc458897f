/*
 * Creates EnterpriseOilPresenter instances for injection. Each get pulls a ServiceApi and an
 * IBaseView from their providers, calls the injectable constructor, then runs the members injector
 * on the new object. Every call therefore builds a new presenter, unless a caller keeps one.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.charges;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EnterpriseOilPresenter_Factory implements Factory<EnterpriseOilPresenter> {
  private final MembersInjector<EnterpriseOilPresenter> enterpriseOilPresenterMembersInjector;
  private final Provider<ServiceApi> serviceApiProvider;
  private final Provider<IBaseView> iViewProvider;

  public EnterpriseOilPresenter_Factory(
      MembersInjector<EnterpriseOilPresenter> enterpriseOilPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {  
    assert enterpriseOilPresenterMembersInjector != null;
    this.enterpriseOilPresenterMembersInjector = enterpriseOilPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public EnterpriseOilPresenter get() {  
    // Constructor injection happens first, and member injection then runs on that same instance
    // before it is returned.
    return MembersInjectors.injectMembers(
        enterpriseOilPresenterMembersInjector, new EnterpriseOilPresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  /**
   * A static entry point that wraps the three arguments. Null arguments are caught by the
   * constructor's asserts only when assertions are enabled.
   */
  public static Factory<EnterpriseOilPresenter> create(
      MembersInjector<EnterpriseOilPresenter> enterpriseOilPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {  
    return new EnterpriseOilPresenter_Factory(enterpriseOilPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
