/*
 * Dagger factory that builds a Repository by pulling one value from each provider in
 * constructor-parameter order; create only wraps the constructor.
 */
package com.midedor.chefu.data;

import android.content.Context;

import com.midedor.chefu.data.local.Database;
import com.midedor.chefu.data.remote.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repository_Factory implements Factory<Repository> {
  private final Provider<Database> databaseProvider;
  private final Provider<Api> apiProvider;
  /**
   * Token and phone are both plain String providers; only their position tells them apart.
   */
  private final Provider<String> tokenProvider;
  private final Provider<String> phoneProvider;
  private final Provider<Context> contextProvider;

  public Repository_Factory(
      Provider<Database> databaseProvider,
      Provider<Api> apiProvider,
      Provider<String> tokenProvider,
      Provider<String> phoneProvider,
      Provider<Context> contextProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider fails later
    // inside get.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert phoneProvider != null;
    this.phoneProvider = phoneProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Repository get() {
    // Constructs a new Repository on every call, which also registers another preference listener
    // and reseeds the static token and phone.
    return new Repository(
        databaseProvider.get(),
        apiProvider.get(),
        tokenProvider.get(),
        phoneProvider.get(),
        contextProvider.get());
  }

  public static Factory<Repository> create(
      Provider<Database> databaseProvider,
      Provider<Api> apiProvider,
      Provider<String> tokenProvider,
      Provider<String> phoneProvider,
      Provider<Context> contextProvider) {
    return new Repository_Factory(
        databaseProvider, apiProvider, tokenProvider, phoneProvider, contextProvider);
  }
}
