/*
 * Builds a new CarInfoPresenter on each get call, passes it a Repository taken from the provider,
 * and runs it through the members injector before returning it; create only wraps the constructor.
 */
package com.midedor.chefu.peccancy.home;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarInfoPresenter_Factory implements Factory<CarInfoPresenter> {
  private final MembersInjector<CarInfoPresenter> carInfoPresenterMembersInjector;
  private final Provider<Repository> repositoryProvider;

  /**
   * Both arguments are checked only by assert statements, which run only when assertions are
   * enabled.
   */
  public CarInfoPresenter_Factory(
      MembersInjector<CarInfoPresenter> carInfoPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {
    assert carInfoPresenterMembersInjector != null;
    this.carInfoPresenterMembersInjector = carInfoPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CarInfoPresenter get() {
    // Whether presenters share one Repository depends on the provider's own scope.
    return MembersInjectors.injectMembers(
        carInfoPresenterMembersInjector, new CarInfoPresenter(repositoryProvider.get()));
  }

  public static Factory<CarInfoPresenter> create(
      MembersInjector<CarInfoPresenter> carInfoPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {
    return new CarInfoPresenter_Factory(carInfoPresenterMembersInjector, repositoryProvider);
  }
}
