/*
 * Loads pending refund details for a ReturnMoneyView. upData calls ServiceApi.returnDetail on the
 * io scheduler and shows the loading indicator when the request starts. The response's data is
 * delivered to iView.showUpData on the main thread. The view arrives as an IBaseView and is cast
 * to ReturnMoneyView in the constructor.
 */
package com.midedor.chefu.app.mine.over;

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

public class ReturnMoneyPresenter extends Presenter {

    ServiceApi serviceApi;
    ReturnMoneyView iView;//接口
    private String str;

    @Inject
    public ReturnMoneyPresenter(ServiceApi serviceApi, IBaseView iView) {
        this.serviceApi = serviceApi;
        // The cast throws ClassCastException if the view supplied does not implement
        // ReturnMoneyView.
        this.iView = (ReturnMoneyView) iView;
    }


    @Override
    public void upData(@Nullable String str) {
        serviceApi.returnDetail()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the main thread because of the subscribeOn(mainThread)
                        // further down, so it can touch the UI.
                        iView.showLoadingProgress();
                    }
                })
                .cache()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<ReturnMoneyModule>(iView) {
                    @Override
                    public void onSuccess(ReturnMoneyModule bean) {
                        ReturnMoneyModule.DataBean data = bean.getData();
                        // The data is passed to the view only when its toString() result is
                        // non-empty.
                        if (!TextUtils.isEmpty(data.toString())) {
                            iView.showUpData(data);
                        }
                    }
                });

    }


    /**
     * Adds no methods to IBaseView; it is the type the constructor casts the injected view to.
     */
    interface ReturnMoneyView extends IBaseView {

    }
}
