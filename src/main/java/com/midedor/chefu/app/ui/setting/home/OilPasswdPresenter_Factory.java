/*
 * Creates OilPasswdPresenter instances for Dagger. Each get() takes the current Repository from
 * its provider, constructs the presenter, and applies the members injector to it before returning
 * it.
 */
package com.midedor.chefu.app.ui.setting.home;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OilPasswdPresenter_Factory implements Factory<OilPasswdPresenter> {
  private final MembersInjector<OilPasswdPresenter> oilPasswdPresenterMembersInjector;

  private final Provider<Repository> repositoryProvider;

  public OilPasswdPresenter_Factory(
      MembersInjector<OilPasswdPresenter> oilPasswdPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {
    // These are Java asserts, so the checks are skipped unless assertions are enabled.
    assert oilPasswdPresenterMembersInjector != null;
    this.oilPasswdPresenterMembersInjector = oilPasswdPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OilPasswdPresenter get() {
    return MembersInjectors.injectMembers(
        oilPasswdPresenterMembersInjector, new OilPasswdPresenter(repositoryProvider.get()));
  }

  public static Factory<OilPasswdPresenter> create(
      MembersInjector<OilPasswdPresenter> oilPasswdPresenterMembersInjector,
      Provider<Repository> repositoryProvider) {
    // Only wraps the constructor so the result is exposed as a Factory.
    return new OilPasswdPresenter_Factory(oilPasswdPresenterMembersInjector, repositoryProvider);
  }
}
