/*
 * Dagger MembersInjector for HomeFragment. It holds a Provider of ServiceApi, and injectMembers
 * assigns provider.get() to the fragment's package-private serviceApi field. create is a static
 * factory. injectServiceApi makes the same assignment without checking for a null instance.
 */
package com.midedor.chefu.app.home;

import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ServiceApi> serviceApiProvider;

  public HomeFragment_MembersInjector(Provider<ServiceApi> serviceApiProvider) {
    // assert runs only when assertions are enabled. Otherwise a null provider is accepted and
    // fails later when get() is called.
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<ServiceApi> serviceApiProvider) {
    return new HomeFragment_MembersInjector(serviceApiProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, and whether it returns a shared instance depends on the
    // provider's scope.
    instance.serviceApi = serviceApiProvider.get();
  }

  public static void injectServiceApi(
      HomeFragment instance, Provider<ServiceApi> serviceApiProvider) {
    instance.serviceApi = serviceApiProvider.get();
  }
}
