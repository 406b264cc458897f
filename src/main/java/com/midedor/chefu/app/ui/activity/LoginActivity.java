/*
 * Shows the login form, checks the phone number and password locally, then posts them with the
 * push device id to the login URL. One activity instance handles all three buttons through
 * onClick, which either opens the register or forgot-password screen or calls net_login. The
 * request callbacks share the progressDialog field: onBefore creates it and the later callbacks
 * dismiss it. A successful reply stores the token, phone and optional manager phone in
 * preferences, opens MainActivity and closes this screen.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.LoginBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Request;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private  EditText edit_account, edit_password;
    private   Button btn_login, btn_register, btn_forgetPwd;
    /**
     * Replaced with a new dialog by every request's onBefore, so onAfter, onError and onResponse
     * all dismiss whichever dialog belongs to the request in flight.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initToolsBar();
        initView();
    }


    private void initToolsBar() {
        setTextTitle(getResources().getString(R.string.login), true);

    }

    private void initView() {
        btn_login = (Button) findViewById(R.id.btn_login);
        edit_account = (EditText) findViewById(R.id.edit_account);
        edit_password = (EditText) findViewById(R.id.edit_password);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_forgetPwd = (Button) findViewById(R.id.btn_forgetPwd);
        // All three buttons share this activity as listener, and onClick tells them apart by view
        // id.
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        btn_forgetPwd.setOnClickListener(this);
    }

    public void net_login(String phone, String passwd) {
        String deviceId;
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Appending "" to a null id would yield the text "null", so the check below sends an empty
        // string instead when the push service has no device id yet.
        deviceId = pushService.getDeviceId() + "";

        if (pushService.getDeviceId() == null) {
            deviceId = "";
        }

        LogUtil.showLog("phone = " + phone + "deviceId = " + deviceId);
        // deviceType is always sent as "0"; the four fields go as form parameters of a POST.
        RequestCall call = OkHttpUtils.post().url(Urls.loginUrl)
                .addParams("phone", phone)
                .addParams("passwd", passwd)
                .addParams("deviceType", "0")
                .addParams("deviceId", deviceId)
                .build();
        // BaseCallBack receives the activity as its context; onError calls its super before adding
        // this screen's own handling.
        call.execute(new BaseCallBack(LoginActivity.this) {
            @Override
            public void onBefore(Request request) {
                progressDialog = new ProgressDialog(LoginActivity.this);
                progressDialog.setMessage("登录中...");
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                // The isShowing guard lets this run harmlessly after onError or the failure branch
                // has already dismissed the dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                NetErrorTools.onError(LoginActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                // Only ret == 1 counts as success; any other value keeps the user here and shows
                // the server's message.
                if (response.getRet() == 1) {
                    InputMethodManager mInputMethodManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() returns null when no view has focus, so the keyboard is
                    // hidden only when a focused view exists.
                    View focusedView = getCurrentFocus();
                    if (focusedView != null) {
                        mInputMethodManager.hideSoftInputFromWindow(
                                focusedView.getWindowToken(), 0);
                    }
                    // The token comes from the data payload parsed as LoginBean, while the stored
                    // phone is the field's current text, not the request parameter.
                    LoginBean bean = new Gson().fromJson(response.getData(), LoginBean.class);
                    String phone = edit_account.getText().toString();
                    SPTools.put(LoginActivity.this, "token", bean.getToken());
                    SPTools.put(LoginActivity.this, "phoneNum", phone);

                    // The manager phone is saved only when a butler object exists and its phone is
                    // non-empty; MainActivity later reads "managerPhone" to place a call.
                    if (bean.getButler() != null && !TextUtils.isEmpty(bean.getButler().getPhone())) {
                        SPTools.put("managerPhone", bean.getButler().getPhone());
                    }

                    startActivity(new Intent(LoginActivity.this, MainActivity.class));

                    // Finishing after starting MainActivity removes login from the back stack, so
                    // Back from the main screen does not return here.
                    finish();
                    ToastUitl.showToast(LoginActivity.this, response.getMessage());
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUitl.showToast(LoginActivity.this, response.getMessage());
                }
            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_forgetPwd:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.btn_login:
                // Checks run in order and stop at the first failure, showing its toast and sending
                // nothing; for example a 10-digit number passes the empty check but fails the
                // length-11 check and shows the format message.
                if (edit_account.getText().toString().trim().equals("")) {
                    ToastUitl.showToast(LoginActivity.this, "请输入手机号");
                } else if (ZUtils.isBlank(edit_account.getText().toString()) ||
                        edit_account.getText().toString().length() != 11 ||
                        !ZUtils.isLegalPhoneNumDetail(edit_account.getText().toString())) {
                    ToastUitl.showToast(LoginActivity.this, "手机号格式不正确");
                } else if (edit_password.getText().toString().trim().equals("")) {
                    ToastUitl.showToast(LoginActivity.this, "请输入密码");
                } else if (edit_password.getText().length() < 6 || edit_password.getText().length() > 18 || !ZUtils.checkPwd(edit_password.getText().toString())) {
                    ToastUitl.showToast(LoginActivity.this, "请输入6-18位密码");
                } else {
                    net_login(edit_account.getText().toString(), edit_password.getText().toString());
                }
                break;
            case R.id.btn_register:
                startActivity(new Intent(LoginActivity.this, RegisiterActivity.class));
                break;

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back closes only this screen and returns true so the default handling does not also run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
