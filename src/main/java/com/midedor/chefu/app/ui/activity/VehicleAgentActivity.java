/*
 * Shows the details and costs of one vehicle errand service, chosen by the "businessCode" intent
 * extra, and lets the user apply a voucher and place an order. The service data is loaded in
 * onCreate, and loaded again in onResume whenever is_refresh is 0. setData fills the views and
 * keeps totalCost, which onActivityResult then uses to recompute the price after a voucher is
 * picked. net_placeOrder sends the chosen voucher id, turns the server reply into a
 * CreateOrderBean and opens PayActivity with it.
 */
package com.midedor.chefu.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.CarAgent;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.StretchyTextView;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class VehicleAgentActivity extends BaseActivity {


    private TextView tv_agencyBusinessName,tv_flowIntroduce,tv_serviceCostDetail,tv_agencyBusinessCost,
           tv_serviceCost,tv_totalCost,tv_voucher_name,tv_pay,tv_agreement;
    private LinearLayout ll_use_voucher;
    private String businessCode;
    private CarAgent carAgent;


    /**
     * Request code checked in onRequestPermissionsResult; the CALL_PHONE grant only leads to a
     * call when it arrives with this code.
     */
    public final int REQUEST_CODE = 0x1001;
    /**
     * Refetch flag read by onResume: 0 means reload the service data, 1 means keep what is shown.
     * onActivityResult sets it to 1 and a successful order sets it back to 0.
     */
    public int is_refresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_agent);
        initView();
        net_businessButler();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VehicleAgentActivity");
        MobclickAgent.onResume(this);

        // is_refresh starts at 0, so the first onResume after onCreate sends the same request
        // again. After a voucher pick it is 1, so the user's choice is not overwritten.
        if(is_refresh==0){
            net_businessButler();
        }

    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VehicleAgentActivity");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        setTextTitle("车务代办",true);
        setRightBtn4String(true, "客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils2.testCallPhone(VehicleAgentActivity.this, "123456");
            }
        });
        // Sent with both requests; it is also appended to the "01" prefix to build the orderType
        // passed to PayActivity.
        businessCode = getIntent().getStringExtra("businessCode");

        tv_pay= (TextView) findViewById(R.id.tv_pay);
        tv_agreement= (TextView) findViewById(R.id.tv_agreement);
        tv_voucher_name= (TextView) findViewById(R.id.tv_voucher_name);

        tv_agencyBusinessName= (TextView) findViewById(R.id.tv_agencyBusinessName);
        tv_flowIntroduce= (TextView) findViewById(R.id.tv_flowIntroduce);
       tv_serviceCostDetail= (TextView) findViewById(R.id.tv_serviceCostDetail);
        tv_agencyBusinessCost= (TextView) findViewById(R.id.tv_agencyBusinessCost);
        tv_serviceCost= (TextView) findViewById(R.id.tv_serviceCost);
        tv_totalCost= (TextView) findViewById(R.id.tv_totalCost);

        // Colours the last six characters of the agreement text that the layout supplies.
        String str=tv_agreement.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // The span indices assume the layout text is at least six characters long.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), str.length() - 6, str.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_agreement.setText(builder);

        ll_use_voucher= (LinearLayout) findViewById(R.id.ll_use_voucher);
        tv_spread_textview= (StretchyTextView) findViewById(R.id.tv_spread_textview);
        tv_spread_textview.setMaxLineCount(3);

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                net_placeOrder();
            }
        });

        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(VehicleAgentActivity.this,WebViewActivity.class);
                intent.putExtra("toolBarName","代办协议");
                intent.putExtra("webUrl",Urls.daiBanAgreement);
                startActivity(intent);
            }
        });

        ll_use_voucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(VehicleAgentActivity.this,SelectVoucherActivity.class);
                // Request code 1002 must match the check in onActivityResult, which also expects
                // result code 1002.
                intent.putExtra("productType","0102");
                startActivityForResult(intent,1002);
            }
        });


    }

    private Double totalCost;
    private StretchyTextView tv_spread_textview;
    /**
     * Requires carAgent to be set; it is called only after a successful parse in
     * net_businessButler.
     */
    private void setData() {
        // Keeps the base price that onActivityResult subtracts the voucher amount from.
        totalCost=Double.valueOf(carAgent.getTotalCost());
        // Clears any voucher chosen earlier, so a reload sends an empty voucherId until the user
        // picks again.
        id=null;
        tv_agencyBusinessName.setText(carAgent.getAgencyBusinessName());
        tv_flowIntroduce.setText(carAgent.getFlowIntroduce());
        tv_serviceCostDetail.setText(carAgent.getServiceCostDetail());
        tv_agencyBusinessCost.setText(carAgent.getAgencyBusinessCost()+"元");
        tv_serviceCost.setText(carAgent.getServiceCost()+"元");
        // Shows Double's default text, e.g. 100 becomes "100.0元", while onActivityResult formats
        // with two decimals.
        tv_totalCost.setText(totalCost+"元");
        tv_voucher_name.setText(carAgent.getVoucherName());
        tv_spread_textview.setContent(carAgent.getFlowIntroduce());
    }



    private String id;
    private Double money;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Set for every result, including a cancelled voucher pick, so the next onResume does
            // not reload the data.
            is_refresh=1;
        if (requestCode == 1002 && resultCode == 1002) {
            id=data.getStringExtra("id");
            tv_voucher_name.setText(data.getStringExtra("name"));
            // The voucher amount comes back as a string extra and must parse as a number.
            money = Double.valueOf(data.getStringExtra("money"));

            Double total = totalCost-money;
            // Clamps the total at zero. Example: totalCost 100.0 with money 30 shows "70.00元",
            // while money 120 gives -20 and shows "0.00元".
            tv_totalCost.setText(total <= 0.0?"0.00元":String.format("%.2f",total)+"元");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && PermissionChecker.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PermissionChecker.PERMISSION_GRANTED) {
            // Calls the number stored under "managerPhone", defaulting to an empty string.
            Utils2.callPhone(this, (String) SPTools.get("managerPhone",""));
        }
    }


    /*app车管业务接口*/
    public void net_businessButler() {
        com.zhy.http.okhttp.request.RequestCall build = OkHttpUtils.post().url(Urls.butlerBusinessUrl)
                .addHeader("token",""+SPTools.get(this,"token",""))
                .addParams("businessCode",businessCode)
                .build();
        build.execute(new BaseCallBack(VehicleAgentActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(VehicleAgentActivity.this, e);
            }
            @Override
            public void onResponse(BaseBean s) {
                // Only ret 1 with a non-empty payload updates the screen. A missing or literal
                // "null" data field, or any other ret, shows the server message instead.
                if(s.getRet()==1){
                    if(s.getData()!=null&&!s.getData().equals("null")) {

                        // The payload is a JSON string mapped straight onto CarAgent.
                        carAgent = new Gson().fromJson(s.getData(), CarAgent.class);
                        setData();

                    }else{
                        ToastUitl.showToast(VehicleAgentActivity.this,s.getMessage());
                    }
                }else{
                    ToastUitl.showToast(VehicleAgentActivity.this,s.getMessage());
                }
            }
        });
    }


    public void net_placeOrder() {
        // A null id, meaning no voucher chosen or cleared by setData, is sent as an empty string
        // so the voucherId parameter is always present.
        if(id==null){
            id="";
        }
        com.zhy.http.okhttp.request.RequestCall build = OkHttpUtils.post().url(Urls.butlerPlaceOrderUrl)
                .addHeader("token",""+SPTools.get(VehicleAgentActivity.this,"token",""))
                .addParams("parentCode","01")
                .addParams("voucherId",id)
                .addParams("businessCode", businessCode)


                .build();
        build.execute(new BaseCallBack(VehicleAgentActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(VehicleAgentActivity.this, e);
            }
            @Override
            public void onResponse(BaseBean s) {
                if(s.getRet()==1){
                    if(s.getData()!=null&&!s.getData().equals("null")) {
                        // Resets the flag so that coming back from the payment screen reloads the
                        // service data.
                        is_refresh=0;
                        CreateOrderBean  createOrderBean = new Gson().fromJson(s.getData(), CreateOrderBean.class);
                        Intent intent=new Intent(VehicleAgentActivity.this, PayActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("createOrderBean",createOrderBean);
                        intent.putExtras(bundle);
                        // Builds the order type by putting "01" in front of the business code,
                        // matching the parentCode sent in the request.
                        intent.putExtra("orderType","01"+businessCode);
                        startActivity(intent);

                    }else{
                        ToastUitl.showToast(VehicleAgentActivity.this,s.getMessage());
                    }
                }else{
                    ToastUitl.showToast(VehicleAgentActivity.this,s.getMessage());
                }
            }
        });
    }
}
