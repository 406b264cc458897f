/*
 * Screen that lists the enterprise's drivers in a pull-to-refresh list with refreshing turned off.
 * onCreate binds the views, sets the title, and then calls initData. initData injects the
 * presenter, attaches an adapter with no list, and requests the data. The presenter later calls
 * showUpData, which hands the list to the adapter.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.drivers;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import javax.inject.Inject;

/**
 * Desc:企业司机列表界面
 */

public class EnterpriseDriversActivity extends BaseActivity2 implements DriviersPresenter.DriversView {

    @BindView(R.id.ptrlv_drivers)
    PullToRefreshListView ptrlvDrivers;
    @Inject
    DriviersPresenter presenter;
    private EnterpriseDriversAdapter adapter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_drivers);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initData() {
        // Injection must come before presenter.upData below, because presenter is null until this
        // line runs.
        getActivityComponent().enterpriseComponent().inject(this);//初始化依赖注入
        ptrlvDrivers.setMode(PullToRefreshBase.Mode.DISABLED);//下拉刷新禁止
        // The adapter starts with no list. Rows appear only after showUpData supplies one.
        adapter = new EnterpriseDriversAdapter(null, this);
        ptrlvDrivers.setAdapter(adapter);//设置适配器
        presenter.upData(null);
    }

    @Override
    public void showUpData(@Nullable Object data) {
        // This is an unchecked cast that relies on the presenter passing the list it got from
        // getList.
        adapter.setData((List<DriversModule.DataBean.ListBean>) data);

    }

    @Override
    public void initView() {
        setTextTitle(getString(R.string.driver), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife-bound ptrlvDrivers after the superclass teardown has run.
        unbinder.unbind();
    }
}
