/*
 * Form for resetting the oil card password with an SMS code. It shows the saved phone number with
 * its middle digits masked. The send button asks ResetPasswdPresenter for a code. A successful
 * send comes back as onMessage, which starts a 60-second countdown on the button. When the
 * countdown completes it calls resetMessage, so another send is allowed. The confirm button checks
 * the password format, that both entries match, and that a code was entered, in that order, before
 * calling updatePasswd. Success shows a toast and closes the activity.
 */
package com.midedor.chefu.app.ui.setting.account.updatePassworld;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.common.base.BaseTokenFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ResetPasswdFragment extends BaseTokenFragment implements ResetPasswdView{

    public static ResetPasswdFragment newInstance() {

        return new ResetPasswdFragment();
    }

    @Inject
    ResetPasswdPresenter mPresenter;

    TextView mHint;
    EditText mMessage;
    Button mSendMS;
    EditText mPassword;
    EditText mRePassword;
    Button mConfirm;

    /**
     * Countdown subscription. It is kept so a new countdown or onDestroy can cancel the running
     * one.
     */
    private Subscription mTimer;
    final CompositeSubscription mClicks = new CompositeSubscription();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(ActivityComponent.class).inject(this);
        mPresenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oil_reset_pwd,container,false);

        mHint = (TextView)view.findViewById(R.id.hint);
        mMessage = (EditText)view.findViewById(R.id.message);
        mSendMS = (Button)view.findViewById(R.id.sendMS);
        mPassword = (EditText)view.findViewById(R.id.password);
        mRePassword = (EditText)view.findViewById(R.id.rePassword);
        mConfirm = (Button)view.findViewById(R.id.confirm);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The phone number is read on the io scheduler, and the text is set back on the main
        // thread.
        Observable.just(1)
                .map(input -> {

                    String phoneNum = (String) SPTools.get(getContext(),"phoneNum","");
                    // The regex masks each digit that has three digits before it and four after
                    // it, checked against the original string. For example, 13812345678 becomes
                    // 138****5678. A stored empty string gives an empty masked number.
                    String phone = phoneNum.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");

                    return phone;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phone -> {

                    mHint.setText(getString(R.string.prompt_send_message_phone,phone));

                });

        // Debounced by 500 ms. A send already in flight or counting down is also turned away by
        // the presenter's flag.
        mClicks.add(RxView.clicks(mSendMS).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Void -> mPresenter.sendMessage()));


        mClicks.add(RxView.clicks(mConfirm).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Void -> {

                    String message = mMessage.getText().toString();
                    String passwd = mPassword.getText().toString();
                    String rePasswd = mRePassword.getText().toString();

                    // The whole field must be exactly six digits, or the format toast shows and
                    // nothing else is checked.
                    if (passwd.matches("(\\d){6}")) {

                        if (rePasswd.equals(passwd)) {

                            // The code is only checked for being non-empty; its content is left to
                            // the server.
                            if (TextUtils.isEmpty(message)) {

                                showToast("请输入短信验证码");
                            } else{

                                mPresenter.updatePasswd(message,passwd);
                            }
                        } else{

                            showToast("两次密码不一致");
                        }
                    } else{

                        showToast("油卡密码为6位数字");
                    }
                }));
    }

    @Override
    public void onMessage() {

        // Any countdown still running is cancelled first, so two timers never write to the button.
        if (mTimer != null && !mTimer.isUnsubscribed()) {

            mTimer.unsubscribe();
        }

        mSendMS.setBackgroundColor(Color.LTGRAY);

        // interval emits 0, 1, 2 and so on, one each second starting at once. The map turns these
        // into 60, 59 … 0, and take(61) stops after 0, so the countdown lasts about 60 seconds and
        // then completes.
        mTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(input -> 60 - input)
                .take(61)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> mSendMS.setText(String.valueOf(count) + "S后重新发送"), Timber::e, () -> {

                    // The presenter's send flag is cleared only after the countdown ends, so
                    // sendMessage stays blocked for the whole countdown.
                    mPresenter.resetMessage();
                    mSendMS.setText("重新发送");
                    mSendMS.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                });

    }

    @Override
    public void onUpdatePasswd() {

        showToast("更新密码成功");
        // No result is set, because OilResetPwdActivity was started without one.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its completion does not touch the button or the presenter after the
        // fragment is destroyed.
        if (mTimer != null && !mTimer.isUnsubscribed()) {

            mTimer.unsubscribe();
        }
        mClicks.clear();

        mPresenter.onDetach();
    }

    @Override
    public int[] hideSoftByEditViewIds() {

        // IDs of the three edit fields, returned to the base fragment through its keyboard-hiding
        // hook.
        return new int[]{R.id.message, R.id.password, R.id.rePassword};
    }
}
