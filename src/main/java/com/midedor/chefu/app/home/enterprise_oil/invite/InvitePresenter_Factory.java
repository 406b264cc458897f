/*
 * Builds InvitePresenter for injection. get takes a ServiceApi and an IBaseView from their
 * providers, calls the constructor, runs the members injector on the new object and returns it.
 * The constructor's null checks on all three arguments only take effect when assertions are
 * enabled. create is a static shortcut to the constructor.
 */
package com.midedor.chefu.app.home.enterprise_oil.invite;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvitePresenter_Factory implements Factory<InvitePresenter> {
  private final MembersInjector<InvitePresenter> invitePresenterMembersInjector;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IBaseView> iViewProvider;

  public InvitePresenter_Factory(
      MembersInjector<InvitePresenter> invitePresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    assert invitePresenterMembersInjector != null;
    this.invitePresenterMembersInjector = invitePresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public InvitePresenter get() {
    // Each get call makes a new presenter; nothing is cached here.
    return MembersInjectors.injectMembers(
        invitePresenterMembersInjector,
        new InvitePresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  public static Factory<InvitePresenter> create(
      MembersInjector<InvitePresenter> invitePresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {
    return new InvitePresenter_Factory(
        invitePresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
