/*
 * Lets the user set a new oil-card password: both fields must be non-blank and equal before the
 * first one is posted, with the saved token, to the reset endpoint. The reply's ret code decides
 * the outcome. A ret of 1 confirms and closes the screen, 3 shows the server message and opens the
 * login screen, and any other code shows nothing.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * Description：重置密码
 */

public class OilResetPwdActivity1 extends BaseActivity implements View.OnClickListener {
    private String TAG = "OilResetPwdActivity1";
    private EditText edit_password;
    private EditText edit_password1;
    private Button btn_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_reset_pwd1);
        setTextTitle(getString(R.string.oil_reset_pwd),true);
        initView();
    }

    private void initView() {
        edit_password = (EditText) findViewById(R.id.edit_password);
        edit_password1 = (EditText) findViewById(R.id.edit_password1);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
    }

    /**
     * Posts pwd as the oilCardPwd parameter; network failures are handed to NetErrorTools and
     * leave the screen open.
     */
    public void net_resetPwd(final String pwd) {
        RequestCall call = OkHttpUtils.post().url(Urls.resetOilCardPwdUrl).
                addHeader("token", "" + SPTools.get(this, "token", ""))
                .addParams("oilCardPwd", pwd).build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(OilResetPwdActivity1.this,e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog("--------- " + response.getMessage());

                // A ret of 3 starts LoginActivity without finishing this screen, so it stays on
                // the back stack.
                if (response.getRet() == 3) {
                    ToastUitl.showToast(OilResetPwdActivity1.this, response.getMessage());
                    startActivity(new Intent(OilResetPwdActivity1.this, LoginActivity.class));
                }
                if (response.getRet() == 1) {
                    ToastUitl.showToast(OilResetPwdActivity1.this, getString(R.string.reset_oilPwd));
                    OilResetPwdActivity1.this.finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Blankness is judged on trimmed text, but the match check and the value sent use
                // the raw text, so " abc" and "abc" count as different.
                if (edit_password.getText().toString().trim().length() == 0 || edit_password1.getText().toString().trim().length() == 0) {
                    ToastUitl.showToast(this, getString(R.string.input_newOilPwd));
                    return;
                }
                if (!edit_password.getText().toString().equals(edit_password1.getText().toString())) {
                    ToastUitl.showToast(OilResetPwdActivity1.this, getString(R.string.mustCommen));
                    return;
                }
                net_resetPwd(edit_password.getText().toString());
                break;
        }
    }
}
