/*
 * Loads one insurance offer by its order id, shows its price lines in a list with a header and
 * footer, and lets the user pick a delivery address and a voucher before submitting a paid
 * insurance order. The detail request fills the shared fields (car, company, ref id, code, address
 * id, picture urls), and the submit request reads them later, so submitting relies on a successful
 * load first. Pickers return through onActivityResult by request code. Code 3 is shared by adding
 * an address and by the payment screen, and either one reloads the detail.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.bean.InsuranceOrderBean;
import com.midedor.chefu.app.bean.OfferListDetailBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.OfferListDetailAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Call;

/**
 * 报价单详情
 */

public class OfferListDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Header and footer views are added to this list in initView, so list positions include them.
     */
    private ListView lv_offer_list_detail;
    private LinearLayout ll_detail, ll_offer_bottom, ll_drivingCard;
    private TextView tv_insurance_price;
    private TextView tv_username, tv_phone_num, tv_address,tv_agreement;
    private LinearLayout ll_use_voucher, ll_addess, ll_addess_none, ll_call;
    private Button btn_sub_order;
    private String offerId;
    private List<OfferListDetailBean.PriceListBean> listdata;
    private OfferListDetailAdapter adapter;
    private OfferListDetailBean bean;
    private View footerView;
    /**
     * Ids collected from the detail response and the pickers. They are sent as form params when
     * the order is submitted.
     */
    private String address_id, voucher_id, car_id, companyId, refId;
    /**
     * Assigned here but not read by the code in this class.
     */
    private boolean isHaveAddress = true;
    private String TAG = "OfferListDetailActivity";
    private String zUrl, fUrl, cOwnerId, carPrice;
    private TextView tv_voucher_name;
    /**
     * Identity-card picture urls from the detail response, passed on to the document upload
     * screen.
     */
    private String sfzZUrl, sfzFUrl;
    /**
     * Comes from the launching intent. The value "1" marks an offer whose insurance order is
     * already submitted and switches the layout to the bottom bar.
     */
    private String status;
    /**
     * Taken from the first price line. It is sent as the order "code" and passed to the payment
     * screen as "orderType".
     */
    private String code;
    private InsuranceOrderBean orderBean;
    private Context context = this;
    /**
     * Set to false once the server reports that an order exists. This blocks the address and
     * voucher pickers so a submitted order can't be edited.
     */
    private boolean isClickble = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_list_detail);
        setTextTitle("报价详情", true);
        // The offer id is read from the "offerOrderId" extra, and the same value is later sent as
        // "orderId" and "offerOrderId".
        offerId = getIntent().getStringExtra("offerOrderId");
        status = getIntent().getStringExtra("status");
        LogUtil.showLog(TAG, "offerId:" + offerId);
        initView();
        // Views must exist before this call, because the response callback writes straight into
        // them.
        net_getOfferListDetail(offerId);
    }

    private void initView() {
        lv_offer_list_detail = (ListView) findViewById(R.id.lv_offer_list_detail);
        lv_offer_list_detail.setOnItemClickListener(this);

        LayoutInflater lif = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View headerView = lif.inflate(R.layout.layout_offfer_list_header, null);
        // Footer holds the address, voucher and agreement rows, and the header holds the price and
        // document rows. Their children are therefore found on these views, not on the activity.
        footerView = lif.inflate(R.layout.layout_offer_list_footer, null);

        lv_offer_list_detail.addHeaderView(headerView);
        lv_offer_list_detail.addFooterView(footerView);
        ll_use_voucher = (LinearLayout) footerView.findViewById(R.id.ll_use_voucher);
        ll_use_voucher.setOnClickListener(this);
        ll_detail = (LinearLayout) headerView.findViewById(R.id.ll_detail);
        ll_detail.setOnClickListener(this);
        ll_offer_bottom = (LinearLayout) findViewById(R.id.ll_offer_bottom);
        ll_offer_bottom.setOnClickListener(this);
        ll_call = (LinearLayout) findViewById(R.id.ll_call);
        ll_call.setOnClickListener(this);
        btn_sub_order = (Button) findViewById(R.id.btn_sub_order);
        btn_sub_order.setOnClickListener(this);

        tv_agreement = (TextView) footerView.findViewById(R.id.tv_agreement);
        String agreement = getString(R.string.tv_agreement_insurance);
        SpannableStringBuilder style = new SpannableStringBuilder(agreement);
        // Colours only the last 8 characters of the agreement string. For a 20-character string
        // the span covers indices 12 to 20. The string resource must be at least 8 characters
        // long, or the start index goes negative.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#43A5FF")), agreement.length() - 8, agreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_agreement.setText(style);
        tv_agreement.setOnClickListener(this);

        tv_username = (TextView) footerView.findViewById(R.id.tv_username);
        tv_phone_num = (TextView) footerView.findViewById(R.id.tv_phone_num);
        tv_address = (TextView) footerView.findViewById(R.id.tv_address);
        tv_voucher_name = (TextView) footerView.findViewById(R.id.tv_voucher_name);
        tv_insurance_price = (TextView) headerView.findViewById(R.id.tv_insurance_price);
        ll_drivingCard = (LinearLayout) headerView.findViewById(R.id.ll_drivingCard);
        ll_drivingCard.setOnClickListener(this);
        ll_addess = (LinearLayout) footerView.findViewById(R.id.ll_addess);
        // Both address rows start hidden. The detail response decides which one to show, so
        // neither flashes before data arrives.
        ll_addess.setVisibility(View.GONE);
        ll_addess.setOnClickListener(this);
        ll_addess_none = (LinearLayout) footerView.findViewById(R.id.ll_addess_none);
        ll_addess_none.setVisibility(View.GONE);
        ll_addess_none.setOnClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 from the address picker. The id replaces the server-supplied address_id and
        // becomes the address sent on submit.
        if (requestCode == 1 && resultCode == 1001) {
            address_id = data.getStringExtra("id");
            tv_username.setText("收货人: " + data.getStringExtra("name"));
            tv_phone_num.setText(data.getStringExtra("phone"));
            tv_address.setText("收货地址:" + data.getStringExtra("address"));
        }

        if (requestCode == 2 && resultCode == 1002) {
            // Voucher results are dropped when no intent comes back, for example when the picker
            // is left without choosing.
            if (data == null) {
                return;
            }
            voucher_id = data.getStringExtra("id");
            tv_voucher_name.setText(data.getStringExtra("name"));
        }
        // Runs for any result code. After a new address is added or the payment screen closes, the
        // whole offer is fetched again so the address row and order state are refreshed.
        if (requestCode==3){
            net_getOfferListDetail(offerId);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_sub_order: //提交提保订单

                // A null or empty address blocks submission. Null is normalised to "" so later
                // checks and params see a string.
                if (address_id == null || address_id.equals("")) {
                    address_id = "";
                    ToastUitl.showToast(this, "请选择地址");
                } else {
                    if (voucher_id == null) {
                        // Voucher is optional. An empty string is sent when none was chosen so the
                        // form param still has a value.
                        voucher_id = "";
                    }

                    // The parent code is fixed at "03". The other ids come from the last detail
                    // load or from the pickers.
                    net_subInsuranceOrder(car_id, companyId, offerId, refId, address_id, voucher_id, "03", code);
                }
                break;
            case R.id.ll_addess://点击添加地址
                if (isClickble) {
                    // Request 1 opens the existing-address picker, and its result is handled with
                    // result code 1001.
                    startActivityForResult(new Intent(this, SelectAddressActivity.class), 1);
                }
                break;
            case R.id.ll_addess_none://点击添加地址
                if (isClickble) {
                    // Request 3 opens address creation. Its return triggers a full reload instead
                    // of reading extras.
                    startActivityForResult(new Intent(this, AddAddressActivity.class), 3);
                }
                break;
            case R.id.ll_call: //在线客服
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "5550100");
                intent1.setData(data);
                startActivity(intent1);
                break;
            case R.id.ll_detail://跳转到报价详情页面
                if (bean == null) {
                    break;
                }
                intent.putExtra("orderId", offerId);
                // Reads the first price line of the loaded bean, so this row only works after the
                // detail request has succeeded.
                intent.putExtra("refID", bean.getPriceList().get(0).getRefId());
                startActivity(intent.setClass(this, OfferDetailActivity.class));
                break;
            case R.id.ll_drivingCard: //跳转到行驶证驾驶证上传
                intent.putExtra("picUrlDrivingZ", zUrl);
                intent.putExtra("picUrlDrivingF", fUrl);
                intent.putExtra("picUrlIdentifyZ", sfzZUrl);
                intent.putExtra("picUrlIdentifyF", sfzFUrl);
                intent.putExtra("cardID", cOwnerId);
                intent.putExtra("carPrice", carPrice);
                startActivity(intent.setClass(context, InsuranceDataActivity.class));
                break;
            case R.id.ll_use_voucher://跳转到优惠券页面
                if (isClickble) {
                    intent = new Intent().putExtra("productType", "0104");
                    // Product type "0104" is passed to the voucher picker. The result returns
                    // under request code 2.
                    startActivityForResult(intent.setClass(this, SelectVoucherActivity.class), 2);
                }
                break;
            case R.id.tv_agreement:// 跳到保险投保协议
                Intent i = new Intent(this, WebViewActivity.class);
                i.putExtra("webUrl", Urls.insuranceAgreement);
                i.putExtra("toolBarName", "保险投保协议");
                startActivity(i);
                break;
        }
    }


    /**
     * 获取报价详情
     */
    public void net_getOfferListDetail(String offerId) {
        // Posts the order id with the stored token as a header. An empty string is sent when no
        // token is saved.
        RequestCall call = OkHttpUtils
                .post()
                .url(Urls.offerListDetailUrl)
                .addHeader("token", "" + SPTools.get(context, "token", ""))
                .addParams("orderId", offerId)
                .build();

        call.execute(new BaseCallBack(this) {

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(OfferListDetailActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                // Only ret 1 is treated as success. Any other value shows the server message and
                // leaves the current fields and views unchanged.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    bean = new Gson().fromJson(response.getData(), OfferListDetailBean.class);
                    zUrl = bean.getZUrl();
                    fUrl = bean.getFUrl();
                    cOwnerId = bean.getCOwnerId();
                    carPrice = bean.getCarPrice();
                    sfzFUrl = bean.getSfzFUrl();
                    sfzZUrl = bean.getSfzZUrl();
                    address_id = bean.getAddressId();
                    car_id = bean.getCarId();
                    // Company, ref id and code always come from the first price line, so the
                    // response must hold at least one entry.
                    companyId = bean.getPriceList().get(0).getCompanyId();
                    refId = bean.getPriceList().get(0).getRefId();
                    code = bean.getPriceList().get(0).getCode();

                    // A server flag of "1" hides the submit button and locks the pickers, even
                    // when the launching status differs.
                    if (bean.getOrderHasFlag().equals("1")) {// 已提交保险订单
                        btn_sub_order.setVisibility(View.GONE);
                        isClickble = false;
                    }

                    if (status.equals("1")) {//已提交保险订单
                        btn_sub_order.setVisibility(View.GONE);
                        ll_offer_bottom.setVisibility(View.VISIBLE);
                        footerView.setVisibility(View.GONE);
                    }
                    // The submit button is shown only when neither the intent status nor the
                    // server flag reports an existing order.
                    if (!status.equals("1") && !bean.getOrderHasFlag().equals("1")) {
                        btn_sub_order.setVisibility(View.VISIBLE);
                    }
                    // An empty address string shows the "add address" row. Null or any non-empty
                    // value shows the filled address row instead.
                    if (bean.getAddress() != null && bean.getAddress().equals("")) {
                        ll_addess_none.setVisibility(View.VISIBLE);
                        ll_addess.setVisibility(View.GONE);
                    } else {
                        ll_addess_none.setVisibility(View.GONE);
                        ll_addess.setVisibility(View.VISIBLE);
                    }

                    tv_username.setText(bean.getRecipients());
                    tv_phone_num.setText(bean.getPhone());
                    tv_address.setText(bean.getAddress());
                    tv_insurance_price.setText(bean.getCompanyPrice() + "元");
                    // A new adapter is built on each load, so a reload after request code 3
                    // replaces the list contents.
                    adapter = new OfferListDetailAdapter(OfferListDetailActivity.this, bean.getPriceList());
                    lv_offer_list_detail.setAdapter(adapter);
                } else {
                    ToastUitl.showToast(context, response.getMessage());
                }
            }
        });
    }


    public void net_subInsuranceOrder(String car_id, String companyId, String offerId, String refId, String address_id, String voucher_id, String parentCode, String code) {
        LogUtil.showLog(TAG, "car_id:" + car_id);
        LogUtil.showLog(TAG, "companyId:" + companyId);
        LogUtil.showLog(TAG, "offerId:" + offerId);
        LogUtil.showLog(TAG, "refId:" + refId);
        LogUtil.showLog(TAG, "address_id:" + address_id);
        LogUtil.showLog(TAG, "voucher_id:" + voucher_id);
        LogUtil.showLog(TAG, "parentCode:" + parentCode);
        LogUtil.showLog(TAG, "code:" + code);

        // Each argument is sent as a form param of the same meaning. The token header is built the
        // same way as in the detail request.
        RequestCall call = OkHttpUtils
                .post()
                .url(Urls.paymentOrder)
                .addHeader("token", "" + SPTools.get(context, "token", ""))
                .addParams("carId", car_id)
                .addParams("companyId", companyId)
                .addParams("offerOrderId", offerId)
                .addParams("refId", refId)
                .addParams("addressId", address_id)
                .addParams("voucherId", voucher_id)
                .addParams("parentCode", parentCode)
                .addParams("code", code)
                .build();


        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(OfferListDetailActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // The created order is passed as a serializable extra, and the offer's code
                    // goes along as the order type.
                    CreateOrderBean createOrderBean = new Gson().fromJson(response.getData(), CreateOrderBean.class);
                    //跳转到支付页面,传支付金额和一个支付页面的标示
                    Intent intent = new Intent(context, PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("createOrderBean", createOrderBean);
                    intent.putExtras(bundle);
                    LogUtil.showLog(TAG, "code" + code);
                    intent.putExtra("orderType", code);
                    startActivityForResult(intent, 3); //设置成为3 当关闭时重新请求报价单接口
                } else {
                    ToastUitl.showToast(context, response.getMessage());
                }
            }
        });

    }
}
