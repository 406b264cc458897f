/*
 * Sets ManagerFragment.serviceApi from a Provider, calling Provider.get() again each time a
 * fragment is injected.
 */
package com.midedor.chefu.app.manager;

import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerFragment_MembersInjector implements MembersInjector<ManagerFragment> {
  private final Provider<ServiceApi> serviceApiProvider;

  public ManagerFragment_MembersInjector(Provider<ServiceApi> serviceApiProvider) {
    // The assert only fires when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
  }

  public static MembersInjector<ManagerFragment> create(Provider<ServiceApi> serviceApiProvider) {
    return new ManagerFragment_MembersInjector(serviceApiProvider);
  }

  @Override
  public void injectMembers(ManagerFragment instance) {
    // A null target is rejected with a NullPointerException before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceApi = serviceApiProvider.get();
  }

  /**
   * Static variant that sets the field on a given instance; unlike injectMembers, it does no null
   * check on the instance.
   */
  public static void injectServiceApi(
      ManagerFragment instance, Provider<ServiceApi> serviceApiProvider) {
    instance.serviceApi = serviceApiProvider.get();
  }
}
