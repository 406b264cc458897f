/*
 * Asks the server which enterprise fuel role the logged-in user has, forwards to the matching
 * screen and then closes itself. onCreate sets the layout, sets an empty title through initView
 * and starts the request in initData. The callback stores the role in the shared
 * Constant.IDENTITY, which InvitePresenter can later overwrite, and picks the next activity from
 * it.
 */
package com.midedor.chefu.app.home.enterprise_oil;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.constant.Constant;
import com.midedor.chefu.app.home.enterprise_oil.invite.EnterpriseInvitationActivity;
import com.midedor.chefu.app.home.enterprise_oil.invite.InviteModule;
import com.midedor.chefu.app.home.enterprise_oil.manager.charges.EnterpriseOilActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverOilActivity;
import com.midedor.chefu.app.tools.JsonUtils;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.activity.WebViewActivity;
import com.midedor.chefu.app.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class TransferActivity extends BaseActivity2 {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        initView();
        initData();
    }

    @Override
    public void initData() {
        // The token saved in SPTools under "token" is sent as a header, with "" as the default
        // when none is stored. The +"" turns whatever SPTools returns into a String.
        RequestCall call = OkHttpUtils.post()
                .url(Urls.driverIdentity)
                .addHeader("token",SPTools.get(this,"token","")+"")
                .build();
        call.execute(new BaseCallBack(this) {
            private Intent intent;

            @Override
            public void onBefore(Request request) {

            }


            @Override
            public void onResponse(BaseBean response) {
                // Only ret 1 counts as success. Any other ret shows the server message as a toast
                // and keeps this screen open, and ret 1 with empty data also leaves it open.
                if (response.getRet() == 1){
                    if (!TextUtils.isEmpty(response.getData())){
                        InviteModule inviteModule = JsonUtils.parseJsonToBean(response.getData(), InviteModule.class);
                        // Routing by role: "0" opens the promotional web page, "1" opens the
                        // invitation screen with the company name, "2" opens the driver fuel
                        // screen and "3" opens the enterprise fuel screen. Any other value starts
                        // nothing.
                        Constant.IDENTITY=inviteModule.getIdentity();
                        if ("0".equals(Constant.IDENTITY)){
                            intent = new Intent(TransferActivity.this,WebViewActivity.class);
                            intent.putExtra("toolBarName","优辆车服-单位用油");
                            intent.putExtra("webUrl",Urls.enterprisePublicize);
                            startActivity(intent);
                        }else if ("1".equals(Constant.IDENTITY)){
                            intent=new Intent(TransferActivity.this,EnterpriseInvitationActivity.class);
                            intent.putExtra("comName",inviteModule.getComName());
                            startActivity(intent);
                        }else if ("2".equals(Constant.IDENTITY)){
                            startActivity(new Intent(TransferActivity.this,EnterpriseDriverOilActivity.class));
                        }else if ("3".equals(Constant.IDENTITY)){
                            startActivity(new Intent(TransferActivity.this, EnterpriseOilActivity.class));
                        }
                        // Zero animations make the hand-off look direct. finish removes this
                        // screen so Back skips it. Both run for every role, including one that
                        // matched no branch.
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }else {
                    ToastUitl.showToast(TransferActivity.this,response.getMessage());
                }

                }


        });
    }



    @Override
    public void showUpData(@Nullable Object data) {
    }

    @Override
    public void initView() {
        setTextTitle("",true);
    }
}
