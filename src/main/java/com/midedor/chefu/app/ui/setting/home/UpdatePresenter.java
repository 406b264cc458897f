/*
 * Asks the repository whether a version newer than the given one exists and reports the answer to
 * an UpdateView. checkUpdate shows loading, runs the request on the schedulers from
 * SchedulersCompat, and registers it through BasePresenter's addSubscription. Every outcome hides
 * loading before calling exactly one view callback.
 */
package com.midedor.chefu.app.ui.setting.home;

import com.midedor.chefu.app.tools.ErrorMessageFactory;
import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;

import javax.inject.Inject;

import timber.log.Timber;

public class UpdatePresenter extends BasePresenter<UpdateView> {

    final Repository mRepository;

    @Inject
    public UpdatePresenter(Repository repository) {
        mRepository = repository;
    }

    /**
     * A view must be attached both when this is called and when the result arrives, because mView
     * is used directly in both places.
     */
    void checkUpdate(String version) {
        mView.showLoading();
        addSubscription(mRepository.checkUpdate(version)
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(response -> {
                    mView.hideLoading();
                    if (response.isSuccess()) {
                        // A successful response with data means an update exists. A successful
                        // response with null data means the given version is current.
                        if (response.data() != null)
                            mView.onUpdate(response.data().version(), response.data().url());
                        else
                            mView.onLatest();
                    } else {
                        // ret 3 means the token is no longer valid
                        if (response.ret() == 3) {
                            // Here token failure is detected by the raw ret value 3, and the
                            // stored token is cleared before the view is told.
                            mRepository.clearToken();
                            mView.onTokenFail();
                        } else
                            mView.onError(ErrorMessageFactory.create(response));
                    }
                }, th -> {
                    // Request or stream errors land here. They are logged and turned into a
                    // message by ErrorMessageFactory.
                    mView.hideLoading();
                    Timber.e(th);
                    mView.onError(ErrorMessageFactory.create(th));
                }));
    }
}
