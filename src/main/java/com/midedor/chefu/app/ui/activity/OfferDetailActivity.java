/*
 * Shows the price breakdown of one insurance offer. onCreate reads the "refID" and "orderId"
 * extras, builds the list with its footer, and then posts both ids with the stored token to the
 * offer detail endpoint. When the server returns ret 1, the data is parsed into OfferDetailbean:
 * its price detail list feeds the adapter and its company subtotal fills the footer total. Any
 * other ret shows the server message as a toast. initView must run before the request, so the list
 * and total view exist when the callback fills them.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.OfferDetailbean;
import com.midedor.chefu.app.callBack.BaseCallBack;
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

public class OfferDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The activity itself, kept as a Context for inflating, preference reads and toasts.
     */
    private Context context=this;

    private OfferDetailAdapter adapter;
    private ListView lv_offer_detail;

    private OfferDetailbean bean;
    private TextView tv_insurance_name;
    private TextView tv_total_price;
    private String refID;
    private String orderId;
    private String TAG = "OfferDetailActivity";
    private String comName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_detail);
        setTextTitle("详细报价", true);
        // The extra is read under "refID" but sent to the server as the "refId" parameter.
        refID = getIntent().getStringExtra("refID");
        orderId = getIntent().getStringExtra("orderId");
        initView();
        net_getOfferDetail(refID,orderId);
    }

    private void initView() {
        // The footer is inflated with no parent and attached to the list, so the total sits after
        // the last offer row.
        View footer = LayoutInflater.from(context).inflate(R.layout.layout_offer_detail_footer,null);
        lv_offer_detail = (ListView) findViewById(R.id.lv_offer_detail);
        lv_offer_detail.addFooterView(footer);
        // tv_total_price is looked up inside the footer view, not the activity layout, because it
        // lives only in the footer.
        tv_total_price = (TextView) footer.findViewById(R.id.tv_total_price);
        tv_insurance_name = (TextView) findViewById(R.id.tv_insurance_name);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToastUitl.showToast(OfferDetailActivity.this
                , Integer.toString(position));
    }

    public void net_getOfferDetail(String refId, String orderId){
        LogUtil.showLog(TAG,"---"+orderId+"---"+refId);
        // The token saved in SPTools under "token" goes in a header, and the "" prefix makes the
        // header value a String.
        RequestCall call = OkHttpUtils.post()
                .url(Urls.offerDetailUrl)
                .addHeader("token",""+SPTools.get(context,"token",""))
                .addParams("orderId",orderId)
                .addParams("refId",refId)
                .build();
        call.execute(new BaseCallBack(OfferDetailActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(OfferDetailActivity.this,e);
            }

            @Override
            public void onResponse(BaseBean response) {
                // Only ret 1 counts as success; every other value falls through to the server's
                // message toast.
                if (response.getRet()==1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    bean = new Gson().fromJson(response.getData(),OfferDetailbean.class);
                    if (bean != null){
                        // A new adapter is built from the parsed detail list on each response
                        // rather than updating an existing one.
                        adapter = new OfferDetailAdapter(context,bean.getInsurancePriceDetailResponseList());
                        lv_offer_detail.setAdapter(adapter);
                        // The subtotal is shown with a leading yuan sign, as returned by the
                        // server and with no formatting.
                        tv_total_price.setText("￥" + bean.getCompanySubtotal());
                    }
                }else{
                    ToastUitl.showToast(context,response.getMessage());
                }
            }
        });
    }
}
