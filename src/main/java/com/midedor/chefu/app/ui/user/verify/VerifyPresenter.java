/*
 * Submits a name and card number to the repository for certification and reports the outcome to a
 * VerifyView. The request runs on SchedulersCompat's schedulers under addSubscription. Loading is
 * hidden before any callback.
 */
package com.midedor.chefu.app.ui.user.verify;

import com.midedor.chefu.app.tools.ErrorMessageFactory;
import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;

import javax.inject.Inject;

import timber.log.Timber;

public class VerifyPresenter extends BasePresenter<VerifyView> {

    final Repository mRepository;

    @Inject
    public VerifyPresenter(Repository repository) {
        mRepository = repository;
    }

    void load(String name, String cardNum) {
        mView.showLoading();
        // The repository takes the card number first and the name second, the reverse of this
        // method's parameters.
        addSubscription(mRepository.certification(cardNum, name)
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(response -> {
                    mView.hideLoading();
                    // Token failure is checked first, so a response flagged both as success and as
                    // a token failure goes to onTokenFail.
                    if (response.isTokenFail())
                        mView.onTokenFail();
                    else if (response.isSuccess())
                        mView.onVerify();
                    else
                        mView.onError(ErrorMessageFactory.create(response));
                }, th -> {
                    mView.hideLoading();
                    Timber.e(th);
                    mView.onError(ErrorMessageFactory.create(th));
                }));
    }

}
