/*
 * Builds ReturnMoneyPresenter for Dagger. get() takes a ServiceApi and an IBaseView from their
 * providers, calls the constructor, and runs the members injector on the new instance before
 * returning it. Each call to get() creates a new presenter; whether the ServiceApi and view are
 * shared depends on their providers.
 */
package com.midedor.chefu.app.mine.over;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReturnMoneyPresenter_Factory implements Factory<ReturnMoneyPresenter> {
  private final MembersInjector<ReturnMoneyPresenter> returnMoneyPresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IBaseView> iViewProvider;

  public ReturnMoneyPresenter_Factory(
      MembersInjector<ReturnMoneyPresenter> returnMoneyPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    // The asserts only run with assertions enabled; otherwise a null argument shows up later,
    // inside get().
    assert returnMoneyPresenterMembersInjector != null;
    this.returnMoneyPresenterMembersInjector = returnMoneyPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public ReturnMoneyPresenter get() {
    // Member injection runs on the fully built presenter, after both constructor arguments have
    // been supplied.
    return MembersInjectors.injectMembers(
        returnMoneyPresenterMembersInjector,
        new ReturnMoneyPresenter(
            serviceApiProvider.get(), iViewProvider.get()));
  }

  /**
   * Static shortcut that does the same as calling the constructor with these three arguments.
   */
  public static Factory<ReturnMoneyPresenter> create(
      MembersInjector<ReturnMoneyPresenter> returnMoneyPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new ReturnMoneyPresenter_Factory(
        returnMoneyPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
