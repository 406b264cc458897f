/*
 * Supplies VerifyInfoPresenter instances to Dagger. get() obtains a Repository, constructs a new
 * presenter with it, then runs the members injector on it before returning. No instance is cached,
 * so each get() yields a fresh presenter.
 */
package com.midedor.chefu.app.ui.user.verify;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyInfoPresenter_Factory implements Factory<VerifyInfoPresenter> {
  private final MembersInjector<VerifyInfoPresenter> verifyInfoPresenterMembersInjector;
  private final Provider<Repository> repositoryProvider;

  public VerifyInfoPresenter_Factory(
      MembersInjector<VerifyInfoPresenter> verifyInfoPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {  
    assert verifyInfoPresenterMembersInjector != null;
    this.verifyInfoPresenterMembersInjector = verifyInfoPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyInfoPresenter get() {  
    // MembersInjectors.injectMembers returns the object it was given, after member injection, so
    // construction always precedes member injection.
    return MembersInjectors.injectMembers(
        verifyInfoPresenterMembersInjector, new VerifyInfoPresenter(repositoryProvider.get()));
  }

  public static Factory<VerifyInfoPresenter> create(
      MembersInjector<VerifyInfoPresenter> verifyInfoPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {  
    return new VerifyInfoPresenter_Factory(verifyInfoPresenterMembersInjector, repositoryProvider);
  }
}
