/*
 * Screen for the enterprise card's payment password: setting it, resetting it, switching the
 * password requirement on or off, and leaving the enterprise. The launching intent's cardStatus
 * extra sets three flags (card bound, password set, switch on), and every click handler reads
 * them. Set and reset open SetCardPwdActivity and ResetCardPwdActivity. The switch either opens a
 * password dialog to turn it off, turns it on directly through the presenter, or sends the user to
 * set a password first. The presenter reports back through showSwitchStatus, pwdError, exitSuccess
 * and exitFail, and onActivityResult updates the flags when the password screen returns.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.constant.Constant;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.activity.MainActivity;

import javax.inject.Inject;

public class AccountSecurityActivity extends BaseActivity2 implements SecurityPresenter.SecutityView, View.OnClickListener, ZUtils.ResultListener {
    @BindView(R.id.swi_pay_pwd_power)
    SwitchCompat swiPayPwdPower;

    @BindView(R.id.btn_exit_enterprise)
    Button exitEnterprise;
    /**
     * switcherStatus records the switch's intended state and decides which branch the next tap
     * takes; isBindCard and isHadPwd are also forwarded to the password screens.
     */
    boolean switcherStatus = false;
    boolean isBindCard = false;
    boolean isHadPwd = false;

    /**
     * Holds -100 when the intent carried no cardStatus extra, which blocks the switch logic.
     */
    private int cardStatus;
    /**
     * Request code for the set-password screen opened by a switch tap; onActivityResult turns the
     * switch off again if that screen returns no data.
     */
    private int PWD_OPEN_CODE = 101;
    /**
     * Request code for the set-password screen opened from its own entry.
     */
    private int PWD_REQUEST_CODE = 111;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    public void initView() {
        setTextTitle(getString(R.string.oil_safe), true);
        // ButterKnife.bind already ran, so this replaces the listener it set from @OnClick; both
        // lead to onClick, so each tap is handled once.
        swiPayPwdPower.setOnClickListener(this);

        if (Constant.IDENTITY.equals("3")) {
            exitEnterprise.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // Injection has to come before upData, which uses the presenter.
        getActivityComponent().enterpriseComponent().inject(this);
        presenter.upData(null);
        /**
         * 获取是否绑卡，是否设置了密码
         * 0: 已绑卡、已设密码、开关开启
         * 1: 已绑卡、已设密码、开关关闭
         * 2: 已绑卡、未设密码
         */
        cardStatus = getIntent().getIntExtra("cardStatus", -100);
        // Example: cardStatus 1 sets card bound and password set with the switch off; 2 sets only
        // card bound; any other value, including the -100 default, leaves all three false and
        // shows an error toast.
        switch (cardStatus) {

            case 0:
                switcherStatus = true;
                isBindCard = true;
                isHadPwd = true;
                break;

            case 1:
                isBindCard = true;
                isHadPwd = true;
                break;

            case 2:
                isBindCard = true;
                break;

            default:
                ToastUitl.showToast("数据错误，请返回后重试");

        }

        // Puts the switch in line with the flags, since the view starts from whatever state the
        // layout gives it.
        swiPayPwdPower.setChecked(switcherStatus);
    }


    @Inject
    SecurityPresenter presenter;

    @OnClick({R.id.tv_set_oil_pwd
            , R.id.tv_reset_oil_pwd
            , R.id.swi_pay_pwd_power
            , R.id.btn_exit_enterprise})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_set_oil_pwd:
                Intent setPwdIntent = new Intent(this, SetCardPwdActivity.class);
                setPwdIntent.putExtra("isBindCard", isBindCard);
                setPwdIntent.putExtra("isHadPwd", isHadPwd);
                setPwdIntent.putExtra("tag", false);
                startActivityForResult(setPwdIntent, PWD_REQUEST_CODE);
                break;

            case R.id.tv_reset_oil_pwd:
                Intent intent = new Intent(this, ResetCardPwdActivity.class);
                intent.putExtra("isBindCard", isBindCard);
                intent.putExtra("isHadPwd", isHadPwd);
                startActivity(intent);
                break;

            // SwitchCompat has already flipped its checked state when the click arrives, so the
            // code below and its callbacks decide what switcherStatus records.
            case R.id.swi_pay_pwd_power:
                setPwdOrSwitchStatus();


                break;
            case R.id.btn_exit_enterprise:

                // Stays disabled until the dialog is answered or the exit fails, so repeated taps
                // cannot stack dialogs or requests; onCancelClick and exitFail enable it again.
                exitEnterprise.setClickable(false);
                // Passing this as ResultListener routes the answer to onOkClick or onCancelClick
                // with tag 0.
                ZUtils.twoBtnDiologShow2(this, "提示", getResources().getString(R.string.exit_enterprise), this, 0);


                break;

            default:
                break;
        }
    }

    /**
     * 点击开关事件
     */
    private void setPwdOrSwitchStatus() {
        // -100 means the screen was opened without a cardStatus extra.
        if (cardStatus == -100) {
            ToastUitl.showToast("数据错误，请返回后重试");
            return;
        }

        if (switcherStatus) {
            //开-》关，需输入密码确认

            showCloseDialog();

        } else {
            // With a card and a password, the switch turns on through the presenter with an empty
            // password; with no password, the user is sent to set one first; with no card, only a
            // toast is shown.
            if (isBindCard) {
                //已经绑卡了
                if (isHadPwd) {
                    //直接开启
                    presenter.sSOilPwd(true, "");
                } else {
                    //先去设置支付密码
                    Intent reSetPwdIntent = new Intent(this, SetCardPwdActivity.class);
                    startActivityForResult(reSetPwdIntent, PWD_OPEN_CODE);

                }
            } else {
                ToastUitl.showToast(getString(R.string.enterprise_bind_card));
            }
        }
    }

    /**
     * 显示关闭式的dialog
     */
    private void showCloseDialog() {
        // A password from the dialog is sent to turn the switch off only when isMatchOilCardPwd
        // accepts it; otherwise the dialog stays open with a toast, and cancelling rechecks the
        // switch.
        ZUtils.editDiologShow(this, new ZUtils.ClickObserver() {
            @Override
            public void onOkClick(String pwd, Dialog dialog1) {
                //判断支付密码格式是否合法
                if (ZUtils.isMatchOilCardPwd(pwd)) {
                    presenter.sSOilPwd(false, pwd);

                    dialog1.dismiss();
                } else {
                    ToastUitl.showToast(getString(R.string.enterprise_limit_pwd));
                }
            }

            @Override
            public void onCancelClick() {
                //取消时恢复为开启状态
                showSwitchStatus(true, false);
            }
        }, 0);
    }

    @Override
    public void showSwitchStatus(boolean isSelected, boolean closeShowToast) {
        // closeShowToast only adds a toast; switcherStatus and the switch view are updated either
        // way.
        if (closeShowToast) {
            ToastUitl.showToast(getString(R.string.enterprise_close_pwd));
        }
        switcherStatus = isSelected;
        swiPayPwdPower.setChecked(isSelected);
    }


    //密码不正确
    @Override
    public void pwdError() {
        ToastUitl.showToast("密码不正确");
    }

    @Override
    public void showUpData(@Nullable Object obj) {


    }

    @Override
    public void exitSuccess(String succesiinfo) {
        //成功信息
        ToastUitl.showToast(MyApp.getContext(), succesiinfo);
        // Opens MainActivity; this activity is not finished here.
        startActivity(new Intent(AccountSecurityActivity.this, MainActivity.class));
    }

    @Override
    public void exitFail(@Nullable String failInfo) {
        // Enables the button again so the user can retry; a null failInfo shows no toast.
        exitEnterprise.setClickable(true);
        if (failInfo != null) {
            ToastUitl.showToast(getApplicationContext(), failInfo);
        }
    }

    //设置密码成功后记录已有密码；未设置密码就返回时关闭开关
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any successful return marks the password as set; result code 222 also sets
        // switcherStatus, while the switch view keeps the checked state the tap gave it.
        if (data != null && data.getBooleanExtra("isSuccess", false)) {
            isHadPwd = true;
            if (resultCode == 222) {

                switcherStatus = true;
            }

        } else if (requestCode == PWD_OPEN_CODE && data == null) {
            // The switch's set-password screen came back without data, so no password was set and
            // the switch is unchecked again.
            switcherStatus = false;
            swiPayPwdPower.setChecked(false);
        }


    }

    @Override
    public void onOkClick(int tag) {
        // Confirmed exit; the result comes back through exitSuccess or exitFail.
        presenter.doExitEnterprise();
    }

    @Override
    public void onCancelClick(int tag) {
        // Cancelling the dialog enables the button that onClick disabled.
        exitEnterprise.setClickable(true);
    }


}
