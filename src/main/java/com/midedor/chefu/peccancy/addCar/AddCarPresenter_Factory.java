/*
 * Creates an AddCarPresenter by passing the provided Repository to its constructor, then runs the
 * members injector on the result. Every get() makes a new presenter and asks the repository
 * provider again, and create() just wraps the constructor.
 */
package com.midedor.chefu.peccancy.addCar;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddCarPresenter_Factory implements Factory<AddCarPresenter> {
  private final MembersInjector<AddCarPresenter> addCarPresenterMembersInjector;

  private final Provider<Repository> repositoryProvider;

  public AddCarPresenter_Factory(
      MembersInjector<AddCarPresenter> addCarPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled
    // at runtime.
    assert addCarPresenterMembersInjector != null;
    this.addCarPresenterMembersInjector = addCarPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddCarPresenter get() {
    return MembersInjectors.injectMembers(
        addCarPresenterMembersInjector, new AddCarPresenter(repositoryProvider.get()));
  }

  public static Factory<AddCarPresenter> create(
      MembersInjector<AddCarPresenter> addCarPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {
    return new AddCarPresenter_Factory(addCarPresenterMembersInjector, repositoryProvider);
  }
}
