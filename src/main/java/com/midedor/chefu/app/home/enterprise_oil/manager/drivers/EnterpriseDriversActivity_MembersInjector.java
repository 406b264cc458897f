/*
 * Assigns the activity's package-visible presenter field from a provider. The activity triggers
 * this through its component in initData, and each injection asks the provider for a presenter.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.drivers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterpriseDriversActivity_MembersInjector
        implements MembersInjector<EnterpriseDriversActivity> {
    private final Provider<DriviersPresenter> presenterProvider;

    public EnterpriseDriversActivity_MembersInjector(
            Provider<DriviersPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EnterpriseDriversActivity> create(
            Provider<DriviersPresenter> presenterProvider) {
        return new EnterpriseDriversActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EnterpriseDriversActivity instance) {
        // A null target is rejected with an explicit exception, not left to fail on the field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static variant with no null check. It sets only the presenter field.
     */
    public static void injectPresenter(
            EnterpriseDriversActivity instance, Provider<DriviersPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
