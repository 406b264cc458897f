/*
 * Shows a company's fuel orders in a pull-to-refresh list, under a header with the company name
 * and member count. onCreate binds the views, then initView wires the listeners, and initData
 * injects the presenter, attaches an empty adapter and asks for page one. The presenter answers
 * through showUpData for a full reload or showUpRefresh for an appended page, and every path ends
 * in closeRefreshing. Tapping a row opens the order detail screen for a result, and a matching
 * result reloads the list.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.charges;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.midedor.chefu.app.home.enterprise_oil.manager.drivers.EnterpriseDriversActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverOilActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import javax.inject.Inject;

public class EnterpriseOilActivity extends BaseActivity2 implements EnterpriseOilPresenter.EnterpriseOilView,
        PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    /**
     * Request code sent when the detail screen is opened; onActivityResult reloads only when this
     * comes back paired with mResultCode (1002).
     */
    private int mRequestCode = 1001;
    private int mResultCode = 1002;
    @Inject
    EnterpriseOilPresenter presenter;
    @BindView(R.id.ptrlv_enterprise_my) PullToRefreshListView ptrlv;
    private Unbinder unbinder;
    private EnterpriseOilAdapter adapter;
    @BindView(R.id.iv_toolsbar_collect) ImageView ivToolbarR;
    @BindView(R.id.rl_enterprise_head) RelativeLayout rlEnterpriseHead;
    @BindView(R.id.tv_company_name) TextView tvCompanyName;
    @BindView(R.id.tv_driver_num) TextView driverNum;
    /**
     * Rows currently shown. This is null until the first response with at least one order, then
     * holds the list taken from that response, grown by each appended page.
     */
    private List<EnterpriseOilModule.DataBean.OrdersBean> orders;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterpriseoil_myoil);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Injection happens here, after initView has already run, so presenter is null before this
     * point and initView must not use it.
     */
    @Override public void initData() {
        //注入Presenter对象
        getActivityComponent().enterpriseComponent().inject(this);
        //设置adapter实例，传入null值
        adapter = new EnterpriseOilAdapter(null, this);
        // The adapter starts with no data; showUpData hands it the order list once the first
        // request returns.
        ptrlv.setAdapter(adapter);
        //presenter更新数据
        presenter.upData(null);
    }

    @Override public void initView() {
        //显示右侧按钮
        ivToolbarR.setVisibility(View.VISIBLE);
        //设置标题、返回按钮
        setTextTitle(getString(R.string.prompt_company_oil), true);
        rlEnterpriseHead.setVisibility(View.VISIBLE);
        ptrlv.setOnRefreshListener(this);
        ptrlv.setOnItemClickListener(this);
    }

    //UI处理
    @OnClick({ R.id.iv_toolsbar_collect, R.id.iv_mark, R.id.tv_driver_num }) public void onClick(View view) {
        // The mark icon and the driver count both open the same drivers screen; the toolbar icon
        // opens the driver fuel screen instead.
        switch (view.getId()) {
            case R.id.iv_toolsbar_collect://跳转到“常规司机加油页面”
                Intent intent = new Intent(this, EnterpriseDriverOilActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_mark://点击标签跳转到“司机界面”
            case R.id.tv_driver_num://点击司机数量标签跳转到“司机界面”
                startActivity(new Intent(this, EnterpriseDriversActivity.class));
                break;
        }
    }

    //ListView  item点击事件处理
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到“加油详情”，传递Intent对象
        Intent intent = new Intent(this, ChargeDetailActivity.class);
        //需要传递订单号，position减去列表头部
        intent.putExtra("orderID", orders.get(position - 1).getOrderID());
        //当driverMsgIsShow为true时显示司机信息（头像，名字）
        intent.putExtra("driverMsgIsShow", true);
        //根据请求码和响应码来实现刷新
        startActivityForResult(intent, mRequestCode);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page one only when the detail screen was opened from a row (1001) and returned
        // result 1002; any other code, a cancel included, leaves the list as it is.
        if (requestCode == mRequestCode && resultCode == mResultCode) {
            presenter.upData(null);//更新数据
        }
    }

    //下拉更新
    @Override public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pulling down restarts paging from page one and replaces the whole list.
        presenter.upData(null);
    }

    //上拉刷新
    @Override public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pulling up asks the presenter for the next page, which arrives in showUpRefresh.
        presenter.doUpRefresh();
    }

    //下拉更新，更新ListView
    @Override public void showUpData(@Nullable Object obj) {
        // Empties the old list before the new response is read and hands the emptied list to the
        // adapter. If the new response has no orders, orders still points at this emptied list.
        if (orders != null) {
            orders.clear();
            adapter.setData(orders);
        }
        //解析EnterpriseOilModule对象
        EnterpriseOilModule.DataBean bean = (EnterpriseOilModule.DataBean) obj;
        // The spinner is closed before the header is filled, so it also closes when the response
        // has no orders.
        closeRefreshing();
        //设置公司名字
        tvCompanyName.setText(bean.getComName());
        //设置司机数量
        driverNum.setText(bean.getMembers() + "人");
        // Both-direction paging is switched on only after a non-empty first page.
        if (bean.getOrders() != null && bean.getOrders().size() > 0) {
            //设置ListView展示
            orders = bean.getOrders();
            adapter.setData(orders);
            //设置上拉下拉刷新
            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    //上拉刷新
    @Override public void showUpRefresh(List<EnterpriseOilModule.DataBean.OrdersBean> orderModule) {
        // Appends the next page to the list kept from showUpData and pushes the whole list to the
        // adapter again.
        orders.addAll(orderModule);
        adapter.setData(orders);
        closeRefreshing();
    }

    //刷新完毕后关闭刷新
    @Override public void closeRefreshing() {
        // Waits 1200 ms before ending the refresh, then checks again and reschedules itself every
        // 1200 ms for as long as the view still reports refreshing.
        ptrlv.postDelayed(new Runnable() {
            @Override public void run() {
                // The delayed run can fire after onDestroy has cleared the bound views, so a null
                // ptrlv ends the loop.
                if (ptrlv != null) {
                    ptrlv.onRefreshComplete();
                    if (ptrlv.isRefreshing()) {
                        closeRefreshing();
                    }
                }
            }
        }, 1200);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings; any delayed callback that runs after this sees null
        // views.
        unbinder.unbind();
    }
}
