/*
 * Sends a new payment password to the Repository and turns the Response into one callback on
 * SetPasswdView. A failed Response is sent to onTokenFail when its token check fails, or to
 * onError with a message from ErrorMessageFactory. Any thrown error is logged and also sent to
 * onError.
 */
package com.midedor.chefu.app.ui.setting.account.setpasswd;

import com.midedor.chefu.app.tools.ErrorMessageFactory;
import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;
import com.midedor.chefu.data.domain.Response;

import javax.inject.Inject;

import timber.log.Timber;

public class SetPasswdPresenter extends BasePresenter<SetPasswdView>{

    final Repository mRepository;

    @Inject
    public SetPasswdPresenter(Repository repository) {

        mRepository = repository;
    }

    void setPasswd(String passwd){

        // The loading indicator turns on before the request. Both the response path and the error
        // path turn it off before any other callback.
        mView.showLoading();

        addSubscription(mRepository.setPasswd(passwd)
                .compose(SchedulersCompat.<Response>applyExecutorSchedulers())
                .subscribe(response -> {

                    mView.hideLoading();

                    // The token check comes before the general error, so a token failure never
                    // reaches onError.
                    if (response.isSuccess()) {

                        mView.onSetPasswd();
                    } else if (response.isTokenFail()) {

                        mView.onTokenFail();
                    } else {

                        mView.onError(ErrorMessageFactory.create(response));
                    }
                }, e -> {

                    Timber.e(e);
                    mView.hideLoading();
                    mView.onError(ErrorMessageFactory.create(e));
                }));
    }

}
