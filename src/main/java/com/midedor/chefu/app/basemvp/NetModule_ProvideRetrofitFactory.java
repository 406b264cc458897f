/*
 * Supplies NetModule's Retrofit from two providers. get() pulls a client and a Gson, passes them
 * to provideRetrofit and rejects a null result. The providers are asked again on every get(), so
 * each Retrofit receives whatever instances they return at that moment.
 */
package com.midedor.chefu.app.basemvp;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideRetrofitFactory(
      NetModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    // Each dependency is checked only when assertions are enabled. Otherwise a null provider fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideRetrofitFactory(module, clientProvider, gsonProvider);
  }

  /** Proxies {@link NetModule#provideRetrofit(OkHttpClient, Gson)}. */
  public static Retrofit proxyProvideRetrofit(NetModule instance, OkHttpClient client, Gson gson) {
    return instance.provideRetrofit(client, gson);
  }
}
