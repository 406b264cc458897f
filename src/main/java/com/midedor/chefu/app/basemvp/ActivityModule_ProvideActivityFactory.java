/*
 * Supplies the IBaseView held by an ActivityModule. get() asks the module on every call and throws
 * NullPointerException if it holds null. create() binds a factory to one module, and the static
 * proxy calls the module with no null check.
 */
package com.midedor.chefu.app.basemvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<IBaseView> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBaseView get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBaseView> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  /** Proxies {@link ActivityModule#provideActivity()}. */
  public static IBaseView proxyProvideActivity(ActivityModule instance) {
    return instance.provideActivity();
  }
}
