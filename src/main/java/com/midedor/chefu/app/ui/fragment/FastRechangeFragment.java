/*
 * Runs a recharge screen hosted by OilActivity. net_fastHome loads the page data into
 * fastRechangeBean and rechargeWay, and setData then fills the option grid, the balance, the
 * address section and the default voucher. Picking an option in onItemClick, or a voucher in
 * onActivityResult, recomputes the amount due from the shared fields sellingPrice, money and
 * givePrice. net_placeOrder then posts the chosen option, address and voucher and opens
 * PayActivity. fastRechangeBean must have loaded before an item is tapped or the order button is
 * pressed, and is_refresh decides whether onResume reloads the page.
 */
package com.midedor.chefu.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.bean.FastRechangeBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.GridViewNoScroll;
import com.midedor.chefu.app.tools.GridViewTools;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.activity.AddAddressActivity;
import com.midedor.chefu.app.ui.activity.OilActivity;
import com.midedor.chefu.app.ui.activity.PayActivity;
import com.midedor.chefu.app.ui.activity.SelectAddressActivity;
import com.midedor.chefu.app.ui.activity.SelectVoucherActivity;
import com.midedor.chefu.app.ui.activity.WebViewActivity;
import com.midedor.chefu.app.ui.adapter.FastRechangeAdepter;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 油卡快充
 */
public class FastRechangeFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {


