/*
 * Shows an oil-card balance screen, with totals at the top and a paged list of card transactions
 * below, filtered by a status code picked from a radio-button tab bar. Every load goes through
 * net_init_info, which posts the status, page number and page size with the saved token. On reply
 * it rewrites the totals, appends the page's rows to listData and sets the pull-to-refresh mode.
 * Pull-down, a tab change and a returned activity result all clear listData and reset pageno to 1
 * before loading, while pull-up increments pageno and keeps the rows already shown. The callbacks
 * read the isPullDown and pageno fields, so both must be set before each request.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.OilCardBalanceBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.mine.over.ReturnMoneyActivity;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.OilCardBalanceAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OilCardBalanceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private RadioGroup group;
    private TextView tv_oilCardBackMoney;
    private TextView tv_oilCardBalance;
    private TextView tv_totalRechargeMoney;
    private TextView tv_totalExpendMoney;
    private PullToRefreshListView pullToRefreshListView;
    private OilCardBalanceAdapter adapter;
    private String TAG = "OilCardBalanceActivity";
    /**
     * Backing list handed to the adapter by reference; rows are appended page by page and cleared
     * on every reset, and the adapter shows the change after notifyDataSetChanged.
     */
    private List<OilCardBalanceBean.OrderOilCardResponsesBean> listData = new ArrayList<>();
    /**
     * Page number sent as pageno, starting at 1; reloads reset it to 1 and pull-up increments it.
     */
    private int pageno = 1;
    private int pagesize = 20;
    /**
     * Status filter sent with every request; "0" is the starting value, and the tab bar switches
     * it among "0", "2" and "1".
     */
    private String inoutStatus = "0";
    /**
     * True for a reload from page 1, false for load-more; the error handler reads it to decide
     * whether to undo the page increment.
     */
    private boolean isPullDown = true;
    /**
     * Last parsed response, replaced on every successful reply that carries data.
     */
    private OilCardBalanceBean bean;
    private TextView tv_none_prompt;
    private TextView tvSeeHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_card_balance);
        setTextTitle(getString(R.string.oil_card_balance),true);
        initView();
        // Initial load asks for status "0", page 1, 20 rows.
        net_init_info(inoutStatus, String.valueOf(pageno), String.valueOf(pagesize));
    }

    private void initView() {
        group = (RadioGroup) findViewById(R.id.main_tab_bar);
        group.setOnCheckedChangeListener(this);
        tv_oilCardBackMoney = (TextView) findViewById(R.id.tv_oilCardBackMoney);
        tv_oilCardBalance = (TextView) findViewById(R.id.tv_oilCardBalance);
        tv_totalRechargeMoney = (TextView) findViewById(R.id.tv_totalRechargeMoney);
        tv_totalExpendMoney = (TextView) findViewById(R.id.tv_totalExpendMoney);
        tv_none_prompt = (TextView) findViewById(R.id.tv_none_prompt);
        tvSeeHistory=(TextView) findViewById(R.id.tv_see_history);
        tvSeeHistory.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pulling stays off until the first response arrives and picks BOTH or PULL_FROM_START.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogUtil.showLog(TAG, "下拉刷新的任务");
                isPullDown = true;
                // Clearing before the request makes the reply replace the shown rows instead of
                // extending them.
                listData.clear();
                pageno = 1;
                net_init_info(inoutStatus, String.valueOf(pageno), String.valueOf(pagesize));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogUtil.showLog(TAG, "上拉加载更多的任务");
                isPullDown = false;
                // Advances before the request; a failed load-more steps it back.
                pageno++;
                net_init_info(inoutStatus, String.valueOf(pageno), String.valueOf(pagesize));
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, and callers pass the current field
     * values as strings. The callbacks read the isPullDown and pageno fields, not these
     * parameters, and the empty-state text is chosen from the inoutStatus parameter.
     */
    public void net_init_info(final String inoutStatus, final String pageno, final String pagesize) {
        RequestCall call = OkHttpUtils.post().url(Urls.oilTradeDetailUrl).
                addHeader("token", "" + SPTools.get(this, "token", ""))
                .addParams("inoutStatus", inoutStatus)
                .addParams("pageno", pageno)
                .addParams("pagesize", pagesize).build();
        call.execute(new BaseCallBack(this) {

            @Override
            public void onError(Call call, Exception e) {
                // Ends the refresh state after the error is reported, so the list stops showing
                // its loading indicator.
                NetErrorTools.onError(OilCardBalanceActivity.this,e);
                pullToRefreshListView.onRefreshComplete();
                if (!isPullDown) {
                    // For example, a failed request for page 3 sets pageno back to 2, so the next
                    // pull-up asks for page 3 again.
                    OilCardBalanceActivity.this.pageno--;
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                // A ret of 1 is treated as success; any other ret takes the else branch, which
                // zeros the totals.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // Data whose string form is "null" leaves the totals, the list and the mode
                    // unchanged.
                    if (!response.getData().toString().equals("null")) {
                        bean = new Gson().fromJson(response.getData(), OilCardBalanceBean.class);
                        //刷新总金额
                        tv_oilCardBackMoney.setText(bean.getOilCardBackMoney() + " 元");
                        tv_oilCardBalance.setText(bean.getOilCardBalance());
                        tv_totalRechargeMoney.setText("总充值:  " + bean.getTotalRechargeMoney());
                        tv_totalExpendMoney.setText("总支出:  " + bean.getTotalExpendMoney());
                        if (bean.getOrderOilCardResponses() != null && bean.getOrderOilCardResponses().size() != 0) { //有数据的时候
                            tv_none_prompt.setVisibility(View.GONE);
                            pullToRefreshListView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < bean.getOrderOilCardResponses().size(); i++) {
                                // Only four fields are copied from each response row into a new
                                // bean, so no other field of the row reaches listData.
                                OilCardBalanceBean.OrderOilCardResponsesBean list = new OilCardBalanceBean.OrderOilCardResponsesBean();
                                list.setInoutStatus(bean.getOrderOilCardResponses().get(i).getInoutStatus());
                                list.setBackMoney(bean.getOrderOilCardResponses().get(i).getBackMoney());
                                list.setConsumeWay(bean.getOrderOilCardResponses().get(i).getConsumeWay());
                                list.setCreateTime(bean.getOrderOilCardResponses().get(i).getCreateTime());
                                listData.add(list);
                            }
                            // The adapter is built once around listData; later pages only notify
                            // it, since it reads that same list.
                            if (adapter == null) {
                                adapter = new OilCardBalanceAdapter(OilCardBalanceActivity.this, listData);
                                pullToRefreshListView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // After a page with rows, both reload and load-more normally allow
                            // pulling both ways; the short-page check below runs afterwards and
                            // can override this to pull-down only.
                            if (isPullDown) {
                                if (!bean.getOrderOilCardResponses().toString().equals("[]")) {
                                    pullToRefreshListView.onRefreshComplete();
                                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                } else {
                                    pullToRefreshListView.onRefreshComplete();
                                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                            } else {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            // A page shorter than pagesize is the last one: with 20 per page, a
                            // page of 12 stops load-more.
                            if (bean.getOrderOilCardResponses().size() < Integer.parseInt(pagesize)) {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        } else {
                            // An empty page hides the list only when no rows are loaded; a load-more
                            // past the last page keeps the rows already shown.
                            if (listData.isEmpty()) {
                                tv_none_prompt.setVisibility(View.VISIBLE);
                                pullToRefreshListView.setVisibility(View.GONE);
                            }
                            // The empty-state text follows the status code of this request, with
                            // one string each for "0", "1" and "2"; any other code keeps the
                            // previous text.
                            if (inoutStatus.equals("0")) {
                                tv_none_prompt.setText(getString(R.string.none_balanceDetail));
                            }
                            if (inoutStatus.equals("1")) {
                                tv_none_prompt.setText(getString(R.string.none_balanceDetail_in));
                            }
                            if (inoutStatus.equals("2")) {
                                tv_none_prompt.setText(getString(R.string.none_balanceDetail_out));
                            }
                            LogUtil.showLog(TAG, "else");
                            pullToRefreshListView.onRefreshComplete();
                            // With nothing more to load, only pull-down stays enabled.
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                } else {
                    // Any non-success ret shows the server message, zeros all four totals and
                    // leaves only pull-down enabled; listData is not cleared in this branch.
                    ToastUitl.showToast(OilCardBalanceActivity.this, response.getMessage());
                    tv_none_prompt.setVisibility(View.VISIBLE);
                    if (inoutStatus.equals("0")) {
                        tv_none_prompt.setText(getString(R.string.none_balanceDetail));
                    }
                    if (inoutStatus.equals("1")) {
                        tv_none_prompt.setText(getString(R.string.none_balanceDetail_in));
                    }
                    if (inoutStatus.equals("2")) {
                        tv_none_prompt.setText(getString(R.string.none_balanceDetail_out));
                    }
                    pullToRefreshListView.onRefreshComplete();
                    tv_oilCardBackMoney.setText("0 元");
                    tv_oilCardBalance.setText("0");
                    tv_totalRechargeMoney.setText("总充值:  0");
                    tv_totalExpendMoney.setText("总支出:  0");
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Holds the position of the checked child, not its view id. It stays 0 when no child is
        // checked, which loads status "0".
        int checkid = 0;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child of the tab bar must be a RadioButton for this cast to succeed.
            RadioButton btnButton = (RadioButton) group.getChildAt(i);
            if (btnButton.isChecked()) {
                checkid = i;
                break;
            }
        }
        LogUtil.showLog(TAG, "-----------checkid:" + checkid);
        // Positions map to status codes out of order: position 1 requests "2" and position 2
        // requests "1". In onResponse, "1" is paired with the _in empty text and "2" with the _out
        // text.
        switch (checkid) {
            case 0:
                refresh("0");
                break;
            case 1:
                refresh("2");
                break;
            case 2:
                refresh("1");
                break;
        }
    }

    /**
     * Resets to page 1 of the given status and stores it in the field, so later pull-down and
     * pull-up requests keep this filter.
     */
    private void refresh(String inoutStatus) {
        isPullDown = true;
        listData.clear();
        this.inoutStatus = inoutStatus;
        pageno = 1;
        net_init_info(this.inoutStatus, String.valueOf(pageno), String.valueOf(pagesize));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, whatever its request or result code, reloads page 1 with status
        // "0".
        isPullDown = true;
        listData.clear();
        inoutStatus = "0";
        pageno = 1;
        net_init_info(inoutStatus, String.valueOf(pageno), String.valueOf(pagesize));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_see_history:
                Intent intent=new Intent(this, ReturnMoneyActivity.class);
                    // Passes the displayed back-money text, " 元" suffix included, as a
                    // CharSequence extra.
                    intent.putExtra("total_money",tv_oilCardBackMoney.getText());
                    startActivity(intent);

                break;
        }
    }
}
