/*
 * This is the first step of changing the bound phone number. It shows the stored number masked and
 * asks for the login password, which it posts with the token to the password-check endpoint. When
 * ret is 1 it opens BindingPhoneActivity and empties the password field. The most recently created
 * screen is exposed through a static field, which onDestroy resets only if it still points to that
 * screen.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class ChangeAccountActivity extends BaseActivity  {
    public static ChangeAccountActivity instance = null;
    private TextView tv_phone_num;
    private EditText ed_pwd;
    private Button btn_commit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_account);
        // Holds the latest created screen; it is cleared again when that screen is destroyed.
        instance = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        // Comparing with this stops a newer screen's reference from being cleared when an older
        // one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        setTextTitle(getString(R.string.change_account),true);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        // The phone number is read from preferences with an empty default and passed through
        // ZUtils.blurPhoneNo before display.
        tv_phone_num.setText("当前手机号：" + ZUtils.blurPhoneNo(SPTools.get(this, "phoneNum", "") + ""));
        ed_pwd = (EditText) findViewById(R.id.ed_pwd);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input only shows a prompt and sends no request.
                if (ZUtils.isBlank(ed_pwd.getText().toString()))
                    ToastUitl.showToast(ChangeAccountActivity.this, "请输入登录密码");
                else net_checkPass(ed_pwd.getText().toString());
            }
        });
    }

    public void net_checkPass(String passwd) {
        //登录密码校验
        RequestCall call = OkHttpUtils.post().url(Urls.checkPassUrl)
                .addHeader("token", SPTools.get(this, "token", "") + "")
                .addParams("passwd", passwd)
                .build();

        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ChangeAccountActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    startActivity(new Intent(ChangeAccountActivity.this, BindingPhoneActivity.class));
                    // The field is emptied so the password has to be typed again on returning to
                    // this screen.
                    ed_pwd.setText("");
                }
                    // This line sits outside the if, so the server message is toasted after both
                    // success and failure.
                    ToastUitl.showToast(ChangeAccountActivity.this, response.getMessage());

            }
        });



    }

}
