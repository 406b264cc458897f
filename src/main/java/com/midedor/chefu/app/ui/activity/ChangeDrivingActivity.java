/*
 * Shows ChangeDrivingBean rows in a pull-to-refresh list, with two actions below it. initView
 * builds three default-constructed beans through getListData and hands them to
 * ChangeDrivingAdapter, so no data is fetched over the network. Pulling down ends the refresh at
 * once and pulling up does nothing. The two buttons and the row taps only show toasts.
 */
package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.ChangeDrivingBean;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.ChangeDrivingAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ChangeDrivingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private PullToRefreshListView lv_change_driving;
    private ChangeDrivingAdapter adapter;
    private List<ChangeDrivingBean> list;
    private Button btn_accept_punish;
    private TextView tv_call_manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_driving);
        setTextTitle(getString(R.string.title_changeDriving), true);
        initView();
    }

    private void initView() {
        list = getListData();
        lv_change_driving = (PullToRefreshListView) findViewById(R.id.lv_change_driving);
        adapter = new ChangeDrivingAdapter(this, list);
        lv_change_driving.setAdapter(adapter);
        lv_change_driving.setOnItemClickListener(this);
        lv_change_driving.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Calling onRefreshComplete right away hides the refresh indicator, since there is
                // nothing to load.
                lv_change_driving.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        tv_call_manager = (TextView) findViewById(R.id.tv_call_manager);
        tv_call_manager.setOnClickListener(this);
        btn_accept_punish = (Button) findViewById(R.id.btn_accept_punish);
        btn_accept_punish.setOnClickListener(this);
    }

    /**
     * This returns exactly three beans with default field values; the loop count sets the number
     * of rows.
     */
    private List<ChangeDrivingBean> getListData() {
        List<ChangeDrivingBean> list = new ArrayList<ChangeDrivingBean>();
        for (int i = 0; i < 3; i++) {
            ChangeDrivingBean bean = new ChangeDrivingBean();
            list.add(bean);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call_manager:
                ToastUitl.showToast(this, "联系管家");
                break;
            case R.id.btn_accept_punish:
                ToastUitl.showToast(this, "接受处罚");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The toast shows the raw position, which counts the list's header row, so tapping the
        // first row shows 1.
        ToastUitl.showToast(this, position + "");
    }
}
