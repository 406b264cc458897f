/*
 * Supplies UpdatePresenter instances to Dagger. get() takes a Repository from its provider,
 * constructs the presenter, and passes it through the members injector before returning it. Every
 * get() builds a new presenter, with no caching here.
 */
package com.midedor.chefu.app.ui.setting.home;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdatePresenter_Factory implements Factory<UpdatePresenter> {
  private final MembersInjector<UpdatePresenter> updatePresenterMembersInjector;
  private final Provider<Repository> repositoryProvider;

  public UpdatePresenter_Factory(
      MembersInjector<UpdatePresenter> updatePresenterMembersInjector,
      Provider<Repository> repositoryProvider) {  
    assert updatePresenterMembersInjector != null;
    this.updatePresenterMembersInjector = updatePresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdatePresenter get() {  
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object. Constructor injection therefore always happens before any member injection.
    return MembersInjectors.injectMembers(
        updatePresenterMembersInjector, new UpdatePresenter(repositoryProvider.get()));
  }

  public static Factory<UpdatePresenter> create(
      MembersInjector<UpdatePresenter> updatePresenterMembersInjector,
      Provider<Repository> repositoryProvider) {  
    return new UpdatePresenter_Factory(updatePresenterMembersInjector, repositoryProvider);
  }
}
