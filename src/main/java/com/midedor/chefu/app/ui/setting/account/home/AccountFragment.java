/*
 * Account settings screen. It has rows that open ChangeAccountActivity and ConfirmPwdActivity, a
 * switch for the oil card payment password, and links to set or reset that password. mPasswdStaus
 * holds the password state and decides what a switch tap does. It comes from the fragment
 * arguments, survives recreation through the saved state, and is updated by the presenter
 * callbacks and by the set-password result. Turning the password off goes through a password
 * dialog and AccountPresenter.closePasswd; turning it on goes through openPasswd. The presenter
 * reports back through the AccountView callbacks, which set the switch and the status.
 */
package com.midedor.chefu.app.ui.setting.account.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.app.ui.activity.ChangeAccountActivity;
import com.midedor.chefu.app.ui.activity.ConfirmPwdActivity;
import com.midedor.chefu.app.ui.setting.account.setpasswd.OilPayPwdActivity;
import com.midedor.chefu.app.ui.setting.account.updatePassworld.OilResetPwdActivity;
import com.midedor.chefu.common.base.BaseTokenFragment;
import com.midedor.chefu.common.util.KeyBoardUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountFragment extends BaseTokenFragment implements AccountView {

    /**
     * Key used both for the creation argument and for the saved instance state.
     */
    static final String KEY_OIL_PASS_STATUS = "AccountFragment.oilStatus";
    /**
     * Request code for OilPayPwdActivity; a RESULT_OK for it marks the password as on.
     */
    final int CODE_SET_PASSWORD = 201;
    @Inject AccountPresenter mPresenter;
    @BindView(R.id.phone) TextView mPhone;
    @BindView(R.id.passwd) TextView mPasswd;
    @BindView(R.id.oilSwitch) SwitchCompat mOilSwitch;
    @BindView(R.id.oilPasswdSet) TextView mOilPasswdSet;
    @BindView(R.id.oilPasswdReset) TextView mOilPasswdReset;
    Unbinder unbinder;
    /**
     * Holds every click subscription so onDestroyView can drop them at once; clear, unlike
     * unsubscribe, leaves it usable for the next view.
     */
    final CompositeSubscription mClicks = new CompositeSubscription();

    /**
     * 油卡支付密码状态
     * -1: 未绑定油卡
     * 0: 支付密码已开启
     * 1: 支付密码已关闭
     * 2: 跳转设置密码页面
     */
    volatile int mPasswdStaus;


    /**
     * Stores the initial status in the arguments; onCreate reads it back and uses 0, password on,
     * if the key is missing.
     */
    public static AccountFragment newInstance(int status) {
        AccountFragment fragment = new AccountFragment();
        Bundle arg = new Bundle();
        arg.putInt(KEY_OIL_PASS_STATUS, status);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过参数 取出油卡支付密码状态
        mPasswdStaus = getArguments().getInt(KEY_OIL_PASS_STATUS, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // ButterKnife fills the @BindView fields from this view, and the Unbinder is kept so
        // onDestroyView can null them again.
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter for each view, as onDestroyView detaches and disposes the last one.
        getComponent(ActivityComponent.class).inject(this);
        mPresenter.onAttach(this);

        // debounce emits only after 300 ms with no further taps, so a burst of taps becomes one
        // action. Its timer runs off the main thread, which is why observeOn(mainThread) is needed
        // before touching views. The clicks are dropped with the view, pending ones included.
        mClicks.add(RxView.clicks(mPhone).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Void click) -> startActivity(new Intent(getContext(), ChangeAccountActivity
                        .class))));

        mClicks.add(RxView.clicks(mPasswd).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Void click) -> startActivity(new Intent(getContext(), ConfirmPwdActivity
                        .class))));

        // Only status 0 checks the switch here; other states leave it as the layout sets it.
        if (mPasswdStaus == 0) {
            mOilSwitch.setChecked(true);
        }
        mClicks.add(RxView.clicks(mOilSwitch).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Void click) -> {
                    // The tap has already toggled the switch when this runs, so each branch either
                    // restores the switch or hands off to code that sets it. Statuses -1 and 2
                    // force it off, 0 asks for the password in a dialog before closing, 1 asks the
                    // presenter to open, and any other value just shows the code.
                    switch (mPasswdStaus) {
                        case -1:
                            showToast("您还未绑定油卡");
                            mOilSwitch.setChecked(false);
                            break;
                        case 0:
                            showClosePasswdDialog();
                            break;
                        case 1:
                            mPresenter.openPasswd();
                            break;
                        case 2:
                            // The password is set on another page; the switch turns on only when
                            // that page returns RESULT_OK to onActivityResult.
                            OilPayPwdActivity.start(getActivity(), mPasswdStaus, CODE_SET_PASSWORD);
                            mOilSwitch.setChecked(false);
                            break;
                        default:
                            showToast("未知的状态码" + mPasswdStaus);
                    }
                }));

        mClicks.add(RxView.clicks(mOilPasswdSet).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Void click) -> OilPayPwdActivity.start(getActivity(), mPasswdStaus, CODE_SET_PASSWORD)));

        mClicks.add(RxView.clicks(mOilPasswdReset).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Void click) -> OilResetPwdActivity.start(getActivity(), mPasswdStaus)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the switch and the status unchanged.
        if (requestCode == CODE_SET_PASSWORD && resultCode == Activity.RESULT_OK) {
            mOilSwitch.setChecked(true);
            mPasswdStaus = 0;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the status lets a recreated fragment continue with the latest value rather than
        // the one in its arguments.
        outState.putInt(KEY_OIL_PASS_STATUS, mPasswdStaus);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after onCreate, so a saved value replaces the argument value read there.
            mPasswdStaus = savedInstanceState.getInt(KEY_OIL_PASS_STATUS, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed along with the view. The click subscriptions are cleared before
        // the bindings are nulled, so no pending debounced tap reaches a null view, and the
        // presenter is detached last.
        if (mPasswdDialog != null && mPasswdDialog.isShowing()) {
            mPasswdDialog.dismiss();
        }
        mClicks.clear();
        unbinder.unbind();
        mPresenter.onDetach();
    }

    /**
     * Presenter success callback: the switch and the status now say off (1), so the next switch
     * tap asks to open the password again.
     */
    @Override
    public void onClosePasswd() {
        showToast("油卡支付密码已关闭");
        mOilSwitch.setChecked(false);
        mPasswdStaus = 1;
    }

    /**
     * Puts the switch back on, undoing the toggle made by the tap.
     */
    @Override
    public void onClosePasswdFail() {
        mOilSwitch.setChecked(true);
    }

    @Override
    public void onOpenPasswd() {
        showToast("油卡支付密码已开启");
        mOilSwitch.setChecked(true);
        mPasswdStaus = 0;
    }

    /**
     * Puts the switch back off, undoing the toggle made by the tap.
     */
    @Override
    public void onOpenPasswdFail() {
        mOilSwitch.setChecked(false);
    }

    /**
     * Built on first use and then reused; its view holds the password field, which is why confirm
     * clears that field each time.
     */
    private AlertDialog mPasswdDialog;

    void showClosePasswdDialog() {
        if (mPasswdDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_passwd, null);
            mPasswdDialog = new AlertDialog.Builder(getActivity())
                    .setView(view)
                    .setCancelable(false)
                    .create();
            EditText passwd = (EditText) view.findViewById(R.id.passwd);
            Button cancel = (Button) view.findViewById(R.id.cancel);
            Button confirm = (Button) view.findViewById(R.id.confirm);

            // Cancel turns the switch back on, since the tap that opened the dialog had toggled it
            // off.
            cancel.setOnClickListener(v -> {
                mPasswdDialog.dismiss();
                mOilSwitch.setChecked(true);
                KeyBoardUtils.hideInputForce(getActivity());
            });

            // An empty or whitespace-only entry keeps the dialog open with a toast. Otherwise the
            // trimmed password goes to the presenter and the field is cleared for next time.
            confirm.setOnClickListener(v -> {
                String pass = passwd.getText().toString().trim();
                if (TextUtils.isEmpty(pass)) {
                    showToast("油卡密码不能为空");
                } else {
                    mPasswdDialog.dismiss();
                    mPresenter.closePasswd(pass);
                    passwd.setText("");
                    KeyBoardUtils.hideInputForce(getActivity());
                }
            });
        }
        mPasswdDialog.show();
    }

}
