/*
 * Lets a user who has already verified by SMS set a new password. onCreate inflates the layout and
 * wires two listeners: a touch listener that hides the soft keyboard when the submit button is
 * pressed, and a click listener that validates both fields before calling net_checkverifyCode.
 * That method posts the new password with the stored token. On success it closes the
 * ConfirmPwdActivity that opened this screen, through that class's static instance field, and then
 * closes this one, so the user leaves the whole password flow at once.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 更改密码页面
 */
public class ChangePwdActivity extends BaseActivity {
    /**
     * First entry of the new password; it is the value that gets sent to the server.
     */
    private EditText edit_password;
    /**
     * Repeat entry; it is only compared with edit_password and never sent.
     */
    private EditText edit_password1;
    private Button btn_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // initView has to run after setContentView, because findViewById only resolves views from
        // the inflated layout.
        initView();
    }

    private void initView(){
        setTextTitle(getString(R.string.change_pwd),true);
        edit_password=(EditText)findViewById(R.id.edit_password);
        edit_password1=(EditText)findViewById(R.id.edit_password1);
        btn_commit=(Button)findViewById(R.id.btn_commit);
        // Hides the keyboard on the press, before the click fires, so the toast or the next screen
        // is not covered by it.
        btn_commit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // getCurrentFocus() can be null when no view holds focus, so both it and its
                    // window token are checked before hideSoftInputFromWindow is called.
                    if (getCurrentFocus() != null
                            && getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Returning false leaves the event unconsumed, so the button still receives the
                // click and the OnClickListener below runs.
                return false;
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in a fixed order and only the first failure is shown: blank, then
                // length or format (ZUtils.checkPwd, which the toast describes as 6 to 18
                // characters), then mismatch. For example, "abc" twice fails at the second check
                // and never reaches the comparison.
                if (ZUtils.isBlank(edit_password.getText().toString())) {
                    ToastUitl.showToast(ChangePwdActivity.this, "请输入密码");
                }else if(!ZUtils.checkPwd(edit_password.getText().toString())) {
                    ToastUitl.showToast(ChangePwdActivity.this, "请输入6-18位密码");
                }else if(!edit_password.getText().toString().equals(edit_password1.getText().toString())){
                    ToastUitl.showToast(ChangePwdActivity.this, "两次输入密码不一致");
                }else{
                    net_checkverifyCode(edit_password.getText().toString());
                }
            }
        });
    }

    /**
     * 网络提交新密码方法
     */
    public void net_checkverifyCode(String newPass) {
        // The token is read from SharedPreferences through SPTools and converted to text by
        // concatenation; with the "" default, an absent token is sent as an empty header.
        RequestCall requestCall = OkHttpUtils.post()
                .url(Urls.updatePwdUrl)
                .addHeader("token",""+ SPTools.get(ChangePwdActivity.this,"token",""))
                .addParams("newPass",newPass)
                .build();
        requestCall.execute(new BaseCallBack(ChangePwdActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ChangePwdActivity.this,e);
            }

            public void onResponse(BaseBean response) {
                LogUtil.showLog("--------- " + response.getMessage());
                ToastUitl.showToast(ChangePwdActivity.this,response.getMessage());
                // A ret of 1 means success; any other value leaves the screen open, and the server
                // message toasted above is the only feedback.
                if (response.getRet() == 1) {
                    // ConfirmPwdActivity clears instance when it is destroyed.
                    if (ConfirmPwdActivity.instance != null) {
                        // Finishes the verification screen still sitting below this one in the
                        // back stack, so Back does not return to it.
                        ConfirmPwdActivity.instance.finish();
                    }
                    finish();
                }
            }
        });
    }
}
