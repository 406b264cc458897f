/*
 * Backs the driver security screen with two server actions: sSOilPwd switches the oil-card payment
 * password on or off, and doExitEnterprise leaves the enterprise. Each request runs on the io
 * scheduler, shows a loading indicator on subscribe and delivers results on the main thread.
 * sSOilPwd tells the view which state the switch should show. It puts the switch back to its
 * previous state on error, on ret 200201 and on unknown codes. The injected view must implement
 * SecutityView, since the constructor casts it.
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

public class SecurityPresenter extends Presenter {

    private ServiceApi api;
    private SecutityView iView;

    @Override
    public void upData(@Nullable String data) {

    }

    @Inject
    public SecurityPresenter(ServiceApi api, IBaseView iView) {
        this.api = api;
        this.iView = (SecutityView) iView;

    }

    /**
     * 加油卡密码开关
     */
    public void sSOilPwd(boolean isOpen, String password) {
        // isOpen picks the action string: true sends openPasswd and false sends closePasswd.
        // isOpen is read again inside the subscriber, which compiles because the parameter is
        // never reassigned.
        api.openOrClosePwd((isOpen ? "openPasswd" : "closePasswd"), password)
                .subscribeOn(Schedulers.io())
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
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed call reverts the switch. For example, if opening fails, the
                        // switch is shown as closed (!isOpen) with isSuccess false.
                        iView.showSwitchStatus(!isOpen, false);
                    }


                    @Override
                    public void onNext(BaseModule baseBean) {

                        if (baseBean == null) {
                            Timber.e("返回的json解析后的BaseBean为空！");
                        } else {
                            switch (baseBean.getRet()) {
                                case 1:
                                    // Traced: isOpen true gives (true, false) and isOpen false
                                    // gives (false, true), so the second argument is always the
                                    // inverse of the requested state.
                                    iView.showSwitchStatus(isOpen, isOpen ? false : true);
                                    break;
                                // A ret of 3 only calls showAnotherLogin and leaves the switch as
                                // it is.
                                case 3:
                                    iView.showAnotherLogin();
                                    break;
                                case 200201:
                                    // A wrong password reports pwdError first and then puts the
                                    // switch back to its previous state.
                                    iView.pwdError();
                                    iView.showSwitchStatus(isOpen ? false : true, false);
                                    break;
                                default:

                                    iView.showResFail(baseBean.getMessage());
                                    iView.showSwitchStatus(isOpen ? false : true, false);
                                    break;
                            }
                        }

                    }
                });

    }


    /**
     * 退出企业
     */
    public void doExitEnterprise() {
        // There is no second subscribeOn(io) here. The request still runs on io through the first
        // subscribeOn, while the loading call moves to the main thread. cache() keeps the single
        // response for any later subscriber of this chain.
        api.exitEnterprise().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        iView.showLoadingProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .cache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<BaseModule>(iView) {
                    @Override
                    public void onSuccess(BaseModule baseBean) {
                        // Reached through Subscriber2's success path and passes the server message
                        // to the view.
                        iView.exitSuccess(baseBean.getMessage());
                    }

                    @Override
                    public void onNext(BaseModule baseBean) {
                        super.onNext(baseBean);
                        // super.onNext runs first. Any ret other than 1 then reports exitFail with
                        // the server message.
                        if (1 != baseBean.getRet()) {
                            iView.exitFail(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors pass null because there is no server message; exitFail's
                        // parameter is marked Nullable for this case.
                        iView.exitFail(null);
                    }
                });
    }

    interface SecutityView extends IBaseView {
        void showSwitchStatus(boolean isOpen, boolean isSuccess);

        void exitSuccess(String message);

        void exitFail(@Nullable String message);

        void pwdError();
    }
}
