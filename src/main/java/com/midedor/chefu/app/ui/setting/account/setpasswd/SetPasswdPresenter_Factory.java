/*
 * Builds SetPasswdPresenter instances for injection. It takes a Repository from its provider for
 * the constructor, then runs the presenter's members injector on the new object. It keeps both
 * dependencies from construction, and each get call returns a fresh presenter.
 */
package com.midedor.chefu.app.ui.setting.account.setpasswd;

import com.midedor.chefu.data.Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetPasswdPresenter_Factory implements Factory<SetPasswdPresenter> {

    private final MembersInjector<SetPasswdPresenter> setPasswdPresenterMembersInjector;

    private final Provider<Repository> repositoryProvider;

    public SetPasswdPresenter_Factory(
            MembersInjector<SetPasswdPresenter> setPasswdPresenterMembersInjector,
            Provider<Repository> repositoryProvider) {
        // These asserts check anything only when Java assertions are enabled.
        assert setPasswdPresenterMembersInjector != null;
        this.setPasswdPresenterMembersInjector = setPasswdPresenterMembersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SetPasswdPresenter get() {

        // MembersInjectors.injectMembers returns the same object it injects, so the presenter is
        // fully set up when get returns it.
        return MembersInjectors.injectMembers(
                setPasswdPresenterMembersInjector,
                new SetPasswdPresenter(repositoryProvider.get()));
    }

    public static Factory<SetPasswdPresenter> create(
            MembersInjector<SetPasswdPresenter> setPasswdPresenterMembersInjector,
            Provider<Repository> repositoryProvider) {

        return new SetPasswdPresenter_Factory(setPasswdPresenterMembersInjector, repositoryProvider);
    }
}
