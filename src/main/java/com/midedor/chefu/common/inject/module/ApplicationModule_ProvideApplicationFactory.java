/*
 * Returns the Context from ApplicationModule.provideApplication and rejects null with
 * NullPointerException. DaggerApplicationComponent wraps this factory in DoubleCheck, so the
 * module is asked only once per component.
 */
package com.midedor.chefu.common.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
