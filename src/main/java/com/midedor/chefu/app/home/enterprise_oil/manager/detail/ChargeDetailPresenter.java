/*
 * Loads one charge order's details and releases its alert through ServiceApi, reporting results to
 * the view it was built with. Each request runs its network call on the io scheduler and shows the
 * loading progress when subscribed. Results are delivered on the main thread, so the view can
 * update its widgets directly.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.detail;

import android.text.TextUtils;

import com.midedor.chefu.app.basemvp.BaseModule;
import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.ui.widget.Subscriber2;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ChargeDetailPresenter extends Presenter {
    private ServiceApi serviceApi;
    private ChargeDetailView iView;

    @Inject
    public ChargeDetailPresenter(ServiceApi serviceApi, IBaseView iView) {
        this.serviceApi = serviceApi;
        // The injected view must implement ChargeDetailView, otherwise this cast throws
        // ClassCastException.
        this.iView = (ChargeDetailView) iView;
    }

    public interface ChargeDetailView extends IBaseView {
        String getId();

        void showReleaseSuccess(BaseModule module);
    }

    @Override
    public void upData(String id) {
        // The view's id ("mgt" or "driver") goes first and the order id second.
        serviceApi.driverChargeDel(iView.getId(), id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        iView.showLoadingProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<DetailModule>(iView) {
                    @Override
                    public void onSuccess(DetailModule baseBean) {
                        DetailModule.DataBean data = baseBean.getData();
                        // A null payload, or one whose toString is empty, leaves the screen as it
                        // is.
                        if (data != null && !TextUtils.isEmpty(data.toString())) {
                            iView.showUpData(data);
                        }
                    }
                });
    }

    public void doReleaseAlert(String orderID) {
        serviceApi.releaseAlert(orderID)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        iView.showLoadingProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<BaseModule>(iView) {
                    @Override
                    public void onSuccess(BaseModule module) {
                        iView.showReleaseSuccess(module);
                    }
                });
    }

    /**
     * Returns "无限制" when the monthly limit is -1 and otherwise ¥ followed by the number, e.g. 300
     * gives "¥300". Other negative values are shown as they are, e.g. "¥-5".
     */
    public String transformString(DetailModule.DataBean module) {
        int limit = module.getMonthLimit();
        String str = "";
        if (-1 == limit) {
            str = "无限制";
        } else {
            str = "¥" + module.getMonthLimit();
        }
        return str;
    }
}
