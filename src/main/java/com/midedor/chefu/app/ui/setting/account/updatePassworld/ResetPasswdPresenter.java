/*
 * Drives the two repository calls behind the reset screen, sending an SMS code and updating the
 * password, and reports each result to ResetPasswdView. The isSendMessage flag blocks overlapping
 * SMS requests. It is set before the request and stays set after a successful send until the
 * view's countdown calls resetMessage. Any failure clears it at once. Responses pass through the
 * same checks in both calls: success, then token failure, then a general error from
 * ErrorMessageFactory.
 */
package com.midedor.chefu.app.ui.setting.account.updatePassworld;

import com.midedor.chefu.app.tools.ErrorMessageFactory;
import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;
import com.midedor.chefu.data.domain.Response;

import javax.inject.Inject;

import timber.log.Timber;

public class ResetPasswdPresenter extends BasePresenter<ResetPasswdView>{

    /**
     * volatile makes a write from the response callback visible to a later sendMessage call on any
     * thread.
     */
    volatile  boolean isSendMessage = false;

    final Repository mRepository;

    @Inject
    public ResetPasswdPresenter(Repository repository) {

        mRepository = repository;
    }

    void sendMessage(){

        // While the flag is set, a call does nothing: it shows no loading and sends no request.
        if (!isSendMessage) {

            isSendMessage = true;
            mView.showLoading();

            addSubscription(mRepository.sendSMS()
                    .compose(SchedulersCompat.<Response>applyExecutorSchedulers())
                    .subscribe(response -> {

                        mView.hideLoading();

                        if (response.isSuccess()) {

                            // The flag stays true here, because the view's countdown is expected
                            // to clear it through resetMessage.
                            mView.onMessage();
                        } else if (response.isTokenFail()) {

                            // Failures clear the flag at once, so the user can ask again without
                            // waiting for a countdown.
                            isSendMessage = false;
                            mView.onTokenFail();
                        } else{

                            isSendMessage = false;
                            mView.onError(ErrorMessageFactory.create(response));
                        }

                    },e->{

                        isSendMessage = false;
                        Timber.e(e);
                        mView.hideLoading();
                        mView.onError(ErrorMessageFactory.create(e));
                    }));
        }
    }


    void updatePasswd(String message,String passwd){

        // This call has no guard flag; the fragment's debounce is its only limit on repeated
        // requests.
        mView.showLoading();

        addSubscription(mRepository.updatePasswd(message, passwd)
                .compose(SchedulersCompat.<Response>applyExecutorSchedulers())
                .subscribe(response -> {

                    mView.hideLoading();

                    if (response.isSuccess()) {

                        mView.onUpdatePasswd();
                    } else if (response.isTokenFail()) {

                        mView.onTokenFail();
                    } else{

                        mView.onError(ErrorMessageFactory.create(response));
                    }
                }, e -> {

                    Timber.e(e);
                    mView.hideLoading();
                    mView.onError(ErrorMessageFactory.create(e));
                }));
    }


    /**
     * Called when the view's countdown completes, and it lets the next sendMessage go through.
     */
    void resetMessage(){

        isSendMessage = false;
    }
}
