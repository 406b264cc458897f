/*
 * Registers a user by phone number. The verify-code button checks that the number is well formed,
 * posts an SMS request and starts a countdown on the button. The register button checks the phone,
 * password and code in turn, then posts all of them plus the invite code. A response with ret 1
 * finishes the screen, and the agreement link opens WebViewActivity. onDestroy cancels any running
 * countdown.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import okhttp3.Request;

public class RegisiterActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_register;
    private TextView btn_getVerify;
    private EditText edit_account, edit_password, edit_verify, edit_invite_code;
    private TextView tv_agreement;
    private ProgressDialog progressDialog;
    /**
     * Holds the countdown returned by Utils2.countTime so onDestroy can cancel it; each
     * verify-code tap replaces the reference.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regisiter);
        initView();
        initToolsBar();
    }

    private void initToolsBar() {
        setTextTitle(getResources().getString(R.string.register), true);
    }

    private void initView() {
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_getVerify = (TextView) findViewById(R.id.btn_getVerify);
        edit_account = (EditText) findViewById(R.id.edit_account);
        edit_password = (EditText) findViewById(R.id.edit_password);
        edit_verify = (EditText) findViewById(R.id.edit_verify);
        edit_invite_code = (EditText) findViewById(R.id.edit_invite_code);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);

        // Listeners are attached only after every view field is assigned, because onClick reads
        // those fields.
        initListener();
    }

    private void initListener() {
        btn_register.setOnClickListener(this);
        btn_getVerify.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
    }

    /**
     * 获取验证码
     *
     * @param tel
     */
    public void net_getSmS(String tel) {
        LogUtil.showLog("-----smsUrl---- " + Urls.smsUrl);
        LogUtil.showLog("---tel------ " + tel);
        // This request sends only form parameters, with the business type fixed to
        // APPUSER_REGISTER, and carries no token header.
        RequestCall requestCall = OkHttpUtils.post().url(Urls.smsUrl).addParams("smsBizType", "APPUSER_REGISTER").addParams("phone", tel).build();
        requestCall.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(RegisiterActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog("--------- " + response.getMessage());
                // The server message is toasted whatever the result; the ret == 1 branch is empty,
                // so success and failure differ only in that text.
                ToastUitl.showToast(RegisiterActivity.this, response.getMessage());

                if (response.getRet() == 1) {

                }
            }
        });
    }

    /**
     * 车主注册
     *
     * @param phone
     * @param code
     * @param password
     */
    public void net_register(String phone, String code, String password, String invitationCode) {
        Log.i("gson", "phone" + phone + "code" + code);
        // The invite code is always sent, and an empty field is sent as an empty string.
        RequestCall requestCall = OkHttpUtils.post().url(Urls.registerUrl).addParams("phone", phone).addParams("verifyCode", code)
                .addParams("passwd", password).addParams("invitationCode",invitationCode).build();
        requestCall.execute(new BaseCallBack(this) {
            @Override
            public void onBefore(Request request) {
                // onBefore creates and shows the dialog before the request goes out; onError and
                // both branches of onResponse dismiss it, and onAfter does nothing.
                progressDialog = new ProgressDialog(RegisiterActivity.this);
                progressDialog.setMessage("注册中...");
                progressDialog.show();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(Call call, Exception e) {
                // The check guards against the dialog never having been shown or already being
                // gone.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                NetErrorTools.onError(RegisiterActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {

                ToastUitl.showToast(RegisiterActivity.this, response.getMessage());
                if (response.getRet() == 1) {
                    // On success the dialog is dismissed and the activity finishes.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    finish();
                } else {
                    // On failure the dialog closes and the screen stays open, so the user can
                    // correct the input and try again.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getVerify:
                // Three tests must all pass: the field is not blank, it has exactly 11 characters,
                // and ZUtils.isLegalPhoneNumDetail accepts it; a 10-digit entry fails the length
                // test and gets the format toast.
                if (!ZUtils.isBlank(edit_account.getText().toString()) && edit_account.getText().toString().length() == 11 && ZUtils.isLegalPhoneNumDetail(edit_account.getText().toString())) {
                    net_getSmS(edit_account.getText().toString());
                    // The countdown starts as soon as the request is queued and does not wait for
                    // the server's answer.
                    timer = Utils2.countTime(RegisiterActivity.this, btn_getVerify,"#43A5FF");
                } else {
                    ToastUitl.showToast(RegisiterActivity.this, "手机号格式不正确");
                }
                break;

            case R.id.btn_register:
                // The checks run in order and only the first failing one shows its toast; empty
                // checks use trimmed text, so a field of spaces counts as empty.
                if (edit_account.getText().toString().trim().equals("")) {
                    ToastUitl.showToast(RegisiterActivity.this, "请输入手机号");
                } else if (edit_password.getText().toString().trim().equals("")) {
                    ToastUitl.showToast(RegisiterActivity.this, "请输入密码");
                } else if (edit_password.getText().length() < 6 || edit_password.getText().length() > 18  ||!ZUtils.checkPwd(edit_password.getText().toString())) {
                    ToastUitl.showToast(RegisiterActivity.this, "请输入6-18位密码");
                } else if (edit_verify.getText().toString().trim().equals("")) {
                    ToastUitl.showToast(RegisiterActivity.this, "请输入验证码");
                } else {
                    // Values are passed untrimmed, so surrounding spaces reach the server exactly
                    // as typed.
                    net_register(edit_account.getText().toString(), edit_verify.getText().toString(),
                            edit_password.getText().toString(),edit_invite_code.getText().toString());
                }
                break;
            case R.id.tv_agreement:
                // Opens the user service agreement page in WebViewActivity, passing its URL and
                // toolbar title as extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", Urls.userAgreement);
                intent.putExtra("toolBarName", "用户服务协议");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and cleared so the countdown does not keep running after the
        // screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
