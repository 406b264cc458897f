/*
 * Shows the step-by-step flow of a single order in a list and offers pay, cancel and refund
 * actions for it. onCreateView reads the order id from the arguments and fetches the flow. A
 * successful response refills the shared list, decides whether the ll1 row shows, and builds the
 * CreateOrderBean that the pay button hands to PayActivity. Cancel and refund each post the order
 * id after a confirm dialog and set OrderFragment.is_flash to "1" so the order list reloads. The
 * static is_flash here is checked in onResume to reload this screen.
 */
package com.midedor.chefu.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.bean.OrderStatusBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.activity.PayActivity;
import com.midedor.chefu.app.ui.adapter.OrderStatusAdapter;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class OrderStatusFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; onResume reloads only when it equals "1" and then
     * resets it to "0", so the flag must be set before this fragment resumes to take effect.
     */
    public static String is_flash = "0";
    private View mView;
    private PullToRefreshListView pullToRefreshListView;
    /**
     * The same list instance is passed to every adapter setData creates, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<OrderStatusBean.ListBean> list;
    private OrderStatusAdapter adapter;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private String orderId;
    private TextView tv_pay;
    private TextView tv_cancle;
    private TextView tv_refund;
    private OrderStatusBean orderStatusBean;
    /**
     * Read from the arguments; when true it hides ll1 even for an order whose status is "01".
     */
    private boolean paySuccessAndWaitData;
    /**
     * Rebuilt by setData on each successful status response and null before the first one; the pay
     * button passes whatever it holds at tap time.
     */
    private CreateOrderBean createOrderBean;
    private String orderType;

    public OrderStatusFragment() {
        // orderId starts as an empty string, so a fragment created without arguments still sends a
        // request, with an empty id.
        list = new ArrayList<>();
        orderId = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_order_status, container, false);
        initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            paySuccessAndWaitData = bundle.getBoolean("paySuccessAndWaitData", false);
            // The dialog appears before the status request starts, and the same flag later keeps
            // ll1 hidden.
            if (paySuccessAndWaitData) {
                ZUtils.oneBtnDiologShow(getActivity(), null, "付款成功，订单处理中，\n请稍等。。。", null, 1);
            }
        }
        // Runs on every view creation, whether or not arguments were supplied.
        net_OrderStatus();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if ("1".equals(is_flash)) {
            // A successful response clears the list again before refilling it, so old steps never
            // mix with new ones.
            list.clear();
            net_OrderStatus();
            is_flash = "0";
        }
    }

    private void initView() {
        ll1 = (LinearLayout) mView.findViewById(R.id.ll1);
        ll2 = (LinearLayout) mView.findViewById(R.id.ll2);
        tv_pay = (TextView) mView.findViewById(R.id.tv_pay);
        tv_cancle = (TextView) mView.findViewById(R.id.tv_cancle);
        tv_refund = (TextView) mView.findViewById(R.id.tv_refund);
        tv_pay.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_refund.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.pullToRefreshListView);
        // With pull gestures disabled, the list changes only through net_OrderStatus.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Must run after orderStatusBean is set, which the status response does just before calling
     * it. It copies the fields PayActivity needs into a fresh CreateOrderBean and attaches a new
     * adapter over list each time, instead of notifying the old one.
     */
    private void setData() {
        orderType = orderStatusBean.getOrderType();
        createOrderBean = new CreateOrderBean();
        createOrderBean.setPayMoney(orderStatusBean.getPayMoney());
        createOrderBean.setOrderId(orderStatusBean.getOrderId());
        createOrderBean.setClassifyName(orderStatusBean.getClassifyName());
        createOrderBean.setOrderClassify(orderStatusBean.getOrderClassify());
        createOrderBean.setOrderDescribe(orderStatusBean.getOrderDescribe());
        createOrderBean.setOrderTime(orderStatusBean.getOrderTime());
        createOrderBean.setClassify(orderStatusBean.getClassify());
        createOrderBean.setOrderNo(orderStatusBean.getOrderNo());
        createOrderBean.setIntegral(orderStatusBean.getIntegral());
        adapter = new OrderStatusAdapter(getActivity(), list);
        pullToRefreshListView.setAdapter(adapter);
    }

    /**
     * 获取订单流程
     */
    public void net_OrderStatus() {
        LogUtil.showLog("orderId = " + orderId);
        RequestCall call = OkHttpUtils
                .post()
                .url(Urls.orderQueryFlowUrl)
                .addHeader("token", "" + SPTools.get(getActivity(), "token", ""))
                .addParams("orderId", orderId)
                .build();
        call.execute(new BaseCallBack(getActivity()) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(getActivity(), e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    // Data is a JSON string; a null value or the literal text "null" is treated as
                    // no data and leaves the screen as it was.
                    if (response.getData() != null && !response.getData().equals("null")) {
                        orderStatusBean = new Gson().fromJson(response.getData(), OrderStatusBean.class);
                        // Example: status "01" with paySuccessAndWaitData false shows ll1; status
                        // "01" with the flag true, or any other status, hides it.
                        if ("01".equals(orderStatusBean.getOrderStatus()) && !paySuccessAndWaitData) {
                            ll1.setVisibility(View.VISIBLE);
                        } else {
                            ll1.setVisibility(View.GONE);
                        }
                        list.clear();
                        if (orderStatusBean.getList() != null) {
                            list.addAll(orderStatusBean.getList());
                        }
                        setData();
                    }
                } else {
                    // Any ret other than 1 only shows the server message; the list and buttons
                    // keep their previous state.
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }
            }
        });
    }

    /**
     * 待付款取消
     */
    public void net_orderCancel() {
        LogUtil.showLog("orderId = " + orderId);
        RequestCall call = OkHttpUtils
                .post()
                .url(Urls.orderCancelUrl)
                .addHeader("token", "" + SPTools.get(getActivity(), "token", ""))
                .addParams("orderId", orderId)
                .build();
        call.execute(new BaseCallBack(getActivity()) {
            // These empty overrides replace BaseCallBack's own onBefore and onAfter for this
            // request only.
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(getActivity(), e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                    // Marks the order list for reload on its next resume, then reloads this
                    // screen's flow in place so the buttons match the new status.
                    OrderFragment.is_flash = "1";
                    //刷新订单
                    net_OrderStatus();
                } else {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }
            }
        });
    }


    /**
     * 已付款退款
     */
    public void net_refund() {
        LogUtil.showLog("orderId = " + orderId);
        // Builds the same request as net_orderCancel; they differ only in what happens on success.
        RequestCall call = OkHttpUtils
                .post()
                .url(Urls.orderCancelUrl)
                .addHeader("token", "" + SPTools.get(getActivity(), "token", ""))
                .addParams("orderId", orderId)
                .build();
        call.execute(new BaseCallBack(getActivity()) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(getActivity(), e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                    OrderFragment.is_flash = "1";
                    // Success closes the host activity instead of reloading, so the reloading is
                    // left to the flagged order list.
                    getActivity().finish();
                } else {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay://支付
                // The bean travels as a Serializable extra under "createOrderBean", and orderType
                // as a separate string extra; both come from the last successful status response.
                Intent intent = new Intent(getActivity(), PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("createOrderBean", createOrderBean);
                intent.putExtras(bundle);
                intent.putExtra("orderType", orderType);
                startActivity(intent);
                break;
            case R.id.tv_cancle://取消
                // The request is sent only from the dialog's right button; it runs asynchronously,
                // so the dialog is dismissed at once without waiting for the result.
                final Dialog dialog_cancle = ZUtils.createTwoBtnDiolog(getActivity(), "确定取消吗?");
                dialog_cancle.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        net_orderCancel();
                        dialog_cancle.dismiss();
                    }
                });
                break;
            case R.id.tv_refund://退款
                // Same confirm pattern as cancel, but it leads to net_refund, which closes the
                // screen on success.
                final Dialog dialog_refund = ZUtils.createTwoBtnDiolog(getActivity(), "确定退款吗?");
                dialog_refund.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        net_refund();
                        dialog_refund.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }
}
