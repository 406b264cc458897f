/*
 * On each get, takes the Context from its provider and returns NetModule.phone for it. Nothing is
 * cached, and the result is not checked, so a null phone passes through unchanged.
 */
package com.midedor.chefu.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_PhoneFactory implements Factory<String> {
  private final NetModule module;

  private final Provider<Context> contextProvider;

  public NetModule_PhoneFactory(NetModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return module.phone(contextProvider.get());
  }

  public static Factory<String> create(NetModule module, Provider<Context> contextProvider) {
    return new NetModule_PhoneFactory(module, contextProvider);
  }
}
