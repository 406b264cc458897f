/*
 * Builds AccountPresenter instances. Each get() creates a new presenter around a repository taken
 * from the provider, then runs the members injector on it before returning it. The constructor's
 * asserts check the arguments only when Java assertions are enabled.
 */
package com.midedor.chefu.app.ui.setting.account.home;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final MembersInjector<AccountPresenter> accountPresenterMembersInjector;

  private final Provider<Repository> repositoryProvider;

  public AccountPresenter_Factory(
      MembersInjector<AccountPresenter> accountPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {
    assert accountPresenterMembersInjector != null;
    this.accountPresenterMembersInjector = accountPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountPresenter get() {
    return MembersInjectors.injectMembers(
        accountPresenterMembersInjector, new AccountPresenter(repositoryProvider.get()));
  }

  public static Factory<AccountPresenter> create(
      MembersInjector<AccountPresenter> accountPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {
    return new AccountPresenter_Factory(accountPresenterMembersInjector, repositoryProvider);
  }
}
