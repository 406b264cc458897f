/*
 * Loads one voucher's details from the server, using the "id" intent extra, and shows its name,
 * validity date and usage rules. onCreate binds the three text views first and only then sends the
 * request, because the response callback writes into those views. A reply with ret 1 and a
 * non-"null" payload fills the screen, and any other ret shows the server message.
 */
package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.VoucherExchangeDetailBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class VoucherDetailActivity extends BaseActivity {

    private TextView tv_voucher_title,tv_rule_detail,tv_term;
    private String id;
    private VoucherExchangeDetailBean bean;
    /**
     * Log tag for the request URL, the id and the raw response.
     */
    private String TAG="VoucherDetailActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_detail);
        setTextTitle("代金券详情", true);

        // Sent as the "id" parameter of the detail request.
        id=getIntent().getStringExtra("id");
        initView();
        net_voucher_detail();
    }
    private void initView(){
        tv_voucher_title= (TextView)findViewById(R.id.tv_voucher_title);
        tv_rule_detail= (TextView)findViewById(R.id.tv_rule_detail);
        tv_term= (TextView)findViewById(R.id.tv_term);
    }

    //爱车代金券详情接口
    public void net_voucher_detail() {
        LogUtil.showLog(TAG,Urls.voucherDetailUrl+";"+id);
        com.zhy.http.okhttp.request.RequestCall build = OkHttpUtils.post().url(Urls.voucherDetailUrl)
                .addHeader("token",""+SPTools.get(VoucherDetailActivity.this,"token",""))
                .addParams("id",id)
                .build();
        build.execute(new BaseCallBack(VoucherDetailActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(VoucherDetailActivity.this, e);
            }
            @Override
            public void onResponse(BaseBean s) {
                LogUtil.showLog(TAG,s.toString());
                if(s.getRet()==1){
                    LogUtil.showLog(TAG,s.getData().toString());
                            // With ret 1 but a payload of the literal text "null", nothing is
                            // filled in and no message is shown.
                            if(!s.getData().toString().equals("null")){
                                bean = new Gson().fromJson(s.getData(), VoucherExchangeDetailBean.class);
                                tv_voucher_title.setText(bean.getVoucherName());
                                // Puts a fixed label in front of the validity date from the bean.
                                tv_term.setText("有效期："+bean.getValidDate());
                                tv_rule_detail.setText(bean.getUseRules());

                            }

                }else{
                    ToastUitl.showToast(VoucherDetailActivity.this, s.getMessage());
                }
            }
        });
    }
}
