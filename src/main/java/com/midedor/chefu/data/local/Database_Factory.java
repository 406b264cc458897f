/*
 * Builds a Database from the Context its provider returns, then runs the members injector over the
 * new instance before handing it back. Each get() call makes a fresh Database, and create() only
 * wraps the constructor.
 */
package com.midedor.chefu.data.local;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class Database_Factory implements Factory<Database> {
  private final MembersInjector<Database> databaseMembersInjector;
  private final Provider<Context> contextProvider;

  public Database_Factory(
      MembersInjector<Database> databaseMembersInjector, Provider<Context> contextProvider) {
    assert databaseMembersInjector != null;
    this.databaseMembersInjector = databaseMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Database get() {
    // The constructor runs first, so field injection acts on a fully constructed object.
    return MembersInjectors.injectMembers(
        databaseMembersInjector, new Database(contextProvider.get()));
  }

  public static Factory<Database> create(
      MembersInjector<Database> databaseMembersInjector, Provider<Context> contextProvider) {
    return new Database_Factory(databaseMembersInjector, contextProvider);
  }
}
