/*
 * Sets a VerifyFragment's mPresenter from a VerifyPresenter provider. injectMembers rejects null
 * targets. The static injectMPresenter does the same assignment for any instance and provider it
 * is given. Each injection calls get() once, so whether fragments share a presenter depends on the
 * provider's scope.
 */
package com.midedor.chefu.app.ui.user.verify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyFragment_MembersInjector
    implements MembersInjector<VerifyFragment> {
  private final Provider<VerifyPresenter> mPresenterProvider;

  public VerifyFragment_MembersInjector(Provider<VerifyPresenter> mPresenterProvider) { 
    // Checked only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerifyFragment> create(
      Provider<VerifyPresenter> mPresenterProvider) {
    return new VerifyFragment_MembersInjector(mPresenterProvider);  
  }

  @Override
  public void injectMembers(VerifyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      VerifyFragment instance, Provider<VerifyPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
