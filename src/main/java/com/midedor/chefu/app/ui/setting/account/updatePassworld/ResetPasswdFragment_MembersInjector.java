/*
 * Fills the injected mPresenter field of ResetPasswdFragment from its provider, either through
 * injectMembers or through the static helper that takes an explicit provider.
 */
package com.midedor.chefu.app.ui.setting.account.updatePassworld;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswdFragment_MembersInjector implements MembersInjector<ResetPasswdFragment> {

    private final Provider<ResetPasswdPresenter> mPresenterProvider;

    public ResetPasswdFragment_MembersInjector(Provider<ResetPasswdPresenter> mPresenterProvider) {

        // Checked only when Java assertions are enabled; otherwise a null provider fails later, at
        // injection.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ResetPasswdFragment> create(
            Provider<ResetPasswdPresenter> mPresenterProvider) {

        return new ResetPasswdFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ResetPasswdFragment instance) {

        // A null target throws at once instead of failing on the field write.
        if (instance == null) {

            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.mPresenter = mPresenterProvider.get();

    }

    /**
     * This helper does not check for a null instance.
     */
    public static void injectMPresenter(
            ResetPasswdFragment instance, Provider<ResetPasswdPresenter> mPresenterProvider) {

        instance.mPresenter = mPresenterProvider.get();
    }
}
