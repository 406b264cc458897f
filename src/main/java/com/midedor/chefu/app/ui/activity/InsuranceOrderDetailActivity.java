/*
 * Shows one insurance policy's details for the offerOrderId passed in the intent. initView
 * inflates a header into lv_business and a footer into lv_insurance. net_getPolicyDetail then
 * fetches the detail with the stored token and fills both price lists, the company name, the
 * effective dates and the totals. It also resizes both lists so all their rows show. The parsed
 * bean is kept so that tapping the driving-card row in the header can pass its photos, id and car
 * price to InsuranceDataActivity.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.InsuranceOrderDetailBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.DisplayUtil;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.OfferDetailAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 保单详情页面
 */
public class InsuranceOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_drivingCard;
    private LinearLayout ll_business_effect, ll_insurance_effect;
    private ListView lv_business, lv_insurance;
    private Context context = this;
    private String TAG = "InsuranceOrderDetailActivity";
    private OfferDetailAdapter adapterBusiness;
    private OfferDetailAdapter adapterInsurance;
    private TextView tv_insurance_name, tv_business_effect, tv_insurance_effect, tv_money_give, tv_total_price;
    /**
     * Null until a ret 1 response parses, and onClick reads it, so taps before loading do nothing.
     */
    private InsuranceOrderDetailBean bean;

    /**
     * Read from the intent in onCreate and sent as the offerOrderId form field; a missing extra
     * gives null.
     */
    private String offerOrderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_order_detail);
        offerOrderId = getIntent().getStringExtra("offerOrderId");
        setTextTitle("保单详情", true);
        initView();
        net_getPolicyDetail(offerOrderId);
    }


    private void initView() {

        lv_business = (ListView) findViewById(R.id.lv_business);
        lv_insurance = (ListView) findViewById(R.id.lv_insurance);

        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_insurance_order_detai_footer, null);
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_insurance_order_detai_header, null);
        // Header and footer are added before setAdapter runs in the response. The footer holds the
        // totals shown under lv_insurance, and the header holds the company name and driving-card
        // row above lv_business.
        lv_insurance.addFooterView(footerView);
        lv_business.addHeaderView(headerView);

        // Views inside the header and footer are looked up through those inflated views, because
        // ListView adds them as list rows rather than placing them in the activity layout; the
        // rest come from the activity layout.
        ll_drivingCard = (LinearLayout) headerView.findViewById(R.id.ll_drivingCard);
        ll_business_effect = (LinearLayout) findViewById(R.id.ll_business_effect);
        ll_insurance_effect = (LinearLayout) findViewById(R.id.ll_insurance_effect);

        ll_drivingCard.setOnClickListener(this);

        tv_insurance_name = (TextView) headerView.findViewById(R.id.tv_insurance_name);
        tv_business_effect = (TextView) findViewById(R.id.tv_business_effect);
        tv_insurance_effect = (TextView) findViewById(R.id.tv_insurance_effect);
        tv_money_give = (TextView) footerView.findViewById(R.id.tv_money_give);
        tv_total_price = (TextView) footerView.findViewById(R.id.tv_total_price);
    }

    public void net_getPolicyDetail(String offerOrderId) {
        LogUtil.showLog(TAG, "---" + offerOrderId);

        RequestCall call = OkHttpUtils.post().url(Urls.policyDetailUrl)
                .addHeader("token", "" + SPTools.get(context, "token", ""))
                .addParams("offerOrderId", offerOrderId)
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(InsuranceOrderDetailActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    bean = new Gson().fromJson(response.getData(), InsuranceOrderDetailBean.class);
                    if (bean != null) {
                        LogUtil.showLog(TAG, "======" + bean.getInsurancePriceDetailResponseList());
                        // An empty list prints as "[]", so a section's adapter is built and its
                        // views made visible only when it has rows. Otherwise the adapter field
                        // stays null and setAdapter below receives null.
                        if (!bean.getInsurancePriceDetailResponseList().toString().equals("[]")) {
                            adapterBusiness = new OfferDetailAdapter(context, bean.getInsurancePriceDetailResponseList());
                            ll_business_effect.setVisibility(View.VISIBLE);
                            lv_business.setVisibility(View.VISIBLE);
                        }
                        if (!bean.getInsurancePriceDetailStrongResponseList().toString().equals("[]")) {
                            adapterInsurance = new OfferDetailAdapter(context, bean.getInsurancePriceDetailStrongResponseList());
                            ll_insurance_effect.setVisibility(View.VISIBLE);
                            lv_insurance.setVisibility(View.VISIBLE);
                        }

                        lv_business.setAdapter(adapterBusiness);
                        lv_insurance.setAdapter(adapterInsurance);
                        tv_insurance_name.setText(bean.getCompanyName());
                        tv_business_effect.setText(bean.getBnEffectiveAt());
                        // An effectiveStatus of "0" shows the immediate-effect text instead of the
                        // date from getEffectiveAt; any other value shows that date.
                        if (bean.getEffectiveStatus().equals("0")) {//0即时生效
                            tv_insurance_effect.setText("即时生效");
                        } else {
                            tv_insurance_effect.setText(bean.getEffectiveAt());
                        }
                        // stewardSubtotal goes into the give field and companySubtotal into the
                        // total, each prefixed with a yuan sign.
                        tv_money_give.setText("￥" + bean.getStewardSubtotal());
                        tv_total_price.setText("￥" + bean.getCompanySubtotal());

                        // Runs after the adapters and texts are set, so the measured heights
                        // include the final rows.
                        DisplayUtil.setListViewHeightBasedOnChildren(lv_insurance);
                        DisplayUtil.setListViewHeightBasedOnChildren(lv_business);

                    }
                } else {
                    ToastUitl.showToast(context, response.getMessage());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_drivingCard:
                // 详情尚未加载时不跳转
                if (bean == null) {
                    break;
                }
                Intent intent = new Intent();
                // These six keys are the ones InsuranceDataActivity reads in initView, so changing
                // a key here needs the same change there.
                intent.putExtra("picUrlDrivingZ", bean.getZUrl());
                intent.putExtra("picUrlDrivingF", bean.getFUrl());
                intent.putExtra("picUrlIdentifyZ", bean.getSfzZUrl());
                intent.putExtra("picUrlIdentifyF", bean.getSfzFUrl());
                intent.putExtra("cardID", bean.getCOwnerId());
                intent.putExtra("carPrice", bean.getCarPrice());
                startActivity(intent.setClass(context, InsuranceDataActivity.class));
                break;
        }
    }

}
