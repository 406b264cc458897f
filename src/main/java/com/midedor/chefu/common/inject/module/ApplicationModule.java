/*
 * Supplies the Application passed to its constructor as the graph's singleton Context, so every
 * Context injection receives the application itself.
 */
package com.midedor.chefu.common.inject.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

  final Application mApplication;

  public ApplicationModule(Application application) {
    this.mApplication = application;
  }

  @Provides @Singleton Context provideApplication() {
    return mApplication;
  }
}
