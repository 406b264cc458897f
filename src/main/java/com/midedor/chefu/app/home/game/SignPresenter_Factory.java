/*
 * A Provider-style factory for SignPresenter. Each get() call takes a ServiceApi and a view from
 * their providers, constructs a new presenter and then runs the members injector on it before
 * returning it.
 */
package com.midedor.chefu.app.home.game;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignPresenter_Factory implements Factory<SignPresenter> {
  private final MembersInjector<SignPresenter> signPresenterMembersInjector;
  private final Provider<ServiceApi> serviceApiProvider;
  private final Provider<IBaseView> iViewProvider;

  public SignPresenter_Factory(MembersInjector<SignPresenter> signPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider, Provider<IBaseView> iViewProvider) {  
    // These Java assert checks only run when assertions are enabled; otherwise a null provider
    // surfaces later, in get().
    assert signPresenterMembersInjector != null;
    this.signPresenterMembersInjector = signPresenterMembersInjector;
      assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
      assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public SignPresenter get() {  
    // The providers are read on each call, so every get() returns a separately constructed
    // presenter that has already passed through the members injector.
    return MembersInjectors.injectMembers(
      signPresenterMembersInjector,
      new SignPresenter(serviceApiProvider.get(), iViewProvider.get())
    );
  }

  public static Factory<SignPresenter> create(
      MembersInjector<SignPresenter> signPresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {  
    return new SignPresenter_Factory(signPresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
