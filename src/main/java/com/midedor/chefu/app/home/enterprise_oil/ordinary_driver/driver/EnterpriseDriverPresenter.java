/*
 * Loads the enterprise driver's data through ServiceApi as Rx observables subscribed on the io
 * scheduler and delivered on the Android main thread, then forwards the results to the
 * EnterpriseDriverView. pageno is shared state: upData resets it to 1 and requests key "home" for
 * a full reload, while doUpRefresh increments it and requests key "orders" for rows to append.
 * Requests go through Subscriber2, whose onFailed closes the refresh indicator.
 * inquireOildCardStatus fetches the oil-card password status for the view's navigation, and two
 * private helpers load an image for setPhoto.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.PasswordStatusModule;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.widget.Subscriber2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.InputStream;
import java.io.Reader;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EnterpriseDriverPresenter extends Presenter {

    /**
     * The constructor casts the injected IBaseView to this type, so the provider must supply an
     * object that implements EnterpriseDriverView or construction fails with a ClassCastException.
     */
    private EnterpriseDriverView iView;
    private ServiceApi serviceApi;
    /**
     * pageno is the 1-based page last requested; pagesize fixes every request at 10 rows.
     */
    private int pageno = 1, pagesize = 10; //默认加载10行数据

    @Inject
    public EnterpriseDriverPresenter(ServiceApi serviceApi, IBaseView iView) {
        this.serviceApi = serviceApi;
        this.iView = (EnterpriseDriverView) iView;
    }

    @Override
    public void upData(String xh) {
        pageno = 1;
        initRequest("home", pageno, pagesize);
    }
    /**
     * Requests an image with the stored token as a header and passes a decodable result to the
     * view's setPhoto.
     */
    private void testCs() {
        OkHttpUtils
                .get()
                .url("https://api.carservice.example/peccancy/pic/2202020000278751/1")
                .addHeader("token", ""+SPTools.get(MyApp.getContext(), "token", ""))
                .addParams("xh", "2202020000278751")
                .addParams("photo", "1")
                .build()
                .execute(new Callback<Bitmap>() {
                    @Override
                    public Bitmap parseNetworkResponse(Response response) throws Exception {

                        byte[] bs = response.body().bytes();
                        Bitmap bb = BitmapFactory.decodeByteArray(bs, 0, bs.length);
                        if (bb == null){
                            ToastUitl.showToast("kongkongkong"); //返回null
                        }else {
                            iView.setPhoto(bb);
                        }
                        Reader reader = response.body().charStream();
                        BufferedSource source = response.body().source();
                        LogUtil.showLog("ttta:" +bs.toString() + "\ndddddd: " + reader.toString()+"\nmmmm: "+source.readUtf8().toString());

                        return BitmapFactory.decodeStream(null);
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Bitmap response) {
                        LogUtil.showLog("zuihou: "+response.getByteCount());


                    }
                });
    }

    private void ImageLoadCs() {
        // Maps the response body to a Bitmap on the io scheduler; null bitmaps are skipped in
        // onNext and errors are shown as a toast of their message.
        serviceApi.wz("2202020000278751", 1, "2202020000278751", 1)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap call(ResponseBody responseBody) {
                        InputStream is = responseBody.byteStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        return bitmap;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUitl.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (bitmap != null) {
                            ToastUitl.showToast("ddddddddddddddddddddd");
                            iView.setPhoto(bitmap);
                        }
                    }
                });
    }

    public void doUpRefresh() {
        // Increments before requesting, e.g. from page 1 the first pull-up asks for page 2 with
        // key "orders".
        pageno++;
        upRefreshRequest("orders", pageno, pagesize);
    }

    public void inquireOildCardStatus() {
        serviceApi.getOilPwdStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<PasswordStatusModule>(iView) {
                    @Override
                    public void onSuccess(PasswordStatusModule passwordStatusModule) {
                        // The status value goes straight to the view, which treats -1 as no card
                        // bound.
                        iView.judgeStatusAndJump(passwordStatusModule.getData());
                    }
                });
    }

    private void initRequest(String key, int pageno, int pagesize) {
        serviceApi.driverData(key, pageno, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<DriverModule>(iView) {

                    @Override
                    public void onSuccess(final DriverModule driverModule) {
                        DriverModule.DataBean dataBean = driverModule.getData();
                        // Skips the view update when the data's string form is empty.
                        if (TextUtils.isEmpty(dataBean.toString())) return; //空串
                        iView.showUpData(dataBean);
                    }

                    @Override
                    public void onFailed() {
                        // Without this the pull-to-refresh header would stay expanded after a
                        // failed load.
                        iView.closeRefreshing();
                    }
                });
    }

    private void upRefreshRequest(String key, final int pageno, int pagesize) {
        serviceApi.driverData(key, pageno, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<DriverModule>(iView) {
                    @Override
                    public void onSuccess(DriverModule t) {
                        // Only the orders list is forwarded; the view appends it to the rows it
                        // already holds.
                        iView.showUpRefresh(t.getData().getOrders());
                        String bbb =t.getData().getOrders().toString();
                        // Logs the page's orders at error level through Timber.
                        Timber.e(bbb);
                    }

                    @Override
                    public void onFailed() {
                        if (EnterpriseDriverPresenter.this.pageno == pageno) EnterpriseDriverPresenter.this.pageno--;
                        iView.closeRefreshing();
                    }
                });
    }

    /* 企业司机页面 表现层接口 */
    interface EnterpriseDriverView extends IBaseView {

        /**
         * Receives the status value from getOilPwdStatus and decides where to navigate.
         */
        void judgeStatusAndJump(int cardStatus);
        void setPhoto(Bitmap bb);
        /**
         * Receives the orders of the next page to append to the current list.
         */
        void showUpRefresh(List<DriverModule.DataBean.OrdersBean> orderModule);

        void closeRefreshing();  //ptrlv 取消刷新icon
    }
}
