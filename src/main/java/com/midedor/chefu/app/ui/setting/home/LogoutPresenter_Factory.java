/*
 * Supplies LogoutPresenter instances to Dagger. Each get() reads the current Repository and
 * Activity from their providers, constructs the presenter, and runs the members injector on it
 * before returning it. The static create method only wraps the constructor and returns the result
 * typed as a Factory.
 */
package com.midedor.chefu.app.ui.setting.home;

import android.app.Activity;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogoutPresenter_Factory implements Factory<LogoutPresenter> {
  private final MembersInjector<LogoutPresenter> logoutPresenterMembersInjector;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Activity> activityProvider;

  public LogoutPresenter_Factory(
      MembersInjector<LogoutPresenter> logoutPresenterMembersInjector,
      Provider<Repository> repositoryProvider,
      Provider<Activity> activityProvider) {
    // Null checks here are Java asserts, so they run only when assertions are enabled.
    assert logoutPresenterMembersInjector != null;
    this.logoutPresenterMembersInjector = logoutPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public LogoutPresenter get() {
    // Both providers are queried on every get(), so each presenter receives whatever they return
    // at that moment.
    return MembersInjectors.injectMembers(
        logoutPresenterMembersInjector,
        new LogoutPresenter(repositoryProvider.get(), activityProvider.get()));
  }

  public static Factory<LogoutPresenter> create(
      MembersInjector<LogoutPresenter> logoutPresenterMembersInjector,
      Provider<Repository> repositoryProvider,
      Provider<Activity> activityProvider) {
    return new LogoutPresenter_Factory(
        logoutPresenterMembersInjector, repositoryProvider, activityProvider);
  }
}
