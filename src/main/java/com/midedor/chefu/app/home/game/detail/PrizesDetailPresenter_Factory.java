/*
 * Builds PrizesDetailPresenter instances for Dagger. Each get pulls a ServiceApi and an IBaseView
 * from their providers and passes them to the constructor. It then runs the members injector on
 * the new object and returns it. The three collaborators are fixed at construction, and the
 * asserts reject nulls when assertions are enabled.
 */
package com.midedor.chefu.app.home.game.detail;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PrizesDetailPresenter_Factory implements Factory<PrizesDetailPresenter> {
  /**
   * Applied after construction, for any injectable fields the presenter or its superclass may
   * declare.
   */
  private final MembersInjector<PrizesDetailPresenter> prizesDetailPresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IBaseView> iViewProvider;

  public PrizesDetailPresenter_Factory(
      MembersInjector<PrizesDetailPresenter> prizesDetailPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    assert prizesDetailPresenterMembersInjector != null;
    this.prizesDetailPresenterMembersInjector = prizesDetailPresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public PrizesDetailPresenter get() {
    // Both providers are asked again on every call, and a new presenter is constructed each time.
    return MembersInjectors.injectMembers(
        prizesDetailPresenterMembersInjector,
        new PrizesDetailPresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<PrizesDetailPresenter> create(
      MembersInjector<PrizesDetailPresenter> prizesDetailPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new PrizesDetailPresenter_Factory(
        prizesDetailPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
