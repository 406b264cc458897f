/*
 * Loads company fuel orders page by page and reports them to the view. upData resets paging and
 * fetches page one with id home; doUpRefresh fetches the next page with id orders. Both requests
 * run on the io scheduler and deliver on the main thread. Success goes to showUpData or
 * showUpRefresh, and failure only closes the refresh spinner. pageNo is the state the two paths
 * share.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.charges;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.ui.widget.Subscriber2;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EnterpriseOilPresenter extends Presenter {
    private ServiceApi serviceApi;
    private EnterpriseOilView iView;
    /**
     * Last page requested. It is 1 after a reload and is raised before each load-more, so the
     * first pull-up asks for page 2.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * The injected view is cast to EnterpriseOilView, so the bound IBaseView must implement it or
     * construction throws ClassCastException.
     */
    @Inject public EnterpriseOilPresenter(ServiceApi serviceApi, IBaseView iView) {
        this.serviceApi = serviceApi;
        this.iView = (EnterpriseOilView) iView;
    }

    /**
     * keyword is ignored; every reload sends the same page-one request.
     */
    @Override public void upData(@Nullable String keyword) {
        this.pageNo = 1;
        initRequest("home", 1, pageSize);
    }

    public void doUpRefresh() {
        upRefreshRequest("orders", ++pageNo, pageSize);
    }

    //从网络获取
    private void initRequest(String id, int page, int pageSize) {
        serviceApi.managerData(id, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<EnterpriseOilModule>(iView) {
                    @Override public void onSuccess(EnterpriseOilModule bean) {
                        EnterpriseOilModule.DataBean data = bean.getData();
                        // Uses the data object's toString as an emptiness test and skips
                        // showUpData when that text is empty.
                        if (TextUtils.isEmpty(data.toString()))
                            return;
                        else
                            iView.showUpData(data);
                    }

                    // On failure the list keeps its rows; only the refresh indicator is ended.
                    @Override public void onFailed() {
                        iView.closeRefreshing();
                    }
                });
    }

    private void upRefreshRequest(String id, final int page, int pageSize) {
        serviceApi.managerData(id, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<EnterpriseOilModule>(iView) {
                    @Override public void onSuccess(EnterpriseOilModule baseBean) {
                        // Passes only the order list. pageNo stays raised whether or not the page
                        // held any orders.
                        iView.showUpRefresh(baseBean.getData().getOrders());
                        Timber.e(baseBean.getData().getOrders().toString());
                    }

                    @Override public void onFailed() {
                        if (pageNo == page) pageNo--;
                        iView.closeRefreshing();
                    }
                });
    }
    /**
     * Extends IBaseView, which supplies the showUpData callback used for page one.
     */
    interface EnterpriseOilView extends IBaseView {

        /**
         * 上拉刷新
         */
        void showUpRefresh(List<EnterpriseOilModule.DataBean.OrdersBean> obj);

        /**
         * 刷新完毕
         */
        void closeRefreshing();
    }
}
