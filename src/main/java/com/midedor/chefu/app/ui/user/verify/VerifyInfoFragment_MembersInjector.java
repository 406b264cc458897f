/*
 * Sets a VerifyInfoFragment's mPresenter from a VerifyInfoPresenter provider. injectMembers throws
 * on a null target. The static injectMPresenter performs the same single assignment without that
 * check. Each injection calls get() once, so presenter sharing depends on the provider's scope.
 */
package com.midedor.chefu.app.ui.user.verify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyInfoFragment_MembersInjector
    implements MembersInjector<VerifyInfoFragment> {
  private final Provider<VerifyInfoPresenter> mPresenterProvider;

  public VerifyInfoFragment_MembersInjector(Provider<VerifyInfoPresenter> mPresenterProvider) { 
    // Checked only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerifyInfoFragment> create(
      Provider<VerifyInfoPresenter> mPresenterProvider) {
    return new VerifyInfoFragment_MembersInjector(mPresenterProvider);  
  }

  @Override
  public void injectMembers(VerifyInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      VerifyInfoFragment instance, Provider<VerifyInfoPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
