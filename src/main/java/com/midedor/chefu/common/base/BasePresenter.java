/*
 * Holds the attached view and collects Rx subscriptions so they can all be cancelled together on
 * detach.
 */
package com.midedor.chefu.common.base;

import dagger.internal.Preconditions;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {
    protected V mView;
    CompositeSubscription mSubscription = new CompositeSubscription();

    @Override
    public void onAttach(V mvpView) {
        Preconditions.checkNotNull(mvpView);
        mView = mvpView;
    }


    @Override
    public void onDetach() {
        // Cancels subscriptions before the view is dropped, so a pending callback does not run
        // against a null mView. Once unsubscribed, the CompositeSubscription also unsubscribes at
        // once anything added to it later.
        dispose();
        if (mView instanceof LoadingView) {
            ((LoadingView) mView).hideLoading();
        }
        mView = null;
    }

    protected void addSubscription(Subscription subscription) {
        Preconditions.checkNotNull(subscription);
        mSubscription.add(subscription);
    }


    void dispose() {
        Preconditions.checkNotNull(mSubscription);
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
