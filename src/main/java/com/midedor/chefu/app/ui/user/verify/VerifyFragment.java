/*
 * The presenter is injected in onCreate, and the fragment attaches to it as its view until
 * onDestroy detaches it. The confirm button checks the trimmed name first, then the card number,
 * and calls load only when both are non-empty. The answer comes back through onVerify, which tells
 * the host activity through VerifyListener.
 */
package com.midedor.chefu.app.ui.user.verify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.common.base.BaseTokenFragment;

import javax.inject.Inject;

/**
 * 实名认证: the real name and ID card number form. A successful verification tells the host,
 * which then shows VerifyInfoFragment.
 */
public class VerifyFragment extends BaseTokenFragment implements VerifyView {

    public static VerifyFragment newInstance() {
        return new VerifyFragment();
    }

    @Inject VerifyPresenter mPresenter;

    EditText mName;
    EditText mCardNum;
    Button mConfirm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before onAttach, because mPresenter stays null until the component
        // fills it.
        getComponent(ActivityComponent.class).inject(this);
        mPresenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify, container, false);
        mName = (EditText) view.findViewById(R.id.name);
        mCardNum = (EditText) view.findViewById(R.id.cardNum);
        mConfirm = (Button) view.findViewById(R.id.confirm);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mConfirm.setOnClickListener(v -> {
            // Trimming first means input of only spaces counts as empty. For example, a name of
            // two spaces shows 请输入真实姓名 and sends nothing.
            String name = mName.getText().toString().trim();
            String cardNum = mCardNum.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast("请输入真实姓名");
            } else if (TextUtils.isEmpty(cardNum)) {
                showToast("请输入身份证号");
            } else {
                mPresenter.load(name, cardNum);
            }
        });
    }

    @Override
    public void onVerify() {
        // The host activity must implement VerifyListener, since the next line casts it to that
        // type before calling onSuccess.
        showToast("实名认证成功");
        ((VerifyListener) getActivity()).onSuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.name, R.id.cardNum};
    }
}
