/*
 * Shows an enterprise driver's oil page: the monthly limit, the driver's name and a paged list of
 * orders in a pull-to-refresh list. onCreate binds the views, then initView wires the listeners
 * and the toolbar, and initData injects the presenter, attaches an empty adapter and asks for the
 * first page. The presenter answers through the view callbacks: showUpData replaces the list,
 * showUpRefresh appends a page, closeRefreshing collapses the refresh header, and
 * judgeStatusAndJump routes the settings button. The orders field is shared by these callbacks and
 * by the item-click handler, which indexes into it.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.home.enterprise_oil.manager.detail.ChargeDetailActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info.MyMsgActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.AccountSecurityActivity;
import com.midedor.chefu.app.tools.ToastUitl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import javax.inject.Inject;

public class EnterpriseDriverOilActivity extends BaseActivity2 implements EnterpriseDriverPresenter.EnterpriseDriverView, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    /**
     * Injected inside initData through the activity component, so no presenter call may run before
     * initData.
     */
    @Inject
    EnterpriseDriverPresenter presenter; //普通司机 model

    @BindView(R.id.ptrlv_enterprise_my) PullToRefreshListView ptrlv;
    @BindView(R.id.tv_remainder_money) TextView tvRemainderMoney;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.rl_driver_head) RelativeLayout rlDriverHead;
    @BindView(R.id.tv_toolsbar_right_String) TextView tvToolsbarRight;

    private DriverOilAdapter adapter;
    /**
     * Holds the same list instance that is handed to the adapter; showUpRefresh appends to it and
     * onItemClick reads from it.
     */
    private List<DriverModule.DataBean.OrdersBean> orders;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterpriseoil_myoil);
        // Binding must come first because both initView and initData use the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Shows the decoded image in the iv view, or a toast when stringtoBitmap returns null.
     */
    private void text(String bb){
        ImageView iv = (ImageView) findViewById(R.id.iv);
        iv.setVisibility(View.VISIBLE);
        Bitmap bitmap = stringtoBitmap(bb);
        if (bitmap!=null)
            iv.setImageBitmap(bitmap);else {
            ToastUitl.showToast("图片格式转换失败");
        }
    }
    /**
     * Decodes Base64 with default flags and then as an image; returns null when decoding throws
     * (bad Base64, or a null string failing at getBytes) or when BitmapFactory cannot read the
     * bytes.
     */
    public Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string.getBytes(), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void initData() {
        // Injection has to happen before presenter.upData on the next lines, or presenter is still
        // null.
        getActivityComponent().enterpriseComponent().inject(this); //获取paresenter
        // Starts with no data; rows appear only after the first showUpData.
        adapter = new DriverOilAdapter(null, this);
        ptrlv.setAdapter(adapter);
        // The argument is ignored by the presenter; this resets paging to page 1 and loads the
        // first page.
        presenter.upData(null);
    }

    @Override
    public void initView() {
        ptrlv.setOnRefreshListener(this);
        ptrlv.setOnItemClickListener(this); //设置item点击事件

        rlDriverHead.setVisibility(View.VISIBLE);
        tvToolsbarRight.setVisibility(View.VISIBLE);
        setTextTitle(getString(R.string.my_oil), true);
        tvToolsbarRight.setText("设置");
        tvToolsbarRight.setTextColor(getResources().getColor(R.color.text_65));
    }

    /**
     * Tapping the name or mark2 opens the driver's own info; the toolbar's right-hand text ("设置")
     * first asks the presenter for the card status, which comes back through judgeStatusAndJump.
     */
    @OnClick({R.id.mark2, R.id.tv_user_name, R.id.tv_toolsbar_right_String})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_name:
            case R.id.mark2:
                startActivity(new Intent(this, MyMsgActivity.class));  //我的
                break;
            case R.id.tv_toolsbar_right_String:
                presenter.inquireOildCardStatus(); //判断用户状态，然后跳转
                break;
            default:
                break;
        }
    }

    @Override
    public void judgeStatusAndJump(int cardStatus) {
        // A status of -1 means no oil card is bound, so only a toast is shown; any other value is
        // passed on as the "cardStatus" extra.
        if (cardStatus == -1) {
            ToastUitl.showToast("您还未绑定油卡");
        } else {
            Intent intent = new Intent(this, AccountSecurityActivity.class);
            intent.putExtra("cardStatus", cardStatus);
            startActivity(intent);
        }
    }

    @Override
    public void setPhoto(Bitmap bitmap) {
        ImageView iv = (ImageView) findViewById(R.id.iv);
        iv.setVisibility(View.VISIBLE);
        iv.setImageBitmap(bitmap);
    }

    @Override
    public void showUpData(Object data) {
        // Drops the previous page's rows so a pull-down reload starts fresh.
        if (orders != null) {
            orders.clear();
            adapter.setData(orders);
        }
        // The presenter passes a DriverModule.DataBean here, so this cast holds for data coming
        // from initRequest.
        DriverModule.DataBean dataBean = (DriverModule.DataBean) data;

        DriverModule.DataBean.DriverBean driver = dataBean.getDriver();
        // A limit of -1 is shown as unlimited; any other value gets a yuan sign, e.g. 500 becomes
        // "¥500".
        tvRemainderMoney.setText(driver.getMonthLimit() == -1 ? "无限制" : "¥" + driver.getMonthLimit());
        tvUserName.setText(driver.getDriverName());

        // Only a non-empty order list replaces the rows and switches the list to BOTH mode,
        // enabling pull-up paging; with no orders the mode stays as it was.
        if (dataBean.getOrders() != null && dataBean.getOrders().size() > 0) {
            orders = dataBean.getOrders();
            adapter.setData(orders);
            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        }
        closeRefreshing();
    }

    @Override
    public void showUpRefresh(List<DriverModule.DataBean.OrdersBean> orderModule) {
        // Appends the next page to the shared list and hands the same list back to the adapter.
        orders.addAll(orderModule);
        adapter.setData(orders);
        closeRefreshing();
    }

    @Override
    public void closeRefreshing() { //延迟完成刷新，刷新栏未收起时再次尝试
        if (ptrlv != null) {
            ptrlv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ptrlv != null) {
                        ptrlv.onRefreshComplete();
                        if (ptrlv.isRefreshing()) {
                            closeRefreshing();
                        }
                    }
                }
            }, 1200);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null, which the pending runnable in
        // closeRefreshing checks for.
        unbinder.unbind();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts from the first page.
        presenter.upData(null);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up asks the presenter for the next page, which arrives in showUpRefresh.
        presenter.doUpRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ChargeDetailActivity.class);
        // The pull-to-refresh list counts its header row, so the first order arrives as position 1
        // and maps to index 0.
        intent.putExtra("orderID", orders.get(position - 1).getOrderID());
        intent.putExtra("driverMsgIsShow", false);
        startActivity(intent);
    }
}
