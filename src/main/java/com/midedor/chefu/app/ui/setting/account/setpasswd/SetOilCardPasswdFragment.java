/*
 * Form for setting a six-digit oil card password. The fragment injects and attaches its presenter
 * in onCreate and detaches it in onDestroy. A debounced confirm tap checks the two fields locally,
 * and only valid input reaches SetPasswdPresenter.setPasswd. The presenter answers through
 * onSetPasswd, onTokenFail or onError. On success the host activity gets RESULT_OK and closes.
 */
package com.midedor.chefu.app.ui.setting.account.setpasswd;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.common.base.BaseTokenFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class SetOilCardPasswdFragment extends BaseTokenFragment implements SetPasswdView{

    public static SetOilCardPasswdFragment newInstance() {

        return new SetOilCardPasswdFragment();
    }

    @Inject
    SetPasswdPresenter mPresenter;

    EditText mPassword;
    EditText mRePassword;
    Button mConfirm;
    final CompositeSubscription mClicks = new CompositeSubscription();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection must happen before onAttach, because mPresenter is null until the component
        // fills it.
        getComponent(ActivityComponent.class).inject(this);
        mPresenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_oil_pay_pwd,container,false);

        mPassword = (EditText)view.findViewById(R.id.password);
        mRePassword = (EditText)view.findViewById(R.id.rePassword);
        mConfirm = (Button)view.findViewById(R.id.confirm);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Debounce drops taps that come within 300 ms of the next one, so a burst becomes one
        // check. It emits off the main thread, which is why observeOn moves the work back before
        // the fields are read.
        mClicks.add(RxView.clicks(mConfirm).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Void -> {

                    String passwd = mPassword.getText().toString();
                    String repasswd = mRePassword.getText().toString();
                    // matches needs the whole string to be exactly six digits: "123456" passes,
                    // while "12345" and "123456a" show the format toast. The format is checked
                    // before the two entries are compared.
                    if (passwd.matches("(\\d){6}")) {   //校验密码为6位

                        if (repasswd.equals(passwd)) {

                            mPresenter.setPasswd(passwd);
                        } else {

                            showToast("两次密码不一致");
                        }
                    } else {

                        showToast("油卡密码为6位数字");
                    }
                }));
    }

    @Override
    public void onSetPasswd() {

        showToast("密码设置成功");
        // RESULT_OK is set before finish so it reaches the caller of OilPayPwdActivity.start.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mClicks.clear();

        // Detaching here pairs with the onAttach in onCreate.
        mPresenter.onDetach();
    }

    @Override
    public int[] hideSoftByEditViewIds() {

        // IDs of the two password fields, returned to the base fragment through its
        // keyboard-hiding hook.
        return new int[]{R.id.password, R.id.rePassword};
    }
}
