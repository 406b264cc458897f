/*
 * Builds ResetPasswdPresenter instances for injection. It passes a Repository from its provider to
 * the constructor, then runs the presenter's members injector on the new object. Each get call
 * returns a new presenter, so every fragment injection gets its own isSendMessage flag.
 */
package com.midedor.chefu.app.ui.setting.account.updatePassworld;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetPasswdPresenter_Factory implements Factory<ResetPasswdPresenter> {

    private final MembersInjector<ResetPasswdPresenter> resetPasswdPresenterMembersInjector;

    private final Provider<Repository> repositoryProvider;

    public ResetPasswdPresenter_Factory(
            MembersInjector<ResetPasswdPresenter> resetPasswdPresenterMembersInjector,
            Provider<Repository> repositoryProvider) {

        // These asserts check anything only when Java assertions are enabled.
        assert resetPasswdPresenterMembersInjector != null;
        this.resetPasswdPresenterMembersInjector = resetPasswdPresenterMembersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ResetPasswdPresenter get() {

        // MembersInjectors.injectMembers returns the same object it injected, so the presenter is
        // ready when get returns it.
        return MembersInjectors.injectMembers(
                resetPasswdPresenterMembersInjector,
                new ResetPasswdPresenter(repositoryProvider.get()));
    }

    public static Factory<ResetPasswdPresenter> create(
            MembersInjector<ResetPasswdPresenter> resetPasswdPresenterMembersInjector,
            Provider<Repository> repositoryProvider) {

        return new ResetPasswdPresenter_Factory(resetPasswdPresenterMembersInjector, repositoryProvider);
    }
}
