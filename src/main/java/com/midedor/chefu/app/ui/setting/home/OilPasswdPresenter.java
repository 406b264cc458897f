/*
 * Loads the account's password status from the Repository and hands it to an OilPasswdView,
 * showing loading while the request is in flight. A successful response passes its integer data to
 * onOilPasswd. A response with ret() of 3 clears the repository token and calls onTokenFail. Any
 * other failed response, or a thrown error, goes to onError through ErrorMessageFactory.
 */
package com.midedor.chefu.app.ui.setting.home;

import com.midedor.chefu.app.tools.ErrorMessageFactory;
import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;

import javax.inject.Inject;

import timber.log.Timber;

public class OilPasswdPresenter extends BasePresenter<OilPasswdView> {

    final Repository mRepository;

    @Inject
    public OilPasswdPresenter(Repository repository) {
        this.mRepository = repository;
    }

    void loadData() {
        // Both result branches hide this loading state again before they report anything.
        mView.showLoading();

        addSubscription(mRepository.passwdStatus()
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(
                        response -> {
                            mView.hideLoading();
                            if (response.isSuccess()) {
                                mView.onOilPasswd(response.data());
                            } else {
                                // Only this exact ret value takes the token path; every other
                                // failed code falls through to the generic error message.
                                if (response.ret() == 3) {
                                    //token失效
                                    mRepository.clearToken();
                                    mView.onTokenFail();
                                } else {
                                    mView.onError(ErrorMessageFactory.create(response));
                                }
                            }
                        },
                        e -> {
                            mView.hideLoading();
                            // Thrown errors are logged before the view is told, unlike failed
                            // responses.
                            Timber.e(e);
                            mView.onError(ErrorMessageFactory.create(e));
                        }
                ));
    }

}
