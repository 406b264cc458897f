/*
 * Resets a forgotten password in two steps: the user enters a phone number and requests an SMS
 * code, then submits the phone, a new password and the code. onClick validates the input fields
 * and calls net_getSmS or net_findPwd. Each of these posts a form with OkHttpUtils and shows the
 * server's message as a toast. The countdown returned by Utils2.countTime is kept in timer so
 * onDestroy can cancel it.
 */
package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_forgetPwd, btn_commit;
    private EditText et_username, et_pwd, et_code;


    /**
     * Set only when a code is requested, so it is null before that and again after onDestroy
     * cancels it.
     */
    private CountDownTimer timer;// 记录倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        initToolsBar();
    }


    //初始化标题栏
    private void initToolsBar() {
        setTextTitle("密码重置", true);
        et_username = (EditText) findViewById(R.id.et_username);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_code = (EditText) findViewById(R.id.et_code);
        btn_forgetPwd = (Button) findViewById(R.id.btn_forgetPwd);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_forgetPwd.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }


    //获取验证码接口
    public void net_getSmS(String tel) {
        LogUtil.showLog("-----smsUrl---- " + Urls.smsUrl);
        LogUtil.showLog("---tel------ " + tel);
        RequestCall call = OkHttpUtils.post()
                .url(Urls.smsUrl)
                .addParams("phone", tel)
                .addParams("smsBizType", "APPUSER_FORGET_PASSWORD")
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ForgetPwdActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog("--------- " + response.getMessage());
                // The server message is shown whatever ret is. A ret of 1 triggers nothing further
                // here, since the countdown already started when the request was sent.
                ToastUitl.showToast(ForgetPwdActivity.this, response.getMessage());
                if (response.getRet() == 1) {
                    //成功
                }
            }
        });
    }

    //忘记密码接口
    public void net_findPwd(String tel, String pwd, String code) {
        RequestCall call = OkHttpUtils.post()
                .url(Urls.forgetPwdUrl)
                .addParams("phone", tel)
                .addParams("newPass", pwd)
                .addParams("verifyCode", code)
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ForgetPwdActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog("--------- " + response.getMessage());
                ToastUitl.showToast(ForgetPwdActivity.this, response.getMessage());
                // Only ret 1 closes the screen; any other ret leaves the fields as typed so the
                // user can correct them after reading the toast.
                if (response.getRet() == 1) {
                    //成功
                    finish();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //获取验证码
            case R.id.btn_forgetPwd:
                //电话不为空 以及电话必须是11位
                if (ZUtils.isBlank(et_username.getText().toString()) ||
                        et_username.getText().toString().length() != 11 ||
                        !ZUtils.isLegalPhoneNumDetail(et_username.getText().toString())) {
                    // Reached when the phone is blank, is not exactly 11 characters, or is
                    // rejected by ZUtils.isLegalPhoneNumDetail. For example, a 10-digit entry
                    // fails the length test before the detailed check runs.
                    ToastUitl.showToast(this, "手机号格式不正确");
                    return;
                }
                net_getSmS(et_username.getText().toString());
                // The countdown starts as soon as the request is sent, not when the server
                // answers, so it runs whatever the response turns out to be.
                timer = Utils2.countTime(this, btn_forgetPwd, "#43A5FF");

                break;

            //提交
            case R.id.btn_commit:
                // Submission checks only that each field is non-blank, in the order phone,
                // password, code, and stops at the first empty one. The 11-digit phone check
                // applies only when requesting a code.
                if (ZUtils.isBlank(et_username.getText().toString())) {
                    ToastUitl.showToast(this, "请输入手机号");
                    return;
                }
                if (ZUtils.isBlank(et_pwd.getText().toString())) {
                    ToastUitl.showToast(this, "请输入新密码");
                    return;
                }
                if (ZUtils.isBlank(et_code.getText().toString())) {
                    ToastUitl.showToast(this, "请输入验证码");
                    return;
                }
                net_findPwd(et_username.getText().toString(), et_pwd.getText().toString(), et_code.getText().toString());
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the countdown from driving btn_forgetPwd after the activity is
        // destroyed. The null check covers the case where no code was ever requested.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
