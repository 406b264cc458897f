/*
 * Shows the stored real name and ID card number, loaded through an injected presenter. The order
 * of calls matters: onCreate injects the presenter and attaches the fragment as its view, and
 * onViewCreated starts the load once both TextViews exist. The presenter answers with onLoad,
 * which fills the two fields, or with onError, which hands the failure to the host activity.
 * onDestroy detaches the presenter.
 */
package com.midedor.chefu.app.ui.user.verify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.common.base.BaseTokenFragment;

import javax.inject.Inject;

/**
 * The stored verification: real name and ID card number. When they can't be loaded the host
 * falls back to the input form.
 */
public class VerifyInfoFragment extends BaseTokenFragment implements VerifyInfoView {

    public static VerifyInfoFragment newInstance() {
        return new VerifyInfoFragment();
    }

    @Inject VerifyInfoPresenter mPresenter;

    TextView mName;
    TextView mCardNum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter stays null until the ActivityComponent fills it, so injection has to come
        // before onAttach.
        getComponent(ActivityComponent.class).inject(this);
        mPresenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_info, container, false);
        mName = (TextView) view.findViewById(R.id.name);
        mCardNum = (TextView) view.findViewById(R.id.cardNum);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // load runs only after onCreateView has found both TextViews, so onLoad never writes to a
        // null field.
        mPresenter.load();
    }

    @Override
    public void onLoad(String name, String cardNum) {
        mName.setText(name);
        mCardNum.setText(cardNum);
    }

    @Override
    public void onError(String message) {
        // The host activity must implement VerifyListener, or the cast below throws
        // ClassCastException; the base class handles the message first.
        super.onError(message);
        ((VerifyListener) getActivity()).onFail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached only after super.onDestroy has run.
        mPresenter.onDetach();
    }
}
