/*
 * Assigns the package-private presenter field of MyPrizesActivity from a Provider.
 */
package com.midedor.chefu.app.home.game.prizes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPrizesActivity_MembersInjector implements MembersInjector<MyPrizesActivity> {
  private final Provider<MyPrizesPresenter> presenterProvider;

  public MyPrizesActivity_MembersInjector(Provider<MyPrizesPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPrizesActivity> create(
      Provider<MyPrizesPresenter> presenterProvider) {
    return new MyPrizesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPrizesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs only after the null check above, so a null instance fails with a clear message and
    // not at this assignment.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MyPrizesActivity instance, Provider<MyPrizesPresenter> presenterProvider) {
    // There is no null check here, so a null instance throws at the assignment.
    instance.presenter = presenterProvider.get();
  }
}
