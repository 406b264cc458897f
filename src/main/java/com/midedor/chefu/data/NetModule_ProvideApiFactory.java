/*
 * Builds the Api by handing the OkHttpClient and Gson from their providers to
 * NetModule.provideApi, and rejects a null result. DaggerApplicationComponent wraps this factory
 * and both of its inputs in DoubleCheck, so one client and one Gson are created and shared by the
 * single Api.
 */
package com.midedor.chefu.data;

import com.google.gson.Gson;
import com.midedor.chefu.data.remote.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideApiFactory implements Factory<Api> {
  private final NetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideApiFactory(
      NetModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Api get() {
    // Java evaluates arguments left to right, so the client is resolved before the Gson, and both
    // before provideApi runs.
    return Preconditions.checkNotNull(
        module.provideApi(okHttpClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(
      NetModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideApiFactory(module, okHttpClientProvider, gsonProvider);
  }
}
