/*
 * Sets the fragment's mPresenter field from a provider, either through injectMembers or through
 * the static injectMPresenter. injectMembers rejects a null fragment with a NullPointerException;
 * the static helper has no such check.
 */
package com.midedor.chefu.peccancy.addCar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCarFragment_MembersInjector implements MembersInjector<AddCarFragment> {
  private final Provider<AddCarPresenter> mPresenterProvider;

  public AddCarFragment_MembersInjector(Provider<AddCarPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddCarFragment> create(
      Provider<AddCarPresenter> mPresenterProvider) {
    return new AddCarFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider, so whether the presenter instance is shared
    // depends on that provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      AddCarFragment instance, Provider<AddCarPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
