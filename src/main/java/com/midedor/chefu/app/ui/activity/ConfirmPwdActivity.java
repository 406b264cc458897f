/*
 * Second factor before a password change. The screen shows the stored phone number in masked form
 * and, when asked, requests an SMS code for it. It then submits the typed code to the server for
 * checking. On success it opens ChangePwdActivity. The static instance field is set in onCreate
 * and cleared in onDestroy, so ChangePwdActivity can finish this screen after the new password is
 * saved. A CountDownTimer from Utils2 drives the resend button and is cancelled on destroy.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 确认密码页面
 */
public class ConfirmPwdActivity extends BaseActivity {
    private TextView tv_phone_num;
    private EditText ed_code;
    private Button btn_getVerify;
    private Button btn_commit;
    /**
     * Holds the countdown from the most recent resend tap so that onDestroy can cancel it.
     */
    private CountDownTimer timer;
    boolean isSendSms=true;
    /**
     * Static handle read by ChangePwdActivity; it is non-null only between onCreate and onDestroy
     * of the current instance.
     */
    public static ConfirmPwdActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pwd);
        // Set before initView so the handle exists as soon as the screen is built.
        instance = this;
        initView();
    }

    private void initView(){
        setTextTitle(getString(R.string.change_pwd),true);
        tv_phone_num=(TextView)findViewById(R.id.tv_phone_num);
        ed_code=(EditText)findViewById(R.id.ed_code);
        // The phone number comes from SharedPreferences under "phoneNum"; ZUtils.blurPhoneNo masks
        // it for display.
        tv_phone_num.setText("我们已发送校验码到您的手机："+ZUtils.blurPhoneNo(""+SPTools.get(ConfirmPwdActivity.this,"phoneNum","")));
        btn_getVerify=(Button)findViewById(R.id.btn_getVerify);
        btn_commit=(Button)findViewById(R.id.btn_commit);
        btn_getVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SMS request and the countdown start together; the countdown does not wait
                // for the server to confirm the send.
                net_getSmS(""+SPTools.get(ConfirmPwdActivity.this,"phoneNum",""));
                // Utils2.countTime drives the countdown on btn_getVerify, shown in the colour
                // "#43A5FF", and returns the timer that is stored for cancellation.
                timer = Utils2.countTime(ConfirmPwdActivity.this, btn_getVerify, "#43A5FF");
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZUtils.isBlank(ed_code.getText().toString())) {
                    ToastUitl.showToast(ConfirmPwdActivity.this, "请输入验证码");
                }else{
                    // The phone number is re-read from SharedPreferences instead of the masked
                    // TextView, so the server receives the full number.
                    net_checkverifyCode(""+SPTools.get(ConfirmPwdActivity.this,"phoneNum",""),ed_code.getText().toString());
                }
            }
        });
    }

    /**
     * 网络请求短信方法
     */
    public void net_getSmS(String tel){
        LogUtil.showLog("-----smsUrl---- "+ Urls.smsUrl);
        LogUtil.showLog("---tel------ "+tel);
        RequestCall requestCall= OkHttpUtils.post()
                .url(Urls.smsUrl)
                .addParams("smsBizType", "COMMON_VERIFY")
                .addParams("phone", tel)
                .build();
        requestCall.execute(new BaseCallBack(ConfirmPwdActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ConfirmPwdActivity.this,e);
            }

            public void onResponse(BaseBean response) {
                LogUtil.showLog("--------- " + response.getMessage());
                ToastUitl.showToast(ConfirmPwdActivity.this,response.getMessage());
                if(response.getRet()==1){
                    isSendSms=false;
                }
            }
        });

    }

    /**
     * 网络提交认证方法
     */
    public void net_checkverifyCode(String tel,String code) {
        RequestCall requestCall = OkHttpUtils.post()
                .url(Urls.checkverifyCodeUrl)
                .addParams("phone",tel)
                .addParams("verifyCode", code)
                .build();
        requestCall.execute(new BaseCallBack(ConfirmPwdActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ConfirmPwdActivity.this,e);
            }

            public void onResponse(BaseBean response) {
                LogUtil.showLog("--------- " + response.getMessage());
                ToastUitl.showToast(ConfirmPwdActivity.this,response.getMessage());
                if (response.getRet() == 1) {
                    // This screen stays in the back stack under ChangePwdActivity, which finishes
                    // it later through instance.
                    startActivity(new Intent(ConfirmPwdActivity.this,ChangePwdActivity.class));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points to this object, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        if (timer!=null){
            // Cancelling stops further ticks that would otherwise keep updating btn_getVerify
            // after the screen is gone.
            timer.cancel();
            timer = null;
        }
    }
}