    /**
     * Root view inflated in onCreateView; every findViewById in this class goes through it.
     */
    private View mView;
    private FastRechangeBean fastRechangeBean;
    /**
     * Single list instance handed to the adapter; reloads refill it in place with clear and
     * addAll.
     */
    private List<FastRechangeBean.RechargeWayBean> rechargeWay = new ArrayList<>();
    private GridViewNoScroll gv_fast_rechange;
    private FastRechangeAdepter fastRechangeAdepter;
    private LinearLayout ll_question;
    private Button btn_ensure;
    private LinearLayout ll_use_voucher;
    /**
     * money is the amount of the voucher picked in SelectVoucherActivity, and 0 means none was
     * picked. sellingPrice is the price of the selected option, and givePrice is the bonus shown
     * for it.
     */
    private Double money, sellingPrice, givePrice;
    /**
     * Starts as the bean's voucher on each load, is replaced by a voucher the user picks, and is
     * sent with the order.
     */
    private String voucherId;
    /**
     * Set only when the user taps a grid option; it identifies the option sent in the order.
     */
    private String rechargeKindId;
    /**
     * Filled from the loaded bean or from the address picker result; net_placeOrder requires it
     * when the bean's first-pay mark is "0".
     */
    private String address_id;
    private TextView tv_voucher_name, tv_money_surplus, tv_pay_needed, tv_agreement;
    private LinearLayout ll_addess_none, ll_addess_exist;
    private TextView tv_username, tv_phone_num, tv_address;
    private LinearLayout ll_first;
    private LinearLayout ll_pay;
    private ScrollView scrollView;
    /**
     * Tracks onHiddenChanged so load errors are only reported while the fragment is visible.
     */
    private boolean is_hidden;
    private TextView tv_original_price;
    /**
     * When 0, the next onResume reloads the page and sets it to 1. onActivityResult sets it to 1,
     * and a successful order sets it back to 0.
     */
    public int is_refresh;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_fast_rechange, container, false);

        // initView must run first because initData writes to tv_pay_needed and tv_original_price.
        initView();
        initData();

        return mView;
    }

    /**
     * Resets the amounts and their labels to zero; it runs once, when the view is created.
     */
    private void initData() {

        sellingPrice = 0.0;
        givePrice = 0.0;
        money = 0.0;
        is_refresh = 0;
        tv_pay_needed.setText("0");
        tv_original_price.setText("赠送0元");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a picker runs onActivityResult before onResume, so is_refresh is already
        // 1 and the reload is skipped. The picked address or voucher is therefore not overwritten.
        if (is_refresh == 0) {
            net_fastHome();
            is_refresh = 1;
        }
    }

    //做导航，隐藏时
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        is_hidden = hidden;
        if (!hidden) {

            // Showing the fragment again always reloads and clears the amounts and the voucher
            // label. voucherId itself is only replaced when setData runs on a successful response.
            net_fastHome();
            sellingPrice = 0.0;
            givePrice = 0.0;
            money = 0.0;
            tv_pay_needed.setText("0");
            tv_original_price.setText("赠送0元");
            tv_voucher_name.setText("");
            LogUtil.showLog("hidden = FastRechangeFragment");

        }
    }

    private void initView() {
        scrollView = (ScrollView) mView.findViewById(R.id.scrollView);
        ll_pay = (LinearLayout) mView.findViewById(R.id.ll_pay);
        ll_first = (LinearLayout) mView.findViewById(R.id.ll_first);
        ll_question = (LinearLayout) mView.findViewById(R.id.ll_question);
        ll_question.setOnClickListener(this);

        btn_ensure = (Button) mView.findViewById(R.id.btn_ensure);
        btn_ensure.setOnClickListener(this);

        ll_use_voucher = (LinearLayout) mView.findViewById(R.id.ll_use_voucher);
        ll_use_voucher.setOnClickListener(this);

        tv_voucher_name = (TextView) mView.findViewById(R.id.tv_voucher_name);
        tv_money_surplus = (TextView) mView.findViewById(R.id.tv_money_surplus);
        tv_pay_needed = (TextView) mView.findViewById(R.id.tv_pay_needed);
        tv_agreement = (TextView) mView.findViewById(R.id.tv_agreement);

        String text = getString(R.string.tv_agreement_rechange);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#43A5FF"));
        // Colours the last six characters of the agreement text, so the string must be at least
        // six characters long or the span start would be negative. EXCLUSIVE_INCLUSIVE means text
        // appended at the end would also take the colour.
        int position = text.length() - 6;
        builder.setSpan(span, position, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_agreement.setText(builder);
        tv_agreement.setOnClickListener(this);

        ll_addess_exist = (LinearLayout) mView.findViewById(R.id.ll_addess_exist);
        ll_addess_none = (LinearLayout) mView.findViewById(R.id.ll_addess_none);

        tv_username = (TextView) mView.findViewById(R.id.tv_username);
        tv_phone_num = (TextView) mView.findViewById(R.id.tv_phone_num);
        tv_address = (TextView) mView.findViewById(R.id.tv_address);

        tv_original_price = (TextView) mView.findViewById(R.id.tv_original_price);


    }

    /**
     * Runs after each successful load and builds a new adapter over rechargeWay each time. An
     * empty balance string is shown as "0".
     */
    private void setData() {
        if (fastRechangeBean.getOilCardBalance().equals("")) {
            tv_money_surplus.setText("0");
        } else {
            tv_money_surplus.setText(fastRechangeBean.getOilCardBalance());
        }

        gv_fast_rechange = (GridViewNoScroll) mView.findViewById(R.id.gv_fast_rechange);

        fastRechangeAdepter = new FastRechangeAdepter(getContext(), rechargeWay);
        gv_fast_rechange.setAdapter(fastRechangeAdepter);
        gv_fast_rechange.setOnItemClickListener(this);

        //动态设置listview的高度
        GridViewTools.setListViewHeightBasedOnChildren(getContext(), gv_fast_rechange);

        // "0" shows the first-recharge section with either the empty-address prompt or the saved
        // address. "1" hides all of it, and any other value leaves visibility as it was.
        if (fastRechangeBean.getFirstPayMark().equals("0")) {
            //是否首次充值，0：首次，1：非首次
            ll_first.setVisibility(View.VISIBLE);

            if ("".equals(fastRechangeBean.getAddress())) {
                ll_addess_none.setVisibility(View.VISIBLE);
                ll_addess_exist.setVisibility(View.GONE);
                ll_addess_none.setOnClickListener(this);

            } else {
                ll_addess_none.setVisibility(View.GONE);
                ll_addess_exist.setVisibility(View.VISIBLE);
                ll_addess_exist.setOnClickListener(this);

                tv_username.setText("收货人: " + fastRechangeBean.getName());
                tv_phone_num.setText(fastRechangeBean.getPhone());
                tv_address.setText("收货地址:" + fastRechangeBean.getAddress());
            }
            // Copied even when the address is empty; net_placeOrder then rejects a first recharge
            // with no address id.
            address_id = fastRechangeBean.getAddressId();

        } else if (fastRechangeBean.getFirstPayMark().equals("1")) {
            ll_first.setVisibility(View.GONE);
            ll_addess_none.setVisibility(View.GONE);
            ll_addess_exist.setVisibility(View.GONE);
        }

        // Each reload resets the voucher to the bean's default, discarding any earlier pick.
        voucherId = fastRechangeBean.getVoucherId();

    }


    /**
     * Computes the amount due for the tapped option. With no picked voucher (money 0) it subtracts
     * the bean's voucherMoney, otherwise the picked voucher amount. Example: selling price 100 and
     * voucherMoney "20" give "80.00" due, with the bonus shown to two decimals. If the result is 0
     * or less, both the amount due and the bonus show "0".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //实际支付金额 = 当前选择的合计 - 已用代金券，若为负数，则为0

        if (position == 0) {
            // The grid's first child gets its background set directly: selected when it is the one
            // tapped, unselected otherwise. The other items' states go through changeState.
            view.setBackgroundResource(R.drawable.text_fast_rechange_selected);
        } else {
            parent.getChildAt(0).setBackgroundResource(R.drawable.text_fast_rechange_unselected);
        }

        String voucherMoney;
        // An empty voucherMoney string is treated as 0 so Double.valueOf does not fail.
        if (fastRechangeBean.getVoucherMoney().equals("")) {
            voucherMoney = "0";
        } else {
            voucherMoney = fastRechangeBean.getVoucherMoney();
        }

        Double pay = 0.0;

        givePrice = Double.valueOf(rechargeWay.get(position).getGivePrice());

        // Double.valueOf on the option strings throws NumberFormatException if the server sends
        // non-numeric prices.
        if (money == 0) {
            sellingPrice = Double.valueOf(rechargeWay.get(position).getSellingPrice());
            pay = sellingPrice - Double.valueOf(voucherMoney);

        } else {
            sellingPrice = Double.valueOf(rechargeWay.get(position).getSellingPrice());
            pay = sellingPrice - money;
        }

        //当选择相应的充值金额的时候，对应的余额卡种类型
        rechargeKindId = rechargeWay.get(position).getRechargeKindId();

        // The exact text "0" written here is what net_placeOrder checks to refuse an order with
        // nothing to pay.
        tv_pay_needed.setText(pay <= 0 ? "0" : String.format("%.2f", pay));
        tv_original_price.setText("赠送" + (pay <= 0 ? "0" : String.format("%.2f", givePrice)) + "元");

        parent.postInvalidate();
        fastRechangeAdepter.changeState(position);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_question:
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                intent2.putExtra("toolBarName", getString(R.string.question_title));
                intent2.putExtra("webUrl", Urls.QUESTION_COMMON);
                startActivity(intent2);

                break;
            case R.id.ll_addess_none:

                Intent intent3 = new Intent(getActivity(), AddAddressActivity.class);
                intent3.putExtra("type", "add");
                // Adding and selecting an address share request code 1001, and onActivityResult
                // handles both the same way.
                startActivityForResult(intent3, 1001);

                break;
            case R.id.ll_addess_exist:

                Intent intent4 = new Intent(getActivity(), SelectAddressActivity.class);
                startActivityForResult(intent4, 1001);

                break;
            case R.id.ll_use_voucher:
                Intent intent5 = new Intent(getActivity(), SelectVoucherActivity.class);
                intent5.putExtra("productType", "0101");
                // Voucher results come back under request code 1002 and update voucherId, money
                // and the amount due.
                startActivityForResult(intent5, 1002);

                break;
            case R.id.btn_ensure:
                net_placeOrder();
                break;

            case R.id.tv_agreement:
                //充值条款
                Intent intent6 = new Intent(getActivity(), WebViewActivity.class);
                intent6.putExtra("toolBarName", "充值条款");
                intent6.putExtra("webUrl", Urls.rechargeTerms);
                startActivity(intent6);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Marks the page as loaded so the onResume that follows keeps the values picked here.
        is_refresh = 1;
        LogUtil.showLog("onActivityResult");

        // A result is applied only when resultCode equals the request code; cancelled or other
        // results change nothing. In those branches data is read without a null check.
        if (requestCode == 1001) {
            if (resultCode == 1001) {
                ll_addess_none.setVisibility(View.GONE);
                ll_addess_exist.setVisibility(View.VISIBLE);
                ll_addess_exist.setOnClickListener(this);

                // Replaces the loaded address id and shows the address section with the returned
                // name, phone and address.
                address_id = data.getStringExtra("id");
                tv_username.setText("收货人: " + data.getStringExtra("name"));
                tv_phone_num.setText(data.getStringExtra("phone"));
                tv_address.setText("收货地址:" + data.getStringExtra("address"));
            }
        } else if (requestCode == 1002) {
            if (resultCode == 1002) {
                LogUtil.showLog("voucherId = " + data.getStringExtra("id") + ",tv_voucher_name = " + data.getStringExtra("name"));
                voucherId = data.getStringExtra("id");
                tv_voucher_name.setText(data.getStringExtra("name"));
                // Throws if the "money" extra is missing or non-numeric.
                money = Double.valueOf(data.getStringExtra("money"));
                Double pay = 0.0;

                // Uses the currently selected option's price. Example: price 100 and voucher 30
                // give "70.00". With no option chosen, sellingPrice is 0, so the label shows "0"
                // and ordering is blocked.
                pay = sellingPrice - money;
                tv_pay_needed.setText(pay <= 0 ? "0" : String.format("%.2f", pay));
                tv_original_price.setText("赠送" + (pay <= 0 ? "0" : String.format("%.2f", givePrice)) + "元");

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //网络请求：快充接口
    public void net_fastHome() {
        // The stored token is turned into a String by prefixing an empty string and sent as the
        // "token" header.
        RequestCall build = OkHttpUtils.post().url(Urls.fastHomeUrl)
                .addHeader("token", "" + SPTools.get(getActivity(), "token", ""))
                .build();
        build.execute(new BaseCallBack(getActivity()) {


            @Override
            public void onBefore(Request request) {
                // Casts the host to OilActivity, so the fragment must be hosted there. The
                // progress dialog is only touched while that activity is not finishing.
                OilActivity oilActivity = (OilActivity) getActivity();

                if (oilActivity != null && !oilActivity.isFinishing()) {
                    oilActivity.showProgress();
                }
            }

            @Override
            public void onAfter() {
                OilActivity oilActivity = (OilActivity) getActivity();

                if (oilActivity != null && !oilActivity.isFinishing()) {
                    oilActivity.disMissProgress();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (!is_hidden) {
                    LogUtil.showLog("FastRechangeFragment onError");

                    NetErrorTools.onError(getActivity(), e);
                }

                // On failure the content and the pay bar are hidden, and the progress dialog is
                // dismissed here as well as in onAfter.
                scrollView.setVisibility(View.GONE);
                ll_pay.setVisibility(View.GONE);

                OilActivity oilActivity = (OilActivity) getActivity();

                if (oilActivity != null && !oilActivity.isFinishing()) {
                    oilActivity.disMissProgress();
                }
            }

            @Override
            public void onResponse(BaseBean response) {

                // ret == 1 means success. A null data field or the literal text "null" is treated
                // as no data and shows the server message.
                if (response.getRet() == 1) {
                    scrollView.setVisibility(View.VISIBLE);

                    if (response.getData() != null && !response.getData().equals("null")) {
                        fastRechangeBean = new Gson().fromJson(response.getData(), FastRechangeBean.class);

                        // When the option list is missing, nothing is rendered and the pay bar
                        // keeps its previous visibility.
                        if (fastRechangeBean.getRechargeWay() != null) {

                            rechargeWay.clear();
                            rechargeWay.addAll(fastRechangeBean.getRechargeWay());

                            setData();

                            ll_pay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUitl.showToast(getActivity(), response.getMessage());
                    }
                } else {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }

            }
        });
    }


    //网络请求：下单接口
    public void net_placeOrder() {

        // For a first recharge (mark "0") an address id is required; otherwise the user gets a
        // toast and no request is sent.
        if (fastRechangeBean.getFirstPayMark().equals("0") && (address_id == null || address_id.equals(""))) {
            ToastUitl.showToast(getActivity(), "地址有误，请确认后再次提交");

        } else {
            // Null ids are normalised to empty strings before they go into the request parameters.
            if (address_id == null) {
                address_id = "";
            }
            if (voucherId == null) {
                voucherId = "";
            }
            // Compares the label text with "0", the value shown whenever nothing has been selected
            // or the voucher covers the whole price.
            if (tv_pay_needed.getText().equals("0")) {

                ToastUitl.showToast(getActivity(), "支付金额必须大于0元");
            } else {
                LogUtil.showLog(rechargeKindId+","+address_id+","+voucherId);

                // Posts the chosen option, address and voucher with fixed codes "04" and "0401";
                // "0401" is also passed to PayActivity as the order type.
                RequestCall build = OkHttpUtils.post().url(Urls.placeOrderUrl)
                        .addHeader("token", "" + SPTools.get(getActivity(), "token", ""))
                        .addParams("rechargeKindId", rechargeKindId)
                        .addParams("addressId", address_id)
                        .addParams("parentCode", "04")
                        .addParams("voucherId", voucherId)
                        .addParams("code", "0401")                       //0401快充
                        .build();

                build.execute(new BaseCallBack(getActivity()) {


                    @Override
                    public void onError(Call call, Exception e) {
                        NetErrorTools.onError(getActivity(), e);
                    }

                    @Override
                    public void onResponse(BaseBean response) {

                        if (response.getRet() == 1) {
                            if (response.getData() != null && !response.getData().equals("null")) {
                                // A successful order clears the amounts and sets is_refresh to 0,
                                // so coming back from PayActivity reloads the page.
                                is_refresh = 0;
                                money = 0.0;
                                givePrice = 0.0;
                                sellingPrice = 0.0;

                                tv_pay_needed.setText("0");
                                tv_voucher_name.setText("");
                                tv_original_price.setText("赠送0元");

                                // Saves the value 1 under "jump_key" with SPTools before the
                                // payment screen opens.
                                SPTools.put(getActivity(), "jump_key", 1);

                                // Parses the order returned in data and hands it to PayActivity as
                                // a Serializable extra.
                                CreateOrderBean createOrderBean = new Gson().fromJson(response.getData(), CreateOrderBean.class);

                                Intent intent = new Intent(getActivity(), PayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("createOrderBean", createOrderBean);
                                intent.putExtras(bundle);
                                intent.putExtra("orderType", "0401");   //0401快充

                                startActivity(intent);
                            } else {
                                ToastUitl.showToast(MyApp.getContext(), response.getMessage());
                            }
                        } else {
                            ToastUitl.showToast(MyApp.getContext(), response.getMessage());
                        }
                    }
                });
            }
        }

    }

}
