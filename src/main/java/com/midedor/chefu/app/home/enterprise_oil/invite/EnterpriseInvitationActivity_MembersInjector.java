/*
 * Sets the presenter field of EnterpriseInvitationActivity from a Provider. injectMembers throws
 * NullPointerException for a null activity, and the static injectPresenter makes the same
 * assignment without that check. Each call asks the provider again, so whether the presenter is
 * shared depends on how the provider is bound.
 */
package com.midedor.chefu.app.home.enterprise_oil.invite;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterpriseInvitationActivity_MembersInjector
    implements MembersInjector<EnterpriseInvitationActivity> {
  private final Provider<InvitePresenter> presenterProvider;

  public EnterpriseInvitationActivity_MembersInjector(Provider<InvitePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterpriseInvitationActivity> create(
      Provider<InvitePresenter> presenterProvider) {
    return new EnterpriseInvitationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterpriseInvitationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      EnterpriseInvitationActivity instance, Provider<InvitePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
