/*
 * Supplies PushPresenter instances to Dagger, building each one from the provider's current
 * Context and running the members injector on it before returning it.
 */
package com.midedor.chefu.app.ui.setting.home;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PushPresenter_Factory implements Factory<PushPresenter> {
  private final MembersInjector<PushPresenter> pushPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  public PushPresenter_Factory(
      MembersInjector<PushPresenter> pushPresenterMembersInjector,
      Provider<Context> contextProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled.
    assert pushPresenterMembersInjector != null;
    this.pushPresenterMembersInjector = pushPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushPresenter get() {
    return MembersInjectors.injectMembers(
        pushPresenterMembersInjector, new PushPresenter(contextProvider.get()));
  }

  public static Factory<PushPresenter> create(
      MembersInjector<PushPresenter> pushPresenterMembersInjector,
      Provider<Context> contextProvider) {
    // Only wraps the constructor so the result is returned typed as a Factory.
    return new PushPresenter_Factory(pushPresenterMembersInjector, contextProvider);
  }
}
