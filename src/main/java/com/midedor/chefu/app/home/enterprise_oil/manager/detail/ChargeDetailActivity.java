/*
 * Shows the details of one fuel charge order and lets the user release its alert. onCreate binds
 * the views, initView reads the intent extras and picks the request id, and initData injects the
 * presenter and asks it to load the order. The presenter calls back showUpData with the loaded
 * data, and calls showReleaseSuccess after the release button's request succeeds. The
 * driverMsgIsShow flag is read once from the intent and decides both whether the driver panel is
 * visible and whether its fields are filled.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.basemvp.BaseModule;
import com.midedor.chefu.app.tools.ToastUitl;

import javax.inject.Inject;

public class ChargeDetailActivity extends BaseActivity2 implements ChargeDetailPresenter.ChargeDetailView {
    @BindView(R.id.tv_oil_rank)
    TextView tvOilRank;
    @BindView(R.id.tv_charge_address)
    TextView tvChargeAddress;
    @BindView(R.id.tv_charged_money)
    TextView tvChargedMoney;
    @BindView(R.id.tv_charged_state)
    TextView tvChargedState;
    @BindView(R.id.tv_charged_time)
    TextView tvChargedTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_plate_num)
    TextView tvPlateNum;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_quota)
    TextView tvQuota;
    @BindView(R.id.btn_release_alert)
    Button btnReleaseAlert;
    @BindView(R.id.fl_driver_msg)
    RelativeLayout flDriverMsg;
    @Inject
    ChargeDetailPresenter presenter;
    /**
     * Set from the intent extra, false by default; when false the driver panel stays hidden and
     * its text views are never filled.
     */
    private boolean driverMsgIsShow;
    /**
     * Sent to the server through getId as the first argument of the detail request: "mgt" when the
     * driver panel is shown, "driver" otherwise.
     */
    private String id;
    private String orderID;
    /**
     * Passed to setResult once an alert is released; no result intent goes with it.
     */
    private int mResultCode = 1002;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_charge_details);
        // Must run before initView, which already touches flDriverMsg.
        ButterKnife.bind(this);
        initView();
        // initData runs after initView because the load request needs orderID and, through getId,
        // the id set there.
        initData();
    }

    @Override
    public void initView() {
        this.setTextTitle(this.getString(R.string.charge_detail), true);
        // May be null if the extra is missing; it is passed on unchanged to both the load request
        // and the release request.
        orderID = getIntent().getStringExtra("orderID");
        driverMsgIsShow = getIntent().getBooleanExtra("driverMsgIsShow", false);
        if (driverMsgIsShow) {
            flDriverMsg.setVisibility(View.VISIBLE);
            id = "mgt";
        } else {
            flDriverMsg.setVisibility(View.GONE);
            id = "driver";
        }
    }

    @Override
    public void initData() {
        // Injection has to happen before the next line, otherwise presenter is still null.
        getActivityComponent().enterpriseComponent().inject(this);
        presenter.upData(orderID);
    }

    @Override
    public void showUpData(Object obj) {
        // The presenter passes only a non-null DataBean here; any other type would throw
        // ClassCastException.
        DetailModule.DataBean module = (DetailModule.DataBean) obj;
        tvOilRank.setText(module.getOilsName());
        tvChargeAddress.setText(module.getStationName());
        tvChargedMoney.setText(String.valueOf(module.getPayMoney()));
        setStatus(module.getFillStatus());
        tvChargedTime.setText(module.getFillAt());
        tvOrderNum.setText(module.getOrderNo());
        if (driverMsgIsShow) {
            tvDriverName.setText(module.getDriverName());
            tvPlateNum.setText(module.getPlateNo());
            tvPhoneNum.setText(module.getDriverTel());
            // A monthly limit of -1 shows the unlimited label, and any other value shows ¥ plus
            // the number, e.g. 500 becomes "¥500".
            tvQuota.setText(presenter.transformString(module));
        }
    }

    private void setStatus(int fillStatus) {
        //1.预警 2.解除
        String str = "";
        int color = Color.WHITE;
        // Status 1 shows the alert label and the release button, and 2 shows the released label
        // and hides the button. 0 or any other value leaves empty white text and does not touch
        // the button's visibility.
        switch (fillStatus) {
            case 0:
                str = "";
                break;
            case 1:
                str = "警报";
                color = Color.parseColor("#E37479");
                btnReleaseAlert.setVisibility(View.VISIBLE);
                break;
            case 2:
                str = "已解除";
                color = Color.parseColor("#52B786");
                btnReleaseAlert.setVisibility(View.GONE);
                break;
        }
        tvChargedState.setText(str);
        tvChargedState.setTextColor(color);

    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void showReleaseSuccess(BaseModule module) {
        //解除警报成功
        tvChargedState.setText("已解除");
        btnReleaseAlert.setVisibility(View.GONE);
        tvChargedState.setTextColor(Color.parseColor("#52B786"));
        ToastUitl.showToast(this, module.getMessage());
        this.setResult(mResultCode);
    }


    @OnClick(R.id.btn_release_alert)
    public void onClick(View view) {
        switch (view.getId()) {
            //释放警报
            case R.id.btn_release_alert:
                // The same orderID that loaded the details identifies the order to release.
                presenter.doReleaseAlert(orderID);
                break;
        }
    }
}
