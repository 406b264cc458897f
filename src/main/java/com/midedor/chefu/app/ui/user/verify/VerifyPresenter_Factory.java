/*
 * Supplies VerifyPresenter instances to Dagger. get() takes a Repository from its provider, builds
 * a new presenter, and runs the members injector on it before returning. Nothing is cached, so
 * each call yields a new presenter.
 */
package com.midedor.chefu.app.ui.user.verify;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyPresenter_Factory implements Factory<VerifyPresenter> {
  private final MembersInjector<VerifyPresenter> verifyPresenterMembersInjector;
  private final Provider<Repository> repositoryProvider;

  public VerifyPresenter_Factory(
      MembersInjector<VerifyPresenter> verifyPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {  
    assert verifyPresenterMembersInjector != null;
    this.verifyPresenterMembersInjector = verifyPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyPresenter get() {  
    // MembersInjectors.injectMembers returns the same object after member injection, so the
    // constructor always runs first.
    return MembersInjectors.injectMembers(
        verifyPresenterMembersInjector, new VerifyPresenter(repositoryProvider.get()));
  }

  public static Factory<VerifyPresenter> create(
      MembersInjector<VerifyPresenter> verifyPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {  
    return new VerifyPresenter_Factory(verifyPresenterMembersInjector, repositoryProvider);
  }
}
