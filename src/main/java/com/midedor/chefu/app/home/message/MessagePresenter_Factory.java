/*
 * Builds a MessagePresenter on each get call from the current ServiceApi and IBaseView providers,
 * then runs the members injector on the new instance before returning it. No instance is cached,
 * so every get returns a separate presenter.
 */
package com.midedor.chefu.app.home.message;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.ServiceApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final MembersInjector<MessagePresenter> messagePresenterMembersInjector;
  private final Provider<ServiceApi> serviceApiProvider;
  private final Provider<IBaseView> iViewProvider;

  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter> messagePresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {  
    // These asserts fire only when Java assertions are enabled.
    assert messagePresenterMembersInjector != null;
    this.messagePresenterMembersInjector = messagePresenterMembersInjector;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert iViewProvider != null;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public MessagePresenter get() {  
    // The providers are asked again on each call, so the presenter gets whatever service and view
    // they return at that moment.
    return MembersInjectors.injectMembers(
        messagePresenterMembersInjector, new MessagePresenter(serviceApiProvider.get(), iViewProvider.get()));
  }

  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> messagePresenterMembersInjector,
      Provider<ServiceApi> serviceApiProvider,
      Provider<IBaseView> iViewProvider) {  
    return new MessagePresenter_Factory(messagePresenterMembersInjector, serviceApiProvider, iViewProvider);
  }
}
