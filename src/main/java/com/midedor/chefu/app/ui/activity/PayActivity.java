/*
 * Lets the user pay an order with WeChat or Alipay and then routes to a result screen. The order
 * arrives in the launching Intent as a serialized CreateOrderBean plus an order type string, and
 * is shown as soon as the screen opens. Tapping pay asks the server for signed payment parameters
 * for the chosen method. Alipay runs its SDK on a worker thread and returns the result through
 * mHandlerPay. WeChat hands a PayReq to the WeChat app and learns the outcome from a local
 * broadcast caught by payResultReceiver. A success in either path asks the server for the pay
 * state through wxAndAlipayStatus, which picks the next screen.
 */
package com.midedor.chefu.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.alipay.PayResult;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.bean.PayStatus;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.midedor.chefu.app.wxapi.WechatEntity;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle assigned in onCreate to the most recently created instance.
     */
    public static PayActivity instance = null;
    private LinearLayout ll_wechat;
    private LinearLayout ll_alipay;
    private ImageView img_wechat;
    private ImageView img_alipay;
    private Button btn_pay;
    /**
     * Index of the chosen payment method: -1 none, 0 WeChat, 1 Alipay. doPay reads only this
     * field, not the vector, to pick the method.
     */
    private int lastPosition = -1;
    private String orderType;
    private CreateOrderBean createOrderBean;
    private TextView tv_pay_title;
    private TextView tv_pay_money;
    private TextView pay_goods_name;
    private TextView pay_time;
    private TextView pay_num;
    /**
     * progressDialog is the spinner for the Alipay "8000" branch. progressDialog1 is shown while
     * the WeChat order request runs, and payResultReceiver also dismisses it on success.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;

    /**
     * Message.what tag for the Alipay result that payRunnable posts to mHandlerPay.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI api;
    /**
     * Signed Alipay order string from the server. It is written on the main thread before
     * payRunnable starts and is read by that runnable on the worker thread.
     */
    private String orderInfo;
    private WechatEntity wechatEntity;
    /**
     * Selection flags indexed like lastPosition (0 WeChat, 1 Alipay). changeState toggles them.
     */
    private Vector<Boolean> vector = new Vector<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        instance = this;
        // initView must run first, because setData writes into the views it finds and reads the
        // createOrderBean it loads.
        initView();
        setData();
    }

    private void initView() {
        setTextTitle("支付", true);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.result");
        // Registered here and unregistered in onDestroy. The WeChat outcome arrives in the
        // broadcast's "result" extra.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver,intentFilter);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        createOrderBean = (CreateOrderBean) getIntent().getSerializableExtra("createOrderBean");
        orderType = getIntent().getStringExtra("orderType");
        tv_pay_title = (TextView) findViewById(R.id.tv_pay_title);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        pay_goods_name = (TextView) findViewById(R.id.pay_goods_name);
        pay_time = (TextView) findViewById(R.id.pay_time);
        pay_num = (TextView) findViewById(R.id.pay_num);
        ll_wechat = (LinearLayout)findViewById(R.id.ll_wechat);
        ll_alipay = (LinearLayout)findViewById(R.id.ll_alipay);
        img_wechat = (ImageView)findViewById(R.id.img_wechat);
        img_alipay = (ImageView)findViewById(R.id.img_alipay);
        btn_pay = (Button)findViewById(R.id.btn_pay);
        ll_wechat.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        // throttleFirst lets the first click through and drops further clicks for three seconds.
        // This keeps quick repeated taps from starting several payment requests.
        RxView.clicks(btn_pay)
                .throttleFirst(3L, TimeUnit.SECONDS)//防抖设置
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> doPay());
        // The vector holds one entry when changeState(0) runs, so that call flips it from true to
        // false and sets lastPosition to 0. The icon is then forced to selected and a second entry
        // is added. The result is [false, false] with WeChat shown and used as the chosen method.
        vector.add(true);
        changeState(0);//设置微信默认选中
        img_wechat.setImageResource(R.mipmap.right_select);
        vector.add(false);
    }

    private void setData() {
        // Requires the launching Intent to carry createOrderBean, which is dereferenced here
        // without a null check.
        tv_pay_title.setText(createOrderBean.getClassify());
        tv_pay_money.setText(createOrderBean.getPayMoney());
        pay_goods_name.setText(createOrderBean.getOrderDescribe());
        pay_time.setText(createOrderBean.getOrderTime());
        pay_num.setText(createOrderBean.getOrderNo());
    }

    /**
     * 修改支付方式选中状态
     * @param position
     */
    public void changeState(int position) {
        // Clearing the previous flag before flipping the tapped one leaves only the tapped
        // method's flag true. Tapping WeChat again sets index 0 to false, then back to true.
        // Tapping Alipay after WeChat clears index 0 and flips index 1 from false to true.
        if (lastPosition != -1)
            vector.setElementAt(false, lastPosition);
        vector.setElementAt(!vector.elementAt(position), position);
        // Both icons are redrawn on every call, so the method not tapped always shows as
        // unselected.
        if (position == 0 &&  vector.elementAt(position)) {
            img_wechat.setImageResource(R.mipmap.right_select);
        } else {
            img_wechat.setImageResource(R.mipmap.right_unselect);
        }
        if (position == 1 && vector.elementAt(position)) {
            img_alipay.setImageResource(R.mipmap.right_select);
        } else {
            img_alipay.setImageResource(R.mipmap.right_unselect);
        }
        lastPosition = position;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                changeState(0);
                break;
            case R.id.ll_alipay:
                changeState(1);
                break;
        }
    }

    /**
     * 支付
     */
    private void doPay() {
        // Only -1 reaches the "choose a method" toast. After initView, lastPosition is already 0,
        // so WeChat is used unless Alipay was tapped.
        if(lastPosition == -1){
            ToastUitl.showToast(this,"请选择支付方式");
        } else if (lastPosition == 1) {
            net_getAliOrderInfo();
        } else if (lastPosition == 0) {
            // Compares the API level reported by the WeChat app with a fixed minimum. A lower
            // level shows the not-installed toast instead of making a request.
            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
            if (isPaySupported) {
                net_getWXOrderInfo();
            } else {
                ToastUitl.showToast(this,"您尚未安装微信,无法支付");
            }
        }
    }

    /**
     * 获取阿里订单信息
     */
    public void net_getAliOrderInfo(){
        // Posts the order description, number, amount and orderType with the stored token as a
        // header. The data of a ret == 1 response is used as the Alipay order string. The empty
        // string concatenation turns whatever SPTools returns into a String.
        RequestCall call = OkHttpUtils.post()
                .url(Urls.apiPayData)
                .addHeader("token", ""+ SPTools.get(this, "token", ""))
                .addParams("description", createOrderBean.getOrderDescribe())
                .addParams("orderNo",createOrderBean.getOrderNo())
                .addParams("totalAmount",createOrderBean.getPayMoney())
                .addParams("orderType",orderType)
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(PayActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog("data = " + response.getData());
                if(response.getRet() == 1){
                    // With ret 1 but data missing or the literal text "null", the flow ends
                    // without any message.
                    if(response.getData()!=null && !response.getData().equals("null")){
                        orderInfo = response.getData();
                        LogUtil.showLog("orderInfo = "+orderInfo);
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                        // rather than inside this main-thread callback.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }else{
                    ToastUitl.showToast(PayActivity.this,response.getMessage());
                }
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PayActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo,true);

            // The result map goes back through mHandlerPay so the UI work in handleMessage runs on
            // the main thread, where the handler was created along with the activity.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandlerPay.sendMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandlerPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only resultStatus picks the branch. "9000" queries the server state with
                    // type 1; "6001" and "6002" only show a toast. "8000" opens the order details
                    // and finishes, and any other code opens PayFailActivity while this screen
                    // stays open.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        wxAndAlipayStatus(1);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUitl.showToast(PayActivity.this, "已取消支付");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUitl.showToast(PayActivity.this, "网络连接出错");
                        } else if(TextUtils.equals(resultStatus, "8000")){
                            // Shows a spinner that cannot be cancelled, then posts the navigation
                            // to the main looper. The spinner is dismissed and this activity
                            // finished right after OrderMsgActivity starts.
                            progressDialog = new ProgressDialog(PayActivity.this);
                            progressDialog.setMessage(getResources().getString(R.string.loading));
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setCancelable(false);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.show();
                            new Handler().post(new Runnable() {
                                public void run() {
                                    Intent intent = new Intent(PayActivity.this, OrderMsgActivity.class);
                                    intent.putExtra("orderId", createOrderBean.getOrderId());
                                    intent.putExtra("classifyName",createOrderBean.getClassifyName());
                                    intent.putExtra("orderClassify",createOrderBean.getOrderClassify());
                                    startActivity(intent);
                                    progressDialog.dismiss();
                                    finish();
                                }
                            });
                        } else {
                            ToastUitl.showToast(PayActivity.this, "订单支付失败");
                            Intent intent = new Intent(PayActivity.this,PayFailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("createOrderBean",createOrderBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 获取WX订单信息
     */
    public void net_getWXOrderInfo(){
        // Same parameters as the Alipay request, sent to the WeChat endpoint. Each response and
        // error branch below closes progressDialog1 itself.
        RequestCall call = OkHttpUtils.post()
                .url(Urls.wxPayData)
                .addHeader("token", ""+ SPTools.get(this,"token",""))
                .addParams("description", createOrderBean.getOrderDescribe())
                .addParams("orderNo",createOrderBean.getOrderNo())
                .addParams("totalAmount",createOrderBean.getPayMoney())
                .addParams("orderType",orderType)
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onBefore(Request request) {
                // This spinner cannot be cancelled, so every path must close it.
                progressDialog1 = new ProgressDialog(PayActivity.this);
                progressDialog1.setMessage(getResources().getString(R.string.loading));
                progressDialog1.setCanceledOnTouchOutside(false);
                progressDialog1.setCancelable(false);
                progressDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog1.show();
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(PayActivity.this, e);
                closeProgressBar(progressDialog1);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog("data = " + response.getData());
                if(response.getRet() == 1){
                    if(response.getData()!=null && !response.getData().equals("null")){
                        try {
                            String content = response.getData();
                            JSONObject json = new JSONObject(content);

                            // A JSON body with a retcode key is treated as an error and its retmsg
                            // is shown. Otherwise all seven fields below must be present, or
                            // getString throws and the catch closes the spinner.
                            if(null != json && !json.has("retcode") ){
                                PayReq req = new PayReq();
                                req.appId			= json.getString("appid");
                                req.partnerId		= json.getString("partnerid");
                                req.prepayId		= json.getString("prepayid");
                                req.nonceStr		= json.getString("noncestr");
                                req.timeStamp		= json.getString("timestamp");
                                req.packageValue	= json.getString("package");
                                req.sign			= json.getString("sign");
                                req.extData			= "app data"; // optional
                                // sendReq only hands the request to the WeChat app. The payment
                                // outcome arrives later through payResultReceiver, not here.
                                api.sendReq(req);
                                closeProgressBar(progressDialog1);
                            }else{
                                closeProgressBar(progressDialog1);
                                Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                                ToastUitl.showToast("返回错误" + json.getString("retmsg"));
                            }

                        } catch (JSONException e) {
                            closeProgressBar(progressDialog1);
                            LogUtil.showLog("JSONException = "+e);
                            e.printStackTrace();
                        }
                    }else{
                        closeProgressBar(progressDialog1);
                        ToastUitl.showToast(PayActivity.this,"订单支付失败");
                    }
                }else{
                    closeProgressBar(progressDialog1);
                    ToastUitl.showToast(PayActivity.this,response.getMessage());
                }
            }
        });
    }

    /**
     * 微信/支付宝支付状态
     */
    public void wxAndAlipayStatus(int type){
        // Asks the server for the order's payment state. type is 1 from the Alipay handler and 2
        // from payResultReceiver, and it is passed on to PaySuccessActivity as pay_type.
        RequestCall call = OkHttpUtils.post()
                .url(Urls.PayDataState)
                .addHeader("token", ""+SPTools.get(this, "token", ""))
                .addParams("orderNo",createOrderBean.getOrderNo())
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(PayActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog("data = " + response.getData());
                if(response.getRet() == 1){
                    if(response.getData()!=null && !response.getData().equals("null")){
                        PayStatus payStatus = new Gson().fromJson(response.getData(),PayStatus.class);
                        // A payStatus of "0" opens the order details with paySuccessAndWaitData
                        // set and finishes. Any other value opens PaySuccessActivity with the
                        // server's amount and time, and this activity stays on the back stack.
                        if(payStatus.getPayStatus().equals("0")){
                            Intent intent = new Intent(PayActivity.this, OrderMsgActivity.class);
                            intent.putExtra("orderId", createOrderBean.getOrderId());
                            intent.putExtra("paySuccessAndWaitData",true);
                            intent.putExtra("classifyName",createOrderBean.getClassifyName());
                            intent.putExtra("orderClassify",createOrderBean.getOrderClassify());
                            startActivity(intent);
                            finish();
                        }else{
                            Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("createOrderBean", createOrderBean);
                            intent.putExtras(bundle);
                            intent.putExtra("pay_type",type);
                            intent.putExtra("payMoney",payStatus.getPayMoney());
                            intent.putExtra("payTime",payStatus.getPayTime());
                            startActivity(intent);
                        }
                        LogUtil.showLog("wxAndAlipayStatus response.getData() = "+response.getData());
                    }
                }else{
                    // A non-1 ret shows the server message. A ret of 1 with empty data does
                    // nothing.
                    ToastUitl.showToast(PayActivity.this,response.getMessage());
                }
            }
        });
    }

    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "success" triggers the server check with type 2, and "cancel" only shows a
            // toast. Any other value, including a missing extra, which arrives as null, opens
            // PayFailActivity.
            String result = intent.getStringExtra("result");
            if("success".equals(result)){
                new Handler().post(new Runnable() {
                    public void run() {
                        wxAndAlipayStatus(2);
                        progressDialog1.dismiss();
                    }
                });
            }else if("cancel".equals(result)){
                ToastUitl.showToast(PayActivity.this,"已取消支付");
            }else{
                LogUtil.showLog("------------result-------------- = "+result);
                ToastUitl.showToast(PayActivity.this,"支付失败");
                Intent intent1 = new Intent(PayActivity.this,PayFailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("createOrderBean",createOrderBean);
                intent1.putExtras(bundle);
                startActivity(intent1);
            }
        }
    };

    /**
     * Does nothing for a null dialog or one that is not showing, so every response branch can call
     * it without checks.
     */
    private void closeProgressBar(ProgressDialog progressBar){
        if (progressBar != null && progressBar.isShowing()){
            progressBar.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView so the local broadcast manager no longer holds
        // this activity's receiver.
        if(payResultReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }
}
