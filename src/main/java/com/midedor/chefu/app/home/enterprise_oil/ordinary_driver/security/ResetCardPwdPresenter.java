/*
 * Drives the card-password reset screen. postVerify asks the server to send an SMS code for a
 * phone number. requestResetPwd submits the new password with that code and maps the server's ret
 * value to a view callback. Both requests run on the io scheduler and deliver results on the main
 * thread, so view methods are called on the UI thread. The view passed in must implement
 * ResetCardPwdView, since the constructor casts it.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import android.support.annotation.Nullable;

import com.midedor.chefu.app.basemvp.BaseModule;
import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.ui.widget.Subscriber2;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ResetCardPwdPresenter extends Presenter {
    ServiceApi api;
    ResetCardPwdView iView;

    @Inject
    public ResetCardPwdPresenter(ServiceApi api, IBaseView iView) {
        this.api = api;
        // Throws ClassCastException at construction if the injected view does not implement
        // ResetCardPwdView.
        this.iView = (ResetCardPwdView) iView;
    }

    @Override
    public void upData(@Nullable String data) {
    }

    /**
     * 验证码
     */
    public void postVerify(String phone) {
        // The second argument is a fixed string sent with every code request from this screen.
        // onSuccess is empty, so success has no visible effect here, and any other outcome is left
        // to Subscriber2.
        api.sendSms(phone, "OILCARD_UPDATE_PASSWORD").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<BaseModule>(iView) {
                    @Override
                    public void onSuccess(BaseModule baseBean) {

                    }
                });
    }

    /**
     * 重置密码
     */
    public void requestResetPwd(String key, String newPassword, String verify) {
        // Because subscribeOn(mainThread) sits below doOnSubscribe, showLoadingProgress runs on
        // the main thread, while the subscribeOn(io) nearest the source keeps the request itself
        // off it.
        api.oilCardPwd("resetPasswd", newPassword, verify).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        iView.showLoadingProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<BaseModule>(iView) {
                    @Override
                    public void onSuccess(BaseModule baseBean) {

                    }

                    @Override
                    public void onNext(BaseModule baseBean) {

                        // onNext is overridden without calling super, so every outcome is decided
                        // here. A ret of 1 calls resetSuccess, 3 calls showAnotherLogin, 200301
                        // calls smsError, and any other value shows the server message. A null
                        // body is only logged.
                        if (baseBean == null) {
                            Timber.e("返回的json解析后的BaseBean为空！");
                        } else {
                            switch (baseBean.getRet()) {
                                case 1:
                                    iView.resetSuccess();
                                    break;
                                case 3:
                                    iView.showAnotherLogin();
                                    break;
                                case 200301:
                                    iView.smsError();
                                    break;
                                default:
                                    iView.showResFail(baseBean.getMessage());
                                    break;
                            }
                        }

                    }
                });


    }

    interface ResetCardPwdView extends IBaseView {
        void resetSuccess();

        void smsError();
    }
}
