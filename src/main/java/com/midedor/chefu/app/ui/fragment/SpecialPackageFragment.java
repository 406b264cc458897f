/*
 * Shows a list of special recharge packages, works out the amount to pay after a voucher, collects
 * a delivery address on a first payment, and places the order. net_specialHome loads a
 * SpecialHomeBean and setData binds it to the grid and the address section. Grid taps and the
 * address and voucher screens (request codes 1001 and 1002) update the shared fields sellingPrice,
 * money, voucherId, address_id and rechargeKindId. The confirm button sends these through
 * net_placeOrder, which opens PayActivity on success. The is_refresh flag decides whether onResume
 * reloads the data.
 */
package com.midedor.chefu.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.bean.SpecialHomeBean;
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
import com.midedor.chefu.app.ui.adapter.SpecialPacageAdepter;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SpecialPackageFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private View mView;
    private GridViewNoScroll gv_fast_rechange;
    private SpecialPacageAdepter specialPacageAdepter;

    private TextView tv_money_surplus, tv_rerurn_money, tv_pay_needed, tv_original_price;
    private TextView tv_username, tv_phone_num, tv_address, tv_voucher_name;
    private Button btn_ensure;
    private LinearLayout ll_question;
    private LinearLayout ll_pay, ll_first;
    private LinearLayout ll_addess_exist, ll_addess_none, ll_use_voucher;
    private TextView tv_agreement;
    private ScrollView scrollView;//主体布局
    /**
     * Selling price of the tapped package, set in onItemClick and reset to 0.0 when the fragment
     * is shown again or an order succeeds.
     */
    private Double sellingPrice;//优惠前价格,
    /**
     * Discount from a voucher picked on the voucher screen; onItemClick falls back to the bean's
     * default voucher amount only while this is 0.
     */
    private Double money;//优惠的金额,0表示没有优惠券信息，默认为0。实际支付金额为优惠前的金额-优惠的金额。
    private String address_id;//地址ID
    private String voucherId;//优惠券ID,""表示没有代金券
    private String rechargeKindId;//充值种类ID
    private boolean is_hidden;
    private SpecialHomeBean specialHomeBean;
    /**
     * Package list shared with the adapter; net_specialHome clears and refills this same instance
     * rather than replacing it.
     */
    private List<SpecialHomeBean.SpecialWayBean> specialWayBeen=new ArrayList<>();

    /**
     * Reload flag: 2 after view creation, 1 after any activity result, 0 after a successful order;
     * onResume reloads only on 0, so returning from PayActivity refreshes the data while returning
     * from the address or voucher screen keeps the user's choices.
     */
    public int is_refresh;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_special_package, container, false);
        initView();
        // Value 2 stops onResume from loading on first display.
        is_refresh=2;
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (is_refresh==0){
            net_specialHome();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        is_hidden = hidden;
        if (!hidden) {
            net_specialHome();
            sellingPrice=0.0;
            money=0.0;
            tv_pay_needed.setText("0");
            tv_original_price.setText("");
            tv_voucher_name.setText("");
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
        ll_addess_exist = (LinearLayout) mView.findViewById(R.id.ll_addess_exist);
        ll_addess_none = (LinearLayout) mView.findViewById(R.id.ll_addess_none);
        ll_use_voucher = (LinearLayout) mView.findViewById(R.id.ll_use_voucher);
        ll_use_voucher.setOnClickListener(this);
        tv_rerurn_money = (TextView) mView.findViewById(R.id.tv_rerurn_money);
        tv_money_surplus = (TextView) mView.findViewById(R.id.tv_money_surplus);
        tv_username = (TextView) mView.findViewById(R.id.tv_username);
        tv_phone_num = (TextView) mView.findViewById(R.id.tv_phone_num);
        tv_address = (TextView) mView.findViewById(R.id.tv_address);
        tv_original_price = (TextView) mView.findViewById(R.id.tv_original_price);
        // Strike-through marks this as the pre-discount price shown beside the amount to pay.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_voucher_name = (TextView) mView.findViewById(R.id.tv_voucher_name);
        tv_pay_needed = (TextView) mView.findViewById(R.id.tv_pay_needed);
        tv_agreement = (TextView) mView.findViewById(R.id.tv_agreement);
        String agreement = getString(R.string.tv_agreement_rechange);
        SpannableStringBuilder style = new SpannableStringBuilder(agreement);
        // Colours the last 6 characters of the agreement string; SPAN_EXCLUSIVE_INCLUSIVE also
        // colours any text later inserted at the span's end.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#43A5FF")), agreement.length() - 6, agreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_agreement.setText(style);
        tv_agreement.setOnClickListener(this);
    }

    /**
     * Binds the loaded bean to the views; it expects specialHomeBean to be set and specialWayBeen
     * already filled by net_specialHome.
     */
    private void setData() {
        // An empty balance from the server is shown as "0" instead of a blank field.
        if (specialHomeBean.getOilCardBalance().equals("")) {
            tv_money_surplus.setText("0");
        } else {
            tv_money_surplus.setText(specialHomeBean.getOilCardBalance());
        }
        if (specialHomeBean.getOilCardBackMoney().equals("")){
            tv_rerurn_money.setText("0");
        }else {
            tv_rerurn_money.setText(specialHomeBean.getOilCardBackMoney());
        }
        gv_fast_rechange = (GridViewNoScroll) mView.findViewById(R.id.gv_special_package);
        // A new adapter is built on each load over the shared list, which also drops any previous
        // selection state.
        specialPacageAdepter = new SpecialPacageAdepter(getContext(), specialWayBeen);
        gv_fast_rechange.setAdapter(specialPacageAdepter);
        gv_fast_rechange.setOnItemClickListener(this);
        // Runs after setAdapter so the sizing helper can see the adapter's items.
        GridViewTools.setListViewHeightBasedOnChildren(getContext(), gv_fast_rechange);
        tv_voucher_name.setText(specialHomeBean.getVoucherName());
        // Mark "0" means a first payment, which needs a delivery address; "1" hides the whole
        // address block, and any other value leaves visibility as it was.
        if (specialHomeBean.getFirstPayMark().equals("0")) {
            ll_first.setVisibility(View.VISIBLE);
            // With no address on file, only the "add address" row is shown and it gets the click
            // listener.
            if ("".equals(specialHomeBean.getAddress())) {
                ll_addess_none.setVisibility(View.VISIBLE);
                ll_addess_exist.setVisibility(View.GONE);
                ll_addess_none.setOnClickListener(this);
            } else {
                ll_addess_none.setVisibility(View.GONE);
                ll_addess_exist.setVisibility(View.VISIBLE);
                ll_addess_exist.setOnClickListener(this);
                tv_username.setText("收货人: " + specialHomeBean.getName());
                tv_phone_num.setText(specialHomeBean.getPhone());
                tv_address.setText("收货地址:"+ specialHomeBean.getAddress());

            }
            // Default address id for the order, replaced if the user picks another address on the
            // 1001 screen.
            address_id = specialHomeBean.getAddressId();
        } else if (specialHomeBean.getFirstPayMark().equals("1")) {
            ll_first.setVisibility(View.GONE);
            ll_addess_none.setVisibility(View.GONE);
            ll_addess_exist.setVisibility(View.GONE);
        }
        // Default voucher id from the server; a voucher chosen via request 1002 overwrites it.
        voucherId=specialHomeBean.getVoucherId();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before onResume when coming back from a launched screen, so setting 1 here prevents
        // a reload that would wipe the user's choice.
        is_refresh=1;
        // The address screens answer with result code 1001; the extras "id", "name", "phone" and
        // "address" replace the shown address.
        if (requestCode==1001&&resultCode==1001){
            ll_addess_none.setVisibility(View.GONE);
            ll_addess_exist.setVisibility(View.VISIBLE);
            ll_addess_exist.setOnClickListener(this);
            address_id=data.getStringExtra("id");
            tv_username.setText("收货人: " + data.getStringExtra("name"));
            tv_phone_num.setText(data.getStringExtra("phone"));
            tv_address.setText("收货地址:"+ data.getStringExtra("address"));
        }else if (requestCode==1002&&resultCode==1002){
            // A voucher result without data sets the amount to "0", which net_placeOrder then
            // refuses to submit.
            if (data == null) {
                tv_pay_needed.setText("0");
            } else {
                voucherId=data.getStringExtra("id");
                tv_voucher_name.setText(data.getStringExtra("name"));
                money=Double.valueOf(data.getStringExtra("money"));
                // Example: sellingPrice 100 and voucher money 30 give "70.00"; voucher money 120
                // gives a negative pay, shown as "0".
                Double pay=sellingPrice-money;
                tv_pay_needed.setText(pay <= 0 ? "0" : String.format("%.2f", pay));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Item 0 gets its selected background here, and tapping any other item resets item 0 to
        // unselected; changeState on the adapter handles the other items.
        if (position == 0) {
            view.setBackgroundResource(R.drawable.text_fast_rechange_selected);
        } else {
            adapterView.getChildAt(0).setBackgroundResource(R.drawable.text_fast_rechange_unselected);
        }
        String voucherMoney;
        Double pay;
        // An empty default voucher amount counts as a 0 discount.
        if (specialHomeBean.getVoucherMoney().equals("")){
            voucherMoney="0";
        }else{
            voucherMoney=specialHomeBean.getVoucherMoney();
        }
        // While no voucher was picked on the voucher screen, the bean's default voucher amount is
        // deducted; otherwise the picked voucher's money is.
        if (money==0){
            sellingPrice = Double.valueOf(specialWayBeen.get(position).getSellingPrice());
            // Example: selling price "50" and default voucher "10" give pay 40.0, shown as
            // "40.00", with the practical money shown struck through as "￥" plus two decimals.
            pay = sellingPrice - Double.valueOf(voucherMoney);
        }else{
            sellingPrice = Double.valueOf(specialWayBeen.get(position).getSellingPrice());
            pay=sellingPrice-money;
        }
        Double practicalMoney=Double.valueOf(specialWayBeen.get(position).getPracticalMoney());
        // The tapped package's id is what net_placeOrder sends as rechargeKindId.
        rechargeKindId=specialWayBeen.get(position).getRechargeKindId();
        tv_pay_needed.setText(pay <= 0 ? "0" : String.format("%.2f", pay));
        // When pay is 0 or less, the struck-through price is cleared so no discount is shown.
        tv_original_price.setText(pay <=0 ? "" : "￥"+String.format("%.2f", practicalMoney));
        adapterView.postInvalidate();
        specialPacageAdepter.changeState(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_question://常见问题
                Intent questionIntent = new Intent(getActivity(), WebViewActivity.class);
                questionIntent.putExtra("toolBarName", getString(R.string.question_title));
                questionIntent.putExtra("webUrl", Urls.QUESTION_COMMON);
                startActivity(questionIntent);
                break;
            case R.id.btn_ensure:
                net_placeOrder();
                break;
            case R.id.ll_addess_none://没有地址,和首次充值，则跳到添加地址页面
                Intent intent = new Intent(getActivity(), AddAddressActivity.class);
                intent.putExtra("type", "add");
                // Request code 1001 is shared with the select-address screen; onActivityResult
                // handles both the same way.
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_addess_exist://有地址跳到选择地址页面
                startActivityForResult(new Intent(getActivity(), SelectAddressActivity.class), 1001);
                break;
            case R.id.ll_use_voucher://使用代金券
                Intent intent1 = new Intent(getActivity(), SelectVoucherActivity.class);
                // The fixed product type "0101" is passed so the voucher screen can filter
                // vouchers for this product.
                intent1.putExtra("productType", "0101");
                startActivityForResult(intent1, 1002);
                break;
            case R.id.tv_agreement:
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                intent2.putExtra("toolBarName", "充值条款");
                intent2.putExtra("webUrl", Urls.rechargeTerms);
                startActivity(intent2);
                break;
        }
    }
    /**
     * Posts to the special home endpoint with the stored token; an empty default turns into ""
     * through the string concatenation.
     */
    public void net_specialHome() {
        RequestCall call = OkHttpUtils.post().url(Urls.specialHomeUrl)
                .addHeader("token", SPTools.get(getActivity(), "token", "")+"")
                .build();
        call.execute(new BaseCallBack(getActivity()) {

            @Override
            public void onBefore(Request request) {
                // The cast requires the host to be OilActivity, and the finishing check avoids
                // touching a closing activity's progress dialog.
                OilActivity activity= (OilActivity) getActivity();
                if (null!=activity&&!activity.isFinishing()){
                    activity.showProgress();
                }
            }

            @Override
            public void onAfter() {
                OilActivity activity= (OilActivity) getActivity();
                if (null!=activity&&!activity.isFinishing()){
                    activity.disMissProgress();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The error message appears only while the fragment is visible, but the content
                // and pay bar are hidden either way so stale data is not left on screen.
                if (!is_hidden){
                    LogUtil.showLog("SpecialPackageFragment onError");
                    NetErrorTools.onError(getActivity(), e);
                }
                scrollView.setVisibility(View.GONE);
                ll_pay.setVisibility(View.GONE);
                OilActivity activity= (OilActivity) getActivity();
                if (null!=activity&&!activity.isFinishing()){
                    activity.disMissProgress();
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                // Only ret 1 counts as success; data that is null or the literal text "null" shows
                // the server message and leaves the current views as they are.
                if (response.getRet() == 1) {
                    scrollView.setVisibility(View.VISIBLE);
                    if (response.getData() == null || response.getData().equals("null")) {
                        ToastUitl.showToast(getActivity(), response.getMessage());
                        return;
                    }
                    specialHomeBean=new Gson().fromJson(response.getData(),SpecialHomeBean.class);
                    // The list and views are refreshed and the pay bar shown only when the package
                    // list is present.
                    if (specialHomeBean.getSpecialWay()!=null){
                        specialWayBeen.clear();
                        specialWayBeen.addAll(specialHomeBean.getSpecialWay());
                        setData();
                        ll_pay.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }
            }
        });
    }

    /**
     * Checks the selection, then posts the order with rechargeKindId, addressId, voucherId and the
     * fixed codes "04" and "0402".
     */
    public void net_placeOrder() {
        // A first payment (mark "0") is refused unless an address id is known.
        if (specialHomeBean != null && specialHomeBean.getFirstPayMark().equals("0")) {
            //首次充值需要收货地址
            if (address_id == null || address_id.equals("")) {
                ToastUitl.showToast(getActivity(), "地址有误，请确认后再次提交");
                return;
            }

        }
        // The shown amount doubles as the selection check: it stays "0" until a package is tapped
        // or when the discount covers the full price.
        if (tv_pay_needed.getText().equals("0")) {
            ToastUitl.showToast(getActivity(), "支付金额必须大于0元");
            return;
        }
        // Null ids are sent as empty strings; an empty voucherId means no voucher.
        if (address_id == null) {
            address_id = "";
        }
        if (voucherId == null) {
            voucherId = "";
        }
        LogUtil.showLog(rechargeKindId + "," + address_id + "," + voucherId);
        RequestCall call = OkHttpUtils.post().url(Urls.placeOrderUrl)
                .addHeader("token", SPTools.get(getActivity(), "token", "")+"")
                .addParams("rechargeKindId", rechargeKindId)
                .addParams("addressId", address_id)
                .addParams("parentCode", "04")
                .addParams("voucherId", voucherId)
                .addParams("code", "0402")
                .build();
        call.execute(new BaseCallBack(getActivity()) {

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    if (response.getData() == null || response.getData().equals("null")) {
                        ToastUitl.showToast(getActivity(), response.getMessage());
                        return;
                    }
                    // After a successful order the next onResume reloads, and the price state is
                    // cleared so the same selection cannot be resubmitted.
                    is_refresh=0;
                    money=0.0;
                    sellingPrice=0.0;
                    tv_pay_needed.setText("0");
                    tv_voucher_name.setText("");
                    tv_original_price.setText("");
                    // The stored "jump_key" value 2 is left for other screens to read later.
                    SPTools.put(getActivity(),"jump_key",2);
                    CreateOrderBean createOrderBean=new Gson().fromJson(response.getData(),CreateOrderBean.class);
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("createOrderBean", createOrderBean);
                    intent.putExtras(bundle);
                    // The order type matches the "code" parameter sent with the order.
                    intent.putExtra("orderType", "0402");
                    startActivity(intent);
                } else {
                    ToastUitl.showToast(getActivity(),response.getMessage());
                }
            }
        });
    }
}
