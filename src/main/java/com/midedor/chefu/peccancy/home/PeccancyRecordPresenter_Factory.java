/*
 * Builds a new PeccancyRecordPresenter on each get call, passes it a Repository taken from the
 * provider, and runs it through the members injector before returning it. Because each call makes
 * a new presenter, each one starts with its own empty record cache.
 */
package com.midedor.chefu.peccancy.home;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PeccancyRecordPresenter_Factory implements Factory<PeccancyRecordPresenter> {
  private final MembersInjector<PeccancyRecordPresenter> peccancyRecordPresenterMembersInjector;
  private final Provider<Repository> repositoryProvider;

  /**
   * Both arguments are checked only by assert statements, which run only when assertions are
   * enabled.
   */
  public PeccancyRecordPresenter_Factory(
      MembersInjector<PeccancyRecordPresenter> peccancyRecordPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {
    assert peccancyRecordPresenterMembersInjector != null;
    this.peccancyRecordPresenterMembersInjector = peccancyRecordPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PeccancyRecordPresenter get() {
    return MembersInjectors.injectMembers(
        peccancyRecordPresenterMembersInjector,
        new PeccancyRecordPresenter(repositoryProvider.get()));
  }

  /**
   * Only wraps the constructor, adding no checks of its own.
   */
  public static Factory<PeccancyRecordPresenter> create(
      MembersInjector<PeccancyRecordPresenter> peccancyRecordPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {
    return new PeccancyRecordPresenter_Factory(
        peccancyRecordPresenterMembersInjector, repositoryProvider);
  }
}
