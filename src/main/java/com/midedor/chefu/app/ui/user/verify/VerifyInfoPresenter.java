/*
 * Loads the stored certification details, a name and a card number, from the repository and hands
 * them to a VerifyInfoView. The request runs on SchedulersCompat's schedulers and is tracked by
 * addSubscription. Each outcome hides loading before calling one callback.
 */
package com.midedor.chefu.app.ui.user.verify;

import com.midedor.chefu.app.tools.ErrorMessageFactory;
import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;

import javax.inject.Inject;

import timber.log.Timber;

public class VerifyInfoPresenter extends BasePresenter<VerifyInfoView> {

    final Repository mRepository;

    @Inject
    public VerifyInfoPresenter(Repository repository) {
        mRepository = repository;
    }

    void load() {
        mView.showLoading();
        addSubscription(mRepository.certificationInfo()
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(response -> {
                    mView.hideLoading();
                    // Success is tested before token failure, the reverse order of
                    // VerifyPresenter. Unlike UpdatePresenter, the stored token is not cleared
                    // here.
                    if (response.isSuccess()) {
                        mView.onLoad(response.data().name(), response.data().cardNo());
                    } else if (response.isTokenFail())
                        mView.onTokenFail();
                    else
                        mView.onError(ErrorMessageFactory.create(response));
                }, th -> {
                    // Logging before hiding loading has no effect on what the view receives.
                    Timber.e(th);
                    mView.hideLoading();
                    mView.onError(ErrorMessageFactory.create(th));
                }));
    }
}
