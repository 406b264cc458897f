/*
 * Runs the car list request and the car deletion request for a CarInfoView. Each one shows
 * loading, subscribes to a Repository call on the schedulers from SchedulersCompat and registers
 * the subscription through addSubscription. It then hides loading and gives the view the data, a
 * token failure or an error message.
 */
package com.midedor.chefu.peccancy.home;

import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;
import com.midedor.chefu.data.domain.CarInfo;

import javax.inject.Inject;

import timber.log.Timber;

public class CarInfoPresenter extends BasePresenter<CarInfoView> {

    final Repository mRepository;

    @Inject
    CarInfoPresenter(Repository mRepository) {
        this.mRepository = mRepository;
    }

    /**
     * A response that is neither a success nor a token failure goes to onError with the response's
     * message.
     */
    void carInfo() {
        mView.showLoading();
        addSubscription(mRepository.cars().compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(response -> {
                    mView.hideLoading();
                    if (response.isSuccess()) {
                        mView.onCarsInfo(response.data());
                    } else if (response.isTokenFail()) {
                        mView.onTokenFail();
                    } else {
                        mView.onError(response.message());
                    }
                }, throwable -> {
                    // A thrown error is logged, and its message is shown in the same way as a
                    // failed response.
                    Timber.e(throwable);
                    mView.onError(throwable.getMessage());
                    mView.hideLoading();
                }));
    }

    void deleteInfo(final CarInfo carInfo) {
        mView.showLoading();
        addSubscription(mRepository.removeCar(carInfo.id()).compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(response -> {
                    mView.hideLoading();
                    if (response.isSuccess()) {
                        // The view gets back the same object that was passed in, not one taken
                        // from the response.
                        mView.onDeleteInfo(carInfo);
                    } else if (response.isTokenFail()) {
                        mView.onTokenFail();
                    } else {
                        mView.onError(response.message());
                    }
                }, throwable -> {
                    mView.hideLoading();
                    Timber.e(throwable);
                    mView.onError(throwable.getMessage());
                }));
    }
}
