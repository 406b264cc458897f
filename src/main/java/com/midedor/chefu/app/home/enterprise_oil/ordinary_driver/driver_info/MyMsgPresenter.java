/*
 * Loads the logged-in driver's info for MyMsgActivity and formats its monthly limit. The
 * constructor casts the injected IBaseView to MyMsgView, so the injected view must implement that
 * interface. upData starts the request on the io scheduler, shows a loading indicator on
 * subscription, and hands the result to Subscriber2 on the main thread, which passes it to
 * showUpData.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.ui.widget.Subscriber2;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

class MyMsgPresenter extends Presenter {
    private ServiceApi serviceApi;
    private MyMsgPresenter.MyMsgView iView;
    @Inject
    public MyMsgPresenter(ServiceApi serviceApi, IBaseView iView) {
        this.serviceApi = serviceApi;
        this.iView=(MyMsgView) iView;
    }



    @Override
    public void upData(@Nullable String url) {
        serviceApi.getDriverInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        MyMsgPresenter.this.iView.showLoadingProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .cache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<InfoModule>(iView) {
                    @Override
                    public void onSuccess(InfoModule response) {
                        // Only non-empty data is forwarded, so when its string form is empty the
                        // view keeps its previous text.
                        if(!TextUtils.isEmpty(response.getData().toString())){
                            MyMsgPresenter.this.iView.showUpData(response.getData());
                        }

                    }
                });




    }
    public String transformString(InfoModule.DataBean data) {
        int  monthLimit=data.getMonthLimit();
        // -1 marks an unlimited quota; any other value, e.g. 300, becomes "¥ 300".
        if (-1==monthLimit) {
            return "无限制";
        }
        return "¥ " + data.getMonthLimit();
    }


    interface MyMsgView extends IBaseView {


    }
}
