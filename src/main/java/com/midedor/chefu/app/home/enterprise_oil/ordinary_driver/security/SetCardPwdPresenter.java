/*
 * Sends the new oil-card password to the server with the setPasswd action and an empty
 * verification code. It shows loading on subscribe and handles the reply on the main thread. When
 * Subscriber2 reports success, showUpData(null) lets the view finish. The view must implement
 * SetCardPwdView, which adds nothing to IBaseView.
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

public class SetCardPwdPresenter extends Presenter {

    ServiceApi api;
    SetCardPwdView iView;

    @Inject
    public SetCardPwdPresenter(ServiceApi api, IBaseView iView) {
        this.api = api;
        this.iView = (SetCardPwdView) iView;
    }


    @Override
    public void upData(@Nullable String data) {

    }


    /**
     * 请求设置密码
     */
    public void requestSetPwd(String key) {
        // The request runs on io. The subscribeOn(mainThread) below doOnSubscribe makes
        // showLoadingProgress run on the main thread.
        api.oilCardPwd("setPasswd", key, "").subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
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
                    public void onSuccess(BaseModule baseMoudle) {

                        iView.showUpData(null);
                    }
                });
    }


    interface SetCardPwdView extends IBaseView {

    }
}
