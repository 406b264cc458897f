/*
 * Builds the application-wide object graph. Builder collects the modules, build checks them, and
 * initialize wires each provider from the ones created before it. The component then exposes the
 * Context and the Repository. Providers wrapped in DoubleCheck create one instance per component
 * and return it on every get; the others call their module again on each get.
 */
package com.midedor.chefu.common.inject.component;

import android.content.Context;

import com.google.gson.Gson;
import com.midedor.chefu.common.inject.module.ApplicationModule;
import com.midedor.chefu.common.inject.module.ApplicationModule_ProvideApplicationFactory;
import com.midedor.chefu.data.NetModule;
import com.midedor.chefu.data.NetModule_PhoneFactory;
import com.midedor.chefu.data.NetModule_ProvideApiFactory;
import com.midedor.chefu.data.NetModule_ProvideGsonFactory;
import com.midedor.chefu.data.NetModule_ProvideOkHttpClientFactory;
import com.midedor.chefu.data.NetModule_TokenFactory;
import com.midedor.chefu.data.Repository;
import com.midedor.chefu.data.Repository_Factory;
import com.midedor.chefu.data.local.Database;
import com.midedor.chefu.data.local.Database_Factory;
import com.midedor.chefu.data.remote.Api;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationProvider;

  private Provider<Database> databaseProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Api> provideApiProvider;

  /**
   * tokenProvider and phoneProvider are not wrapped in DoubleCheck, so each get calls NetModule
   * again with the application context.
   */
  private Provider<String> tokenProvider;

  private Provider<String> phoneProvider;

  private Provider<Repository> repositoryProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of the assignments matters: each factory receives providers assigned above it, and a
   * provider referenced before its assignment would still be null.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    // Not cached: every get builds a new Database from the single application Context.
    this.databaseProvider =
        Database_Factory.create(MembersInjectors.<Database>noOp(), provideApplicationProvider);

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(builder.netModule));

    this.provideGsonProvider =
        DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));

    this.provideApiProvider =
        DoubleCheck.provider(
            NetModule_ProvideApiFactory.create(
                builder.netModule, provideOkHttpClientProvider, provideGsonProvider));

    this.tokenProvider =
        NetModule_TokenFactory.create(builder.netModule, provideApplicationProvider);

    this.phoneProvider =
        NetModule_PhoneFactory.create(builder.netModule, provideApplicationProvider);

    // The Repository is cached per component; its five inputs are first resolved when
    // getRepository is first called.
    this.repositoryProvider =
        DoubleCheck.provider(
            Repository_Factory.create(
                databaseProvider,
                provideApiProvider,
                tokenProvider,
                phoneProvider,
                provideApplicationProvider));
  }

  @Override
  public Context getContext() {
    return provideApplicationProvider.get();
  }

  @Override
  public Repository getRepository() {
    return repositoryProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetModule netModule;

    private Builder() {}

    /**
     * ApplicationModule has no default and must be set, while a missing NetModule is replaced by a
     * new NetModule().
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module fails here with NullPointerException, not later inside build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
