/*
 * Fills the injected mPresenter field of SetOilCardPasswdFragment. Each call draws a presenter
 * from the provider it holds, either through injectMembers on the instance or through the static
 * helper that takes its own provider.
 */
package com.midedor.chefu.app.ui.setting.account.setpasswd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetOilCardPasswdFragment_MembersInjector implements MembersInjector<SetOilCardPasswdFragment> {

    private final Provider<SetPasswdPresenter> mPresenterProvider;

    public SetOilCardPasswdFragment_MembersInjector(Provider<SetPasswdPresenter> mPresenterProvider) {
        // Java assertions run only when they are enabled, so in a normal run a null provider fails
        // later, at injection time.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SetOilCardPasswdFragment> create(
            Provider<SetPasswdPresenter> mPresenterProvider) {

        return new SetOilCardPasswdFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SetOilCardPasswdFragment instance) {

        // A null target fails at once with a clear message instead of failing on the field write.
        if (instance == null) {

            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Unlike injectMembers, this helper does not check for a null instance.
     */
    public static void injectMPresenter(
            SetOilCardPasswdFragment instance, Provider<SetPasswdPresenter> mPresenterProvider) {

        instance.mPresenter = mPresenterProvider.get();
    }
}
