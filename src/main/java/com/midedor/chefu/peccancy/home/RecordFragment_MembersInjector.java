/*
 * Fills the four injected fields of RecordFragment from Dagger providers. The constructor, or
 * create, stores one Provider per field; injectMembers then calls get on each and assigns the
 * results, which the fragment needs before onCreate attaches the presenters. The static inject
 * methods each set a single field from a given provider.
 */
package com.midedor.chefu.peccancy.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class
RecordFragment_MembersInjector
    implements MembersInjector<RecordFragment> {

    private final Provider<CarInfoPresenter> mCarInfoPresenterProvider;
    private final Provider<PeccancyRecordPresenter> mRecordPresenterProvider;
    private final Provider<RecordAdapter> mRecordAdapterProvider;
    private final Provider<CarInfoAdapter> mCarInfoAdapterProvider;

    public
    RecordFragment_MembersInjector(
            Provider<CarInfoPresenter> mCarInfoPresenterProvider,
            Provider<PeccancyRecordPresenter> mRecordPresenterProvider,
            Provider<RecordAdapter> mRecordAdapterProvider,
            Provider<CarInfoAdapter> mCarInfoAdapterProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later on get.
        assert mCarInfoPresenterProvider != null;
        this.mCarInfoPresenterProvider = mCarInfoPresenterProvider;
        assert mRecordPresenterProvider != null;
        this.mRecordPresenterProvider = mRecordPresenterProvider;
        assert mRecordAdapterProvider != null;
        this.mRecordAdapterProvider = mRecordAdapterProvider;
        assert mCarInfoAdapterProvider != null;
        this.mCarInfoAdapterProvider = mCarInfoAdapterProvider;
    }

    public static MembersInjector<RecordFragment> create(
            Provider<CarInfoPresenter> mCarInfoPresenterProvider,
            Provider<PeccancyRecordPresenter> mRecordPresenterProvider,
            Provider<RecordAdapter> mRecordAdapterProvider,
            Provider<CarInfoAdapter> mCarInfoAdapterProvider) {
        return new RecordFragment_MembersInjector(
                mCarInfoPresenterProvider,
                mRecordPresenterProvider,
                mRecordAdapterProvider,
                mCarInfoAdapterProvider);
    }

    @Override
    public void injectMembers(RecordFragment instance) {
        // A null fragment is rejected up front with this message instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets whatever its provider returns on this call, so a provider that creates
        // new objects gives each fragment its own presenters and adapters.
        instance.mCarInfoPresenter = mCarInfoPresenterProvider.get();
        instance.mRecordPresenter = mRecordPresenterProvider.get();
        instance.mRecordAdapter = mRecordAdapterProvider.get();
        instance.mCarInfoAdapter = mCarInfoAdapterProvider.get();
    }

    /**
     * Sets this one field only, leaving the other three untouched.
     */
    public static void injectMCarInfoPresenter(
            RecordFragment instance, Provider<CarInfoPresenter> mCarInfoPresenterProvider) {
        instance.mCarInfoPresenter = mCarInfoPresenterProvider.get();
    }

    public static void injectMRecordPresenter(
            RecordFragment instance, Provider<PeccancyRecordPresenter> mRecordPresenterProvider) {
        instance.mRecordPresenter = mRecordPresenterProvider.get();
    }

    public static void injectMRecordAdapter(
            RecordFragment instance, Provider<RecordAdapter> mRecordAdapterProvider) {
        instance.mRecordAdapter = mRecordAdapterProvider.get();
    }

    public static void injectMCarInfoAdapter(
            RecordFragment instance, Provider<CarInfoAdapter> mCarInfoAdapterProvider) {
        instance.mCarInfoAdapter = mCarInfoAdapterProvider.get();
    }
}
