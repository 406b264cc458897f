/*
 * Shows the current driver's profile. onCreate inflates the layout, binds the TextView fields
 * through ButterKnife and sets the title, and initData then injects the presenter and asks it to
 * load the driver's info. The presenter answers through showUpData, which fills in name, company,
 * phone, plate, monthly quota and card state. Injection in initData must run before the presenter
 * is used, and the Unbinder kept from bind is released in onDestroy.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;

import javax.inject.Inject;

public class MyMsgActivity extends BaseActivity2 implements MyMsgPresenter.MyMsgView {
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_driver_sector)
    TextView tvDriverSector;
    @BindView(R.id.tv_taster)
    TextView tvTaster;
    @BindView(R.id.tv_phone_numb)
    TextView tvPhoneNumb;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_month_quota)
    TextView tvMonthQuota;
    @BindView(R.id.tv_card_status)
    TextView tvCardStatus;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg);
        // The returned Unbinder is kept so onDestroy can clear the bound view fields.
        unbinder = ButterKnife.bind(this);

        initView();
        initData();
    }



    @Inject
    MyMsgPresenter presenter;



    @Override
    public void initData() {
        // Fills the presenter field; the upData call on the next line would hit a null presenter
        // without it.
        getActivityComponent().enterpriseComponent().inject(this);
        presenter.upData(null);
    }

    @Override
    public void showUpData(@Nullable Object obj) {
        // The presenter passes the data of its InfoModule response here, so the cast relies on
        // upData only delivering that type.
        InfoModule.DataBean data= (InfoModule.DataBean) obj;

        tvDriverName.setText(data.getDriverName());
        tvCompanyName.setText(data.getComName());
        tvPhoneNumb.setText(data.getDriverTel());
        // The presenter formats the quota so the view does not have to handle the unlimited case.
        tvMonthQuota.setText(presenter.transformString(data));
        tvCarNum.setText(data.getPlateNo());
        // cardState 为 "0" 时表示已绑定
        tvCardStatus.setText("0".equals(data.getCardState())?"已绑定":"未绑定");
    }


    @Override
    public void initView() {
        setTextTitle(getString(R.string.my_msg), true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must run only once, because a second unbind on the same binding throws.
        unbinder.unbind();
    }

}
