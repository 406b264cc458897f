/*
 * Lists pending refund entries. onCreate binds the views, then sets the title and the total from
 * the "total_money" intent extra. It then injects the presenter and asks it for data. The
 * presenter calls back showUpData, which hands the list to ReturnMoneyAdapter. A pull in either
 * direction only ends the refresh animation and does not reload anything.
 */
package com.midedor.chefu.app.mine.over;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import javax.inject.Inject;

public class ReturnMoneyActivity extends BaseActivity2 implements ReturnMoneyPresenter.ReturnMoneyView, PullToRefreshBase.OnRefreshListener2 {


    @BindView(R.id.tv_total_return)
    TextView tvTotalReturn;
    @BindView(R.id.ptrlv_return)
    PullToRefreshListView ptrlvReturn;
    @Inject
    ReturnMoneyPresenter presenter;
    private ReturnMoneyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_money);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTextTitle("待反金额", true);
        String total_money = getIntent().getStringExtra("total_money");
        // A missing extra is shown as "null", because string concatenation turns a null reference
        // into that text.
        tvTotalReturn.setText("待返总额：" + total_money);

    }

    @Override
    public void initData() {
        // Injection must come before presenter.upData, otherwise presenter is still null.
        getActivityComponent().mineComponent().inject(this);
        // The adapter starts with no data and is filled later through showUpData.
        adapter = new ReturnMoneyAdapter(null, this);
        ptrlvReturn.setAdapter(adapter);
        ptrlvReturn.setOnRefreshListener(this);
        presenter.upData(null);
    }


    @Override
    public void showUpData(@Nullable Object obj) {
        // The cast expects a ReturnMoneyModule.DataBean, which is the type ReturnMoneyPresenter
        // passes in.
        ReturnMoneyModule.DataBean data= (ReturnMoneyModule.DataBean) obj;
            adapter.setData(data.getList());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        ptrlvReturn.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        ptrlvReturn.onRefreshComplete();
    }


}
