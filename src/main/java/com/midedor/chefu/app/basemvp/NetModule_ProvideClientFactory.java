/*
 * Supplies NetModule's OkHttpClient. get() calls provideClient each time, so every call yields a
 * new client, and it rejects a null result with NullPointerException. The static proxy skips that
 * check.
 */
package com.midedor.chefu.app.basemvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  public NetModule_ProvideClientFactory(NetModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetModule module) {
    return new NetModule_ProvideClientFactory(module);
  }

  /** Proxies {@link NetModule#provideClient()}. */
  public static OkHttpClient proxyProvideClient(NetModule instance) {
    return instance.provideClient();
  }
}
