/*
 * Shows one order's details. The fragment arguments supply the order id and classify code,
 * net_OrderDetail posts them with the stored token, and a successful reply is parsed into an
 * OrderDetailBean that setData copies into the views. The public static is_flash flag is a reload
 * request that onResume checks. The loaded bean also drives the agent phone button and the click
 * that opens the insurance detail screen, so both do nothing useful until a reply has been parsed.
 */
package com.midedor.chefu.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.OrderDetailBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.activity.InsuranceOrderDetailActivity;
import com.midedor.chefu.app.ui.activity.OrderMsgActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 订单详情
 */
public class OrderDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Public and static, so any code can set it to "1" to make the next onResume reload the
     * details; onResume then puts it back to "0".
     */
    public static String is_flash="0";
    private ScrollView scrollView;
    private View mView;
    /**
     * Filled from the fragment arguments in onCreateView; orderId and orderClassify become the
     * parameters of the detail request.
     */
    private String orderId="",orderClassify="",payMoney="",payTime="",offerOrderId="";
    private ImageView iv_order,ivDetail;
    private TextView tv_orderNo,tv_orderDate,tv_name,
            tv_type,tv_payMoney,tv_payWay,tv_agent,tv_agentNo,tv_orderTypeDes,
            tv_voucherRollMoney,tv_practicalMoney;
    private LinearLayout ll_dby,ll_detail;
    private ImageView iv_agentPhone;

    /**
     * Null until the first successful reply and replaced by each later reload; setData, the phone
     * click and onClick all read it.
     */
    private OrderDetailBean orderDetailBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        // initView only binds views, so it can run first; the request needs orderId and
        // orderClassify, so it is sent only after they are read.
        initView();
        Bundle bundle = getArguments();
        if (bundle !=null){
            orderId = bundle.getString("orderId");
            orderClassify = bundle.getString("orderClassify");
            payMoney = bundle.getString("payMoney");
            payTime = bundle.getString("payTime");
            offerOrderId = bundle.getString("offerOrderId");
        }
        net_OrderDetail();
        return mView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Comparing from the literal keeps a null flag from throwing. The first load already
        // happened in onCreateView, so this branch only serves later reload requests.
        if ("1".equals(is_flash)){
            net_OrderDetail();
            is_flash = "0";
        }
    }

    private void initView(){
        scrollView = (ScrollView) mView.findViewById(R.id.scrollView);
        iv_order = (ImageView) mView.findViewById(R.id.iv_order);
        tv_name = (TextView) mView.findViewById(R.id.tv_name);
        tv_type = (TextView) mView.findViewById(R.id.tv_type);
        tv_orderTypeDes = (TextView) mView.findViewById(R.id.tv_orderTypeDes);
        tv_payMoney = (TextView) mView.findViewById(R.id.tv_payMoney);
        tv_agent = (TextView) mView.findViewById(R.id.tv_agent);
        tv_agentNo = (TextView) mView.findViewById(R.id.tv_agentNo);
        iv_agentPhone = (ImageView) mView.findViewById(R.id.iv_agentPhone);
        tv_orderNo = (TextView) mView.findViewById(R.id.tv_orderNo);
        tv_orderDate = (TextView) mView.findViewById(R.id.tv_orderDate);
        tv_payWay = (TextView) mView.findViewById(R.id.tv_payWay);
        ivDetail =(ImageView) mView.findViewById(R.id.iv_detail);
        tv_voucherRollMoney = (TextView) mView.findViewById(R.id.tv_voucherRollMoney);
        tv_practicalMoney = (TextView) mView.findViewById(R.id.tv_practicalMoney);
        ll_detail= (LinearLayout) mView.findViewById(R.id.ll_detail);
        ll_detail.setOnClickListener(this);
        ll_dby = (LinearLayout) mView.findViewById(R.id.ll_dby);
        // Visibility is decided once, when the view is built, from ZUtils.isNetWork; setData never
        // changes it, so a page hidden here stays hidden after a reply.
        if (!ZUtils.isNetWork(getActivity())){
            scrollView.setVisibility(View.GONE);
        }else {
            scrollView.setVisibility(View.VISIBLE);
        }
    }
    private void setData() {
        // The classify code picks the icon and whether the agent block ll_dby is shown. For
        // example, "03" hides ll_dby and reveals ivDetail, while "01" shows ll_dby and fills the
        // agent name, number and phone button. An unknown code keeps the layout defaults, and only
        // the common fields below are set.
        if ("04".equals(orderDetailBean.getClassifyCode())){
            iv_order.setImageResource(R.mipmap.ic_order_oil);
            ll_dby.setVisibility(View.GONE);
        }else if ("03".equals(orderDetailBean.getClassifyCode())){
            iv_order.setImageResource(R.mipmap.ic_order_insurance);
            ll_dby.setVisibility(View.GONE);
            ivDetail.setVisibility(View.VISIBLE);
        }else if ("02".equals(orderDetailBean.getClassifyCode())){
            iv_order.setImageResource(R.mipmap.ic_order_violation);
            ll_dby.setVisibility(View.GONE);
        }else if ("01".equals(orderDetailBean.getClassifyCode())){
            iv_order.setImageResource(R.mipmap.ic_order_todo);
            ll_dby.setVisibility(View.VISIBLE);
            tv_agent.setText(orderDetailBean.getAgent());
            tv_agentNo.setText(orderDetailBean.getAgentNo());
            iv_agentPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The host activity receives the phone number before the empty check, so it
                    // gets the value even when it is empty and no call is started.
                    OrderMsgActivity activity = (OrderMsgActivity) getActivity();

                    activity.setPhoneNum(orderDetailBean.getAgentPhone());
                    String agentPhone = orderDetailBean.getAgentPhone();
                    if (TextUtils.isEmpty(agentPhone)){
                        return;
                    }
                    Utils2.testCallPhone(getActivity(),agentPhone);

                }
            });
        }
        // Amounts are shown as the yuan sign followed by the raw string from the bean, with no
        // formatting.
        tv_name.setText(orderDetailBean.getClassifyName());
        tv_type.setText(orderDetailBean.getOrderType());
        tv_orderTypeDes.setText(orderDetailBean.getOrderTypeDes());
        tv_payMoney.setText("￥"+orderDetailBean.getPayMoney());
        tv_voucherRollMoney.setText("￥"+orderDetailBean.getVoucherRollMoney());
        tv_practicalMoney.setText("￥"+orderDetailBean.getPracticalMoney());
        tv_orderNo.setText(orderDetailBean.getOrderNo());
        tv_orderDate.setText(orderDetailBean.getOrderDate());
        tv_payWay.setText(orderDetailBean.getPayWay());
    }

    /**
     * 订单详情接口
     */
    public void net_OrderDetail() {
        LogUtil.showLog("orderId = " + orderId + ",orderClassify = " + orderClassify);
        RequestCall build = OkHttpUtils.post().url(Urls.orderDetailUrl)
                .addHeader("token", "" + SPTools.get(getActivity(), "token", ""))
                .addParams("orderId", orderId)
                .addParams("orderClassify", orderClassify)
                .build();
        build.execute(new BaseCallBack(getActivity()) {

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(getActivity(),e);
            }

            @Override
            public void onResponse(BaseBean response) {

                // A ret of 1 means success; any other ret shows the server message and leaves the
                // current details on screen.
                if (response.getRet() == 1) {
                    // A null data field or the literal text "null" means there is nothing to show,
                    // so the previous bean and views are kept.
                    if (null != response.getData() && !response.getData().equals("null")) {
                        orderDetailBean = new Gson().fromJson(response.getData(), OrderDetailBean.class);
                        setData();
                    }
                } else {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_detail:
                // Only an insurance order ("03") opens the detail screen, and its id comes from
                // the loaded bean, not from the offerOrderId argument. Before the first reply the
                // click does nothing.
                if (orderDetailBean != null && "03".equals(orderDetailBean.getClassifyCode())){
                    startActivity(new Intent(getContext(),InsuranceOrderDetailActivity.class)
                            .putExtra("offerOrderId",orderDetailBean.getOfferOrderId()));
                }
                break;
        }
    }
}
