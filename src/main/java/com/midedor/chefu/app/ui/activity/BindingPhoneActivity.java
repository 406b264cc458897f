/*
 * Changes the account's phone number in two steps. The verify button sends an SMS code to the
 * typed number, and the commit button posts the number and the code with the stored token. Both
 * buttons require a non-blank number of 11 characters that ZUtils.isLegalPhoneNumDetail accepts;
 * commit also needs a non-blank code. A successful update saves the number locally and closes this
 * screen together with any open ChangeAccountActivity.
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

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_agreement;
    private EditText edit_account;
    private EditText edit_verify;
    private Button btn_getVerify;
    private Button btn_commit;

    /**
     * Holds the countdown returned by Utils2.countTime when a code is requested, so that onDestroy
     * can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        initView();
    }

    private void initView(){
        setTextTitle(getString(R.string.binding_phone),true);

        tv_agreement = (TextView) findViewById(R.id.tv_agreement);

        edit_account = (EditText) findViewById(R.id.edit_account);
        edit_verify = (EditText) findViewById(R.id.edit_verify);

        btn_getVerify = (Button) findViewById(R.id.btn_getVerify);
        btn_commit = (Button) findViewById(R.id.btn_commit);

        tv_agreement.setOnClickListener(this);
        btn_getVerify.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    /**
     * 短信接口*/
    boolean isSendSms = true;
    /**
     * The SMS request carries no token header, only the business-type string and the phone. The
     * server message is shown as a toast whatever ret is.
     */
    public void net_getSmS(String tel) {

        LogUtil.showLog("-----smsUrl---- " + Urls.smsUrl);
        LogUtil.showLog("---tel------ " + tel);

        RequestCall smsPost = OkHttpUtils
                .post()
                .url(Urls.smsUrl)
                .addParams("smsBizType", "APPUSER_CHANGE_PHONE")
                .addParams("phone", tel)
                .build();
        smsPost.execute(new BaseCallBack(BindingPhoneActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(BindingPhoneActivity.this,e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog("--------- " + response.getMessage());
                ToastUitl.showToast(BindingPhoneActivity.this,response.getMessage());
                if (response.getRet() == 1) {
                    isSendSms = false;
                }
            }
        });
    }

    /**
     * tel is final because the callback stores it under "phoneNum" once the server returns ret 1.
     * The server's message is shown in both outcomes, and on any ret other than 1 the form stays
     * open.
     */
    public void net_updateTel(final String tel,String code){
        RequestCall requestCall = OkHttpUtils.post()
                .url(Urls.updateTelUrl)
                .addHeader("token",SPTools.get(BindingPhoneActivity.this,"token","")  + "")
                .addParams("phone",tel)
                .addParams("verifyCode",code)
                .build();
        requestCall.execute(new BaseCallBack(BindingPhoneActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(BindingPhoneActivity.this,e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog("--------- " + response.getMessage());
                ToastUitl.showToast(BindingPhoneActivity.this,response.getMessage());
                if (response.getRet() == 1){
                    SPTools.put(BindingPhoneActivity.this,"phoneNum",tel);
                    // Closes the ChangeAccountActivity instance as well, unless it was destroyed
                    // and has cleared instance.
                    if (ChangeAccountActivity.instance != null) {
                        ChangeAccountActivity.instance.finish();
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                // The page address and the toolbar title travel as the extras "webUrl" and
                // "toolBarName".
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", Urls.userAgreement);
                intent.putExtra("toolBarName", "用户服务协议");

                startActivity(intent);
                break;
            case R.id.btn_getVerify:
                if (ZUtils.isBlank(edit_account.getText().toString())) {
                    ToastUitl.showToast(this, "请输入手机号");
                } else {
                    if (edit_account.getText().toString().length() == 11 && ZUtils.isLegalPhoneNumDetail(edit_account.getText().toString())) {
                        net_getSmS(edit_account.getText().toString());
                        // The countdown starts as soon as the request is sent, without waiting for
                        // the response, so it also runs when sending fails.
                        timer = Utils2.countTime(this, btn_getVerify, "#43A5FF");
                    } else {
                        ToastUitl.showToast(this, "手机号格式不正确");
                    }
                }
                break;
            case R.id.btn_commit:
                if (ZUtils.isBlank(edit_account.getText().toString())) {
                    ToastUitl.showToast(this, "请输入手机号");
                } else if (edit_account.getText().toString().length() != 11 || !ZUtils.isLegalPhoneNumDetail(edit_account.getText().toString())) {
                    ToastUitl.showToast(this, "手机号格式不正确");
                } else if (ZUtils.isBlank(edit_verify.getText().toString())) {
                    ToastUitl.showToast(this, "请输入验证码");
                } else {
                    net_updateTel(edit_account.getText().toString(),edit_verify.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from running on after the activity is gone; the null
        // check covers the case where no code was ever requested.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
