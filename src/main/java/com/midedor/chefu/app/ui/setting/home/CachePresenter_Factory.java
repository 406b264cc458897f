/*
 * Builds a CachePresenter for Dagger on each get() call, using the Context supplied by a provider.
 * It then runs the members injector on the new instance and returns it.
 */
package com.midedor.chefu.app.ui.setting.home;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CachePresenter_Factory implements Factory<CachePresenter> {
  private final MembersInjector<CachePresenter> cachePresenterMembersInjector;

  private final Provider<Context> contextProvider;

  public CachePresenter_Factory(
      MembersInjector<CachePresenter> cachePresenterMembersInjector,
      Provider<Context> contextProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled.
    assert cachePresenterMembersInjector != null;
    this.cachePresenterMembersInjector = cachePresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CachePresenter get() {
    // A new presenter is built from a fresh contextProvider.get() and member-injected before it is
    // returned.
    return MembersInjectors.injectMembers(
        cachePresenterMembersInjector, new CachePresenter(contextProvider.get()));
  }

  public static Factory<CachePresenter> create(
      MembersInjector<CachePresenter> cachePresenterMembersInjector,
      Provider<Context> contextProvider) {
    // Only wraps the constructor so callers receive it typed as a Factory.
    return new CachePresenter_Factory(cachePresenterMembersInjector, contextProvider);
  }
}
