/*
 * Screen for adding a car from a five-character plate suffix, a six-character code and a car type
 * chosen with two radio buttons. Two text watchers keep a bit mask of the inputs that are still
 * invalid, and the confirm button is marked selected only when the mask is zero. Tapping confirm
 * either shows a hint or passes the values to the injected presenter. The presenter is attached in
 * onCreate, detached in onDestroyView, and calls back showLoading, hideLoading and onSuccess;
 * onSuccess opens the records screen.
 */
package com.midedor.chefu.peccancy.addCar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.midedor.chefu.common.base.BaseTokenFragment;
import com.midedor.chefu.common.util.SpaceFilter;
import com.midedor.chefu.common.util.ViewUtil;
import com.midedor.chefu.data.domain.CarInfo;
import com.midedor.chefu.data.domain.PeccancyRecord;
import com.midedor.chefu.peccancy.di.ActivityComponent;
import com.midedor.chefu.peccancy.home.RecordsActivity;
import com.midedor.chefu.peccany.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class AddCarFragment extends BaseTokenFragment implements AddCarView {
    // One bit per input that is not yet valid; confirm is enabled when all are cleared
    int initBits = 0b11;
    /**
     * Both bits start set, so a valid plate suffix on its own clears 0b1 and leaves 0b10, which is
     * still nonzero.
     */
    final int INIT_BIT_NUMBER = 0b1;
    final int INIT_BIT_NOTIFY = 0b10;
    /**
     * The suffix must be exactly five uppercase letters or digits. The watcher uppercases the text
     * before matching, so "ab123" passes.
     */
    final String numberReg = "^[A-Z0-9]{5}$";
    @Inject
    AddCarPresenter mPresenter;
    AppCompatEditText mNumber;
    AppCompatEditText mNotifyCode;
    ImageView mHelp;
    TextView mConfirm;
    AppCompatRadioButton mSCar;
    AppCompatRadioButton mLCar;
    TextView mSubNumber;
    private AlertDialog mProgressDialog;

    public static AddCarFragment newInstance() {
        return new AddCarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before onAttach on the next line, or mPresenter is still null.
        getComponent(ActivityComponent.class).inject(this);
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.peccancy_fragment_addcar, container, false);
        mNumber = view.findViewById(R.id.number);
        mNotifyCode = view.findViewById(R.id.notifyCode);
        mHelp = view.findViewById(R.id.help);
        mConfirm = view.findViewById(R.id.confirm);
        mSCar = view.findViewById(R.id.sCar);
        mLCar = view.findViewById(R.id.lCar);
        mSubNumber = view.findViewById(R.id.subNumber);

        mHelp.setOnClickListener(v -> {
            Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.peccancy_dialog_notify);
            dialog.show();
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //汽车类型改变
        mSubNumber.setSelected(true);
        // mSubNumber's selected state follows the radio choice: selected for mSCar, which is also
        // its starting state.
        mSCar.setOnClickListener(v -> mSubNumber.setSelected(true));
        mLCar.setOnClickListener(v -> mSubNumber.setSelected(false));

        //输入框条件判断
        final InputFilter[] filters = {new SpaceFilter(), new InputFilter.AllCaps()};
        mNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number bit is cleared on a match and set otherwise, so deleting a character
                // turns confirm off again. The selected state is recomputed after every edit.
                if (s.toString().toUpperCase().matches(numberReg)) {
                    initBits = initBits & ~INIT_BIT_NUMBER;
                } else
                    initBits = initBits | INIT_BIT_NUMBER;
                mConfirm.setSelected(initBits == 0x0);
            }
        });
        mNotifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, so any six characters clear the notify bit.
                if (s.length() == 6) {
                    initBits = initBits & ~INIT_BIT_NOTIFY;
                } else {
                    initBits = initBits | INIT_BIT_NOTIFY;
                }
                mConfirm.setSelected(initBits == 0x0);
            }
        });
        // Both fields share one filter array, with SpaceFilter first and AllCaps second; AllCaps
        // uppercases typed letters.
        mNumber.setFilters(filters);
        mNotifyCode.setFilters(filters);

        mConfirm.setOnClickListener(v -> {
            // When both bits are set, the notify-code hint wins because that bit is tested first.
            // The plate hint shows only when the number bit alone remains.
            if(initBits!=0x0){
                if((initBits&INIT_BIT_NOTIFY)!=0x0){
                    showToast("车架号为车辆识别码后6位");
                }else{
                    showToast("车牌号码只需输入车牌后5位");
                }
            }else{
                // A fixed two-character prefix is put in front of the five typed characters,
                // giving a seven-character plate. Both strings are uppercased again here.
                final String numberStr = "吉B" + mNumber.getText().toString().toUpperCase();
                final String notifyStr = mNotifyCode.getText().toString().toUpperCase();
                // The type code is 1 when mSCar is checked and 2 otherwise, which includes the
                // case where neither button is checked.
                final int type = mSCar.isChecked() ? 1 : 2;
                mPresenter.addCar(type, numberStr, notifyStr);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDetach();
    }

    @Override
    public void showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = ViewUtil.createProgressDialog(getActivity(), R.string.prompt_loading, false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if no dialog was ever created or if it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(CarInfo info, List<PeccancyRecord> records) {
        // A null record list is replaced by an empty one, so RecordsActivity.start always gets a
        // list.
        List<PeccancyRecord> newRecords = records == null ? Collections.emptyList() : records;
        RecordsActivity.start(getActivity(), info, newRecords);
    }
}
