/*
 * Shows the user's points balance and totals, plus a paged list of point records that can be
 * filtered to all, income or expense. The first load asks one endpoint for the summary together
 * with the first page. Later loads, from a tab change or a pull, go to a list endpoint with a type
 * and a page number. listData is the single list the adapter shows, and pageno, isPullDown and
 * inoutStatus are shared state that each request reads and its callbacks update. A pull-down or
 * tab change clears the list and restarts at page 1, a pull-up appends the next page, and a short
 * or empty page narrows the pull mode to pull-from-start.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.MyPointsBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.MyPointsAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分
 */
public class MyPointsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private String TAG = "MyPointsActivity";
    private RadioGroup group;
    private PullToRefreshListView pullToRefreshListView;
    private MyPointsAdapter adapter;
    private TextView tv_integralBalance, tv_integralTotalGain, tv_integralTotalExpend, tv_none_prompt, tv_ScoreExchange;
    /**
     * pageno is the next page to ask the list endpoint for and starts at 1; pagesize 20 is sent
     * with every request and also decides when a page is the last.
     */
    private int pageno = 1, pagesize = 20;
    private MyPointsBean bean;
    /**
     * This one list object is handed to the adapter and is then only cleared and appended in
     * place, never reassigned.
     */
    private List<MyPointsBean.CreditInOutListBean> listData = new ArrayList<>();
    /**
     * true when the current request starts from page 1 (first load, pull-down or tab change), and
     * false for a pull-up that appends.
     */
    private boolean isPullDown = true;
    private String inoutStatus = "0";   // 积分交易 0积分交易明细(所有),1收入明细,2支出明细
    /**
     * Counts list requests, and each request keeps its own number. Its callbacks leave the list
     * alone once a newer request has started, so a slow reply for an old tab or page is not
     * appended to the current one.
     */
    private int listRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        initView();
        // Only this call fills the balance and the two totals.
        net_init_info(String.valueOf(pageno), String.valueOf(pagesize));
    }

    private void initView() {
        setTextTitle(getString(R.string.my_points), true);
        group = (RadioGroup) findViewById(R.id.main_tab_bar);
        group.setOnCheckedChangeListener(this);
        tv_integralBalance = (TextView) findViewById(R.id.tv_integralBalance);
        tv_integralTotalGain = (TextView) findViewById(R.id.tv_integralTotalGain);
        tv_integralTotalExpend = (TextView) findViewById(R.id.tv_integralTotalExpend);
        tv_none_prompt = (TextView) findViewById(R.id.tv_none_prompt);
        tv_ScoreExchange = (TextView) findViewById(R.id.tv_ScoreExchange);
        tv_ScoreExchange.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pulling stays off until a load decides whether more pages may exist.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogUtil.showLog(TAG, "下拉刷新的任务");
                isPullDown = true;
                // Clearing before the request makes the fresh page 1 replace the old rows rather
                // than being appended to them.
                listData.clear();
                pageno = 1;
                net_getInfoList(inoutStatus, String.valueOf(pageno), String.valueOf(pagesize));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isPullDown = false;
                // pageno is advanced before sending; if the request fails, onError steps it back.
                pageno++;
                net_getInfoList(inoutStatus, String.valueOf(pageno), String.valueOf(pagesize));
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked child is found by scanning, so index is its position in the group, not
        // checkedId. Every child is cast to RadioButton, and if none is checked, index stays 0,
        // which selects all records.
        int count = this.group.getChildCount();
        int index = 0;
        for (int i = 0; i < count; i++) {
            RadioButton btnButton = (RadioButton) this.group.getChildAt(i);
            if (btnButton.isChecked()) {
                index = i;
                break;
            }
        }
        // Indexes 0, 1 and 2 map to types 0 (all), 1 (income) and 2 (expense); any other index
        // sends nothing.
        switch (index) {
            case 0:
                refresh("0");
                break;
            case 1:
                refresh("1");
                break;
            case 2:
                refresh("2");
                break;
        }
    }

    /**
     * 刷新
     */
    private void refresh(String type) {
        // A request still in flight is not cancelled, but net_getInfoList gives the new request a
        // higher sequence number, so the old reply is dropped.
        isPullDown = true;
        listData.clear();
        inoutStatus = type;
        pageno = 1;
        net_getInfoList(inoutStatus, String.valueOf(pageno), String.valueOf(pagesize));
    }

    /**
     * 获取初始信息
     * 请求头：token字段的值
     * 参数：pageno、pagesize （页码、每页长度）
     */
    public void net_init_info(String pageno, String pagesize) {
        // Loads the balance summary and the first page of records with no type, and sets bean.
        RequestCall call = OkHttpUtils.post()//
                .url(Urls.myPointInfoUrl)//
                .addHeader("token", "" + SPTools.get(this, "token", ""))
                .addParams("pageno", pageno)
                .addParams("pagesize", pagesize)
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                NetErrorTools.onError(MyPointsActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // When the server sends the text null as data, nothing on the screen changes.
                    if (!response.getData().toString().equals("null")) {
                        tv_none_prompt.setVisibility(View.GONE);
                        bean = new Gson().fromJson(response.getData(), MyPointsBean.class);
                        tv_integralBalance.setText(bean.getIntegralInfo().getIntegralBalance() + "");
                        tv_integralTotalGain.setText("累计获得:  " + bean.getIntegralInfo().getIntegralTotalGain());
                        tv_integralTotalExpend.setText("累计支出:  " + bean.getIntegralInfo().getIntegralTotalExpend());
                        // If a tab other than all was picked while this request was out, its
                        // unfiltered records are not added to the list. The totals are kept and
                        // the list is refetched for the current type.
                        if (!inoutStatus.equals("0")) {
                            refresh(inoutStatus);
                            return;
                        }
                        if (bean.getCreditInOutList() != null) {
                            listData.addAll(bean.getCreditInOutList());
                            // The adapter is created on the first reply that has records; later
                            // replies only notify it, because it already holds listData.
                            if (adapter == null) {
                                adapter = new MyPointsAdapter(MyPointsActivity.this, listData);
                                pullToRefreshListView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // An empty record list prints as [] and falls to the else branch, as
                            // does any reply while isPullDown is false; records on a pull-down
                            // enable both pull directions.
                            if (isPullDown && !bean.getCreditInOutList().toString().equals("[]")) {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                tv_none_prompt.setVisibility(View.GONE);
                            } else {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                tv_none_prompt.setVisibility(View.VISIBLE);
                                pullToRefreshListView.onRefreshComplete();
                                // inoutStatus is 0 by this point, because other values returned
                                // above, so only the first message can apply.
                                if (inoutStatus.equals("0"))
                                    tv_none_prompt.setText(getString(R.string.none_balanceDetail));
                                if (inoutStatus.equals("1"))
                                    tv_none_prompt.setText(getString(R.string.none_balanceDetail_in));
                                if (inoutStatus.equals("2"))
                                    tv_none_prompt.setText(getString(R.string.none_balanceDetail_out));
                            }
                            // listData was empty before this reply in both callers, so its size is
                            // this page's size: for example, 7 records against 20 turns pull-up
                            // off.
                            if (listData.size() < Integer.parseInt(pagesize)) {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        } else {
                            LogUtil.showLog(TAG, "else");
                            // With no record list in the reply, only pull-down stays available.
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                } else {
                    ToastUitl.showToast(MyPointsActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 根据类型刷新积分详情
     * 请求头：token字段的值
     * 参数：type、pageno（页码）、pagesize（每页长度）
     */
    public void net_getInfoList(String type, final String pageno, final String pagesize) {
        LogUtil.showLog(TAG, "type:" + type);
        RequestCall call = OkHttpUtils.post()//
                .url(Urls.myPointListUrl)//
                .addHeader("token", "" + SPTools.get(this, "token", ""))
                .addParams("pageno", pageno)
                .addParams("pagesize", pagesize)
                .addParams("type", type)
                .build();
        // The number is taken before the request runs, so both callbacks can compare it with the
        // latest count.
        final int seq = ++listRequestSeq;
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                // The error is reported even for an outdated request; only the newest request
                // changes paging state.
                NetErrorTools.onError(MyPointsActivity.this, e);
                if (seq != listRequestSeq) return;
                // A failed pull-up undoes its pageno++: if page 3 fails, pageno returns to 2 and
                // the next pull-up asks for page 3 again.
                if (!isPullDown) MyPointsActivity.this.pageno--;
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(BaseBean response) {
                if (seq != listRequestSeq) return;
                LogUtil.showLog(TAG, response.toString());
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    if (!response.getData().toString().equals("null")) {
                        tv_none_prompt.setVisibility(View.GONE);
                        String crediteList = "";
                        try {
                            // Only the list array of the data object is used; if parsing fails,
                            // the exception is only printed and crediteList keeps its initial
                            // value.
                            crediteList = new JSONObject(response.getData()).get("list").toString();
                            Log.i(TAG, "crediteList:" + crediteList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<MyPointsBean.CreditInOutListBean> list = new ArrayList<>();
                        list = new Gson().fromJson(crediteList, new TypeToken<List<MyPointsBean.CreditInOutListBean>>() {
                        }.getType());
                        // The page is appended to listData, which a pull-down or tab change
                        // cleared beforehand, so in those cases the list holds just page 1.
                        listData.addAll(list);
                        if (adapter == null) {
                            adapter = new MyPointsAdapter(MyPointsActivity.this, listData);
                            pullToRefreshListView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // This tests the page just received.
                        if (!list.isEmpty()) {
                            pullToRefreshListView.onRefreshComplete();
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            pullToRefreshListView.onRefreshComplete();
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // A page shorter than pagesize is the last one.
                        if (list.size() < Integer.parseInt(pagesize)) {
                            // With pagesize 20, a page of 20 keeps BOTH from above, a page of 12
                            // turns pull-up off here, and an empty page was already set to
                            // pull-from-start.
                            pullToRefreshListView.onRefreshComplete();
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        LogUtil.showLog(TAG, "else");
                        // Rows already in listData are kept, so after a pull-up the earlier pages
                        // stay on screen beside the prompt.
                        tv_none_prompt.setVisibility(View.VISIBLE);
                        if (inoutStatus.equals("0"))
                            tv_none_prompt.setText(getString(R.string.none_balanceDetail));
                        if (inoutStatus.equals("1"))
                            tv_none_prompt.setText(getString(R.string.none_balanceDetail_in));
                        if (inoutStatus.equals("2"))
                            tv_none_prompt.setText(getString(R.string.none_balanceDetail_out));
                        // The adapter exists only if an earlier load created it.
                        if (adapter != null) adapter.notifyDataSetChanged();
                        pullToRefreshListView.onRefreshComplete();
                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // A rejected request shows the server message and leaves only pull-down;
                    // pageno is not stepped back here.
                    ToastUitl.showToast(MyPointsActivity.this, response.getMessage());
                    pullToRefreshListView.onRefreshComplete();
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        });
    }

    // 接收积分兑换页面返回的刷新信号
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, whatever the request or result code, clears the list and reloads from page 1
        // through the summary endpoint, so the balance is current. The selected tab is kept, and
        // net_init_info refetches that filter if it is not all.
        listData.clear();
        pageno = 1;
        isPullDown = true;
        LogUtil.showLog(TAG, "pageno:" + pageno);
        net_init_info(String.valueOf(pageno), String.valueOf(pagesize));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 跳转积分兑换页面
            case R.id.tv_ScoreExchange:
                Intent intent = new Intent(this, ScoreExchangeActivity.class);
                // onActivityResult does not check this request code and reloads on any return.
                startActivityForResult(intent, 1);
                break;
        }
    }
}
