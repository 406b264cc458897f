/*
 * Adds a car through the repository and reports the outcome to the attached AddCarView. The
 * request runs on the schedulers from SchedulersCompat, and its subscription is registered with
 * the base presenter through addSubscription.
 */
package com.midedor.chefu.peccancy.addCar;

import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;

import javax.inject.Inject;

import timber.log.Timber;

public final class AddCarPresenter extends BasePresenter<AddCarView> {
    final Repository mRepository;

    @Inject
    AddCarPresenter(Repository repository) {
        mRepository = repository;
    }


    void addCar(int type, String number, String notifyCode) {
        // Loading is shown before subscribing. The result callback and the error callback both
        // hide it before reporting anything.
        mView.showLoading();
        addSubscription(mRepository.addCar(type, number, notifyCode)
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(peccancyResponse -> {
                    mView.hideLoading();
                    // On success the car info and records are passed on. A token failure gets its
                    // own callback, and any other response shows the server message.
                    if (peccancyResponse.isSuccess()) {
                        mView.onSuccess(peccancyResponse.data().info(), peccancyResponse.data().records());
                    } else if (peccancyResponse.isTokenFail()) {
                        mView.onTokenFail();
                    } else {
                        mView.onError(peccancyResponse.message());
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    mView.hideLoading();
                    mView.onError(throwable.getMessage());
                }));
    }
}
