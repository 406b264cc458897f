/*
 * Loads the enterprise driver list from ServiceApi and pushes it to the bound view. upData
 * subscribes to driversData on the io scheduler and shows a loading indicator when the
 * subscription starts. Results arrive on the main thread through a Subscriber2 tied to the same
 * view, and only a non-null list reaches showUpData.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.drivers;

import android.support.annotation.Nullable;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.ui.widget.Subscriber2;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Desc:企业司机列表的Presenter
 */

public class DriviersPresenter extends Presenter {

    private ServiceApi serviceApi;
    private DriversView iView;

    @Inject
    public DriviersPresenter(ServiceApi serviceApi, IBaseView iView) {
        this.serviceApi = serviceApi;
        // The cast requires the injected view to implement DriversView. Any other IBaseView throws
        // ClassCastException when the presenter is constructed.
        this.iView = (DriversView) iView;
    }

    @Override
    public void upData(@Nullable String status) {
        Observable<DriversModule> observable = serviceApi.driversData();
        // In RxJava 1, doOnSubscribe runs on the scheduler of the subscribeOn placed after it,
        // which here is the main thread, so showLoadingProgress touches the view on the UI thread.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                iView.showLoadingProgress();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .cache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<DriversModule>(iView) {
                    @Override
                    public void onSuccess(DriversModule bean) {
                        // A response with null data or a null list is dropped, and the view keeps
                        // whatever list it already had.
                        if (bean.getData() != null && bean.getData().getList() != null) {
                            iView.showUpData(bean.getData().getList());
                        }
                    }
                });
    }

    /**
     * This interface adds nothing to IBaseView. The activity implements it so that the cast in the
     * constructor succeeds.
     */
    interface DriversView extends IBaseView {
    }
}
