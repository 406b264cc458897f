/*
 * Supplies ServiceApi by asking the Retrofit provider for an instance and handing it to
 * NetModule.provideServiceApi, rejecting a null result. DaggerActivityComponent wraps this factory
 * in DoubleCheck, so there it runs once per component.
 */
package com.midedor.chefu.app.basemvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideServiceApiFactory implements Factory<ServiceApi> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideServiceApiFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceApi get() {
    return Preconditions.checkNotNull(
        module.provideServiceApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceApi> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideServiceApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideServiceApi(Retrofit)}. */
  public static ServiceApi proxyProvideServiceApi(NetModule instance, Retrofit retrofit) {
    // Calls the module directly with a caller-supplied Retrofit and skips the null check that get
    // applies.
    return instance.provideServiceApi(retrofit);
  }
}
