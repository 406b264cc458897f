/*
 * Supplies AccountFragment's presenter: each injectMembers call pulls a value from the provider
 * into mPresenter, and a null fragment is rejected with NullPointerException.
 */
package com.midedor.chefu.app.ui.setting.account.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public AccountFragment_MembersInjector(Provider<AccountPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AccountPresenter> mPresenterProvider) {
    return new AccountFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that sets only mPresenter, without the null check.
   */
  public static void injectMPresenter(
      AccountFragment instance, Provider<AccountPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
