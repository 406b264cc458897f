/*
 * Runs the two oil card payment password requests through the repository and reports the outcome
 * to the attached AccountView. Each call shows loading, applies the schedulers from
 * SchedulersCompat, and registers the subscription with the base presenter. A non-success response
 * and an error both hide loading, call the matching fail callback so the view can restore its
 * switch, and pass a message from ErrorMessageFactory to onError.
 */
package com.midedor.chefu.app.ui.setting.account.home;

import com.midedor.chefu.app.tools.ErrorMessageFactory;
import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;

import javax.inject.Inject;

import timber.log.Timber;

public class AccountPresenter extends BasePresenter<AccountView> {

    final Repository mRepository;

    @Inject
    public AccountPresenter(Repository repository) {
        mRepository = repository;
    }

    /**
     * The password is passed on as given; the fragment has already trimmed it and refused an empty
     * one.
     */
    void closePasswd(String passwd) {
        mView.showLoading();
        addSubscription(mRepository.closePasswd(passwd)
                        .compose(SchedulersCompat.applyExecutorSchedulers())
                        .subscribe(response -> {
                            mView.hideLoading();
                            if (response.isSuccess()) {
                                mView.onClosePasswd();
                            } else {
                                mView.onClosePasswdFail();
                                mView.onError(ErrorMessageFactory.create(response));
                            }
                        }, e -> {
                            Timber.e(e);
                            mView.hideLoading();
                            mView.onClosePasswdFail();
                            mView.onError(ErrorMessageFactory.create(e));
                        })
        );
    }

    void openPasswd() {
        mView.showLoading();
        addSubscription(mRepository.openPasswd()
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(response -> {
                    mView.hideLoading();
                    if (response.isSuccess()) {
                        mView.onOpenPasswd();
                    } else {
                        mView.onOpenPasswdFail();
                        mView.onError(ErrorMessageFactory.create(response));
                    }
                }, e -> {
                    Timber.e(e);
                    mView.hideLoading();
                    mView.onOpenPasswdFail();
                    mView.onError(ErrorMessageFactory.create(e));
                })
        );
    }
}
