/*
 * Screen for setting the enterprise payment password on an oil card. onCreate binds the views.
 * initView then reads three boolean extras and shows either the password form or a notice text,
 * and initData injects the presenter. Submitting checks the password format and the confirmation
 * locally before calling the presenter. On success the presenter calls showUpData, which returns a
 * result keyed by tag and closes the screen.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;

import javax.inject.Inject;

public class SetCardPwdActivity extends BaseActivity2 implements SetCardPwdPresenter.SetCardPwdView {

    @Inject
    SetCardPwdPresenter presenter;

    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.ll_set_pwd)
    LinearLayout llSetPwd;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.edt_pwd_confirm)
    EditText edtPwdConfirm;

    private boolean isBindCard;
    private boolean isHadPwd;
    private boolean tag;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_card_pwd);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTextTitle("设置单位支付密码", true);
        Intent intent = getIntent();
        // Missing extras default to a bound card, no existing password and tag true, and any one
        // of these is enough to show the form.
        isBindCard = intent.getBooleanExtra("isBindCard", true);
        isHadPwd = intent.getBooleanExtra("isHadPwd", false);
        tag = intent.getBooleanExtra("tag", true);


        // && binds tighter than ||, so tag alone forces the form. Example: tag false, isBindCard
        // true and isHadPwd true falls to the else branch and shows had_enterprise_card_pwd. The
        // else branch runs only when the card is unbound or already has a password, so one of the
        // two texts is always set.
        if (isBindCard && !isHadPwd || tag) {//已绑卡且未设密码，或tag为true时，显示设置密码
            llSetPwd.setVisibility(View.VISIBLE);
            tvPoint.setVisibility(View.GONE);
        } else {
            llSetPwd.setVisibility(View.GONE);
            tvPoint.setVisibility(View.VISIBLE);
            if (!isBindCard) {
                tvPoint.setText(getString(R.string.enterprise_bind_oil_card));
            } else if (isHadPwd) {
                tvPoint.setText(getString(R.string.had_enterprise_card_pwd));
            }
        }

    }

    @Override
    public void initData() {
        getActivityComponent().enterpriseComponent().inject(this);

    }

    @Override
    public void showUpData(@Nullable Object object) {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);

        if (tag) {
            // The caller tells the two flows apart by result code: 222 when tag was true, 333
            // otherwise. Both carry isSuccess true.
            setResult(222, intent);

        } else {
            setResult(333, intent);
        }

        finish();

    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
        String pwd = etPassword.getText().toString();
        String confirm = edtPwdConfirm.getText().toString();
        // Only the first field is format-checked; the confirmation must equal it, so it meets the
        // same rule.
        if (!ZUtils.isMatchOilCardPwd(pwd)) {
            ToastUitl.showToast(getString(R.string.setOilPwd6));
            return;
        }

        if (!pwd.equals(confirm)) {
            ToastUitl.showToast(getString(R.string.setOilPwdConfirm));
            return;
        }

        presenter.requestSetPwd(pwd);
    }


}
