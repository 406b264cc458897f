/*
 * Shows the detail screen for a single prize. onCreate inflates the layout, binds the prize and
 * receiver views, sets the title and then runs initData. initData gets the presenter from the game
 * component and asks it to load data. Tapping the receiver row opens the address manager.
 */
package com.midedor.chefu.app.home.game.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.ui.activity.AddressManagerActivity;

import javax.inject.Inject;

public class MyPrizeDetailActivity extends BaseActivity2 implements PrizesDetailPresenter.PrizesDetailView {

    @BindView(R.id.iv_prize)
    ImageView ivPrize;
    @BindView(R.id.tv_prize_name)
    TextView tvPrizeName;
    @BindView(R.id.tv_prize_describe)
    TextView tvPrizeDescribe;
    @BindView(R.id.tv_prize_num)
    TextView tvPrizeNum;
    @BindView(R.id.tv_receive_rules)
    TextView tvReceiveRules;
    @BindView(R.id.tv_explanation)
    TextView tvExplanation;
    @BindView(R.id.tv_receive_person)
    TextView tvReceivePerson;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.rl_receiver_msg)
    RelativeLayout rlReceiverMsg;

    @Inject
    PrizesDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prize_detail);
        // Binding must come after setContentView, because each view is looked up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initData() {
        // The presenter stays null until this injection runs, so initView, which is called
        // earlier, must not use it.
        getActivityComponent().gameComponent().inject(this);
        // A null status is passed here, which the presenter's @Nullable upData parameter permits.
        presenter.upData(null);
    }

    @Override
    public void showUpData(@Nullable Object obj) {

    }

    @Override
    public void initView() {
        setTextTitle(getResources().getString(R.string.my_prize),true);
    }

    @OnClick({R.id.rl_receiver_msg, R.id.btn_receive})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_receiver_msg:
                // This uses startActivity and not startActivityForResult, so no chosen address is
                // sent back to this screen.
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            case R.id.btn_receive:
                break;
        }
    }

}
