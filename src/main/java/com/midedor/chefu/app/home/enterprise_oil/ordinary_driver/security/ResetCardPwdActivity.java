/*
 * Resets the enterprise card's payment password using an SMS verification code. initView injects
 * the presenter and reads isBindCard and isHadPwd from the launching intent. Only when both are
 * true does it show the reset form and load the stored phone number; otherwise it shows a hint.
 * Tapping the get-code text starts a countdown and asks the presenter to send a code. The commit
 * button checks the code, the password format and the confirmation before asking for the reset.
 * The presenter answers through resetSuccess or smsError, and onDestroy cancels the countdown.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.tools.VerifyUtils;
import com.midedor.chefu.app.tools.ZUtils;

import javax.inject.Inject;

public class ResetCardPwdActivity extends BaseActivity2 implements ResetCardPwdPresenter.ResetCardPwdView {
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_getVerify)
    TextView tvGetVerify;
    @BindView(R.id.et_password_new)
    EditText etPasswordNew;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.ll_reset_pwd)
    LinearLayout llResetPwd;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * The countdown from Utils2.countTime is kept so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Set only when both intent flags are true; otherwise it stays null.
     */
    private String phoneNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_card_pwd);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Inject ResetCardPwdPresenter presenter;

    @Override
    public void initView() {
        setTextTitle("重置单位支付密码", true);

        // Injection runs here in initView, which is before any click can reach the presenter.
        getActivityComponent().enterpriseComponent().inject(this);
        Intent intent = getIntent();
        // Missing extras default to a bound card with no password, so an intent without extras
        // hides the form and shows the no-password hint.
        boolean isBindCard = intent.getBooleanExtra("isBindCard", true);
        boolean isHadPwd = intent.getBooleanExtra("isHadPwd", false);

        if (isBindCard && isHadPwd) {
            llResetPwd.setVisibility(View.VISIBLE);
            phoneNo = (String) SPTools.get("phoneNum", "");
            tvPoint.setText("我们会发送校验码到您的手机：" + ZUtils.blurPhoneNo(phoneNo));
        } else {
            llResetPwd.setVisibility(View.GONE);
            if (!isBindCard) {
                tvPoint.setText(getString(R.string.enterprise_bind_oil_card));

            } else {
                if (!isHadPwd) {
                    tvPoint.setText(getString(R.string.nohadenterprise_card_pwd));
                }
            }
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void showUpData(@Nullable Object obj) {

    }

    @OnClick({R.id.tv_getVerify, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getVerify:
                if (VerifyUtils.isMobile(phoneNo)) {
                    // The countdown starts before the request, and the hint changes to say the
                    // code has been sent.
                    timer = Utils2.countTime(this, tvGetVerify, "#43A5FF");
                    tvPoint.setText("我们已发送校验码到您的手机：" + ZUtils.blurPhoneNo(phoneNo));
                    presenter.postVerify(phoneNo);

                } else {
                    ToastUitl.showToast("手机号码不正确");
                }
                break;
            case R.id.btn_commit:
                String code = etVerify.getText().toString();
                String password = etPasswordNew.getText().toString();
                String passwordNewConfirm = etPwdConfirm.getText().toString();

                // Checks run in order and stop at the first failure: empty code, then password
                // format, then a mismatch with the confirmation. For example, a valid password
                // typed differently in the two fields gets only the confirmation toast.
                if (TextUtils.isEmpty(code)) {
                    ToastUitl.showToast("您还未填写验证码");
                    return;
                }

                if (! ZUtils.isMatchOilCardPwd(password)) {
                    ToastUitl.showToast(getString(R.string.setOilPwd6));
                    return;
                }

                if (! password.equals(passwordNewConfirm)) {
                    ToastUitl.showToast(getString(R.string.setOilPwdConfirm));
                    return;
                }
                presenter.requestResetPwd(code,password, code);
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops the countdown from updating tvGetVerify after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void resetSuccess() {
        ToastUitl.showToast("重置成功");
        // Closes the screen after a successful reset and returns to the caller.
        finish();
    }

    @Override
    public void smsError() {
        ToastUitl.showToast("验证码不正确");
    }

}
