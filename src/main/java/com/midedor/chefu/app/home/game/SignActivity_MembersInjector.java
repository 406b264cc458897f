/*
 * Sets SignActivity's presenter field from a Provider, which is how
 * GameComponent.inject(SignActivity) fills it. The provider is checked by assert when the injector
 * is built and is read on every injection.
 */
package com.midedor.chefu.app.home.game;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignActivity_MembersInjector implements MembersInjector<SignActivity> {
  private final Provider<SignPresenter> presenterProvider;

  public SignActivity_MembersInjector(Provider<SignPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignActivity> create(Provider<SignPresenter> presenterProvider) {  
      return new SignActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignActivity instance) {  
    // A null activity fails fast with a clear message rather than failing later on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * This does the same assignment for a single instance, without the null check.
   */
  public static void injectPresenter(SignActivity instance, Provider<SignPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
