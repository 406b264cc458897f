/*
 * Fills the package-private presenter field of a MyPrizeDetailActivity from a Provider.
 */
package com.midedor.chefu.app.home.game.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPrizeDetailActivity_MembersInjector
    implements MembersInjector<MyPrizeDetailActivity> {
  private final Provider<PrizesDetailPresenter> presenterProvider;

  public MyPrizeDetailActivity_MembersInjector(Provider<PrizesDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPrizeDetailActivity> create(
      Provider<PrizesDetailPresenter> presenterProvider) {
    return new MyPrizeDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPrizeDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so the provider's scope decides whether the
    // activity gets a new presenter or a shared one.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check, so a null instance fails at the assignment.
   */
  public static void injectPresenter(
      MyPrizeDetailActivity instance, Provider<PrizesDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
