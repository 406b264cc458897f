/*
 * Loads advert entries page by page with pull-to-refresh and shows them in one growing list.
 * pageno and isPullDown are shared between the refresh listener and the response callback.
 * Pull-down starts over from page 1 with an emptied list; pull-up asks for the next page, and the
 * callback appends its rows. After each page of rows the server returns, pull-up stays offered
 * only when that page was full.
 */
package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.AdvertBean;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.AdvertAdapter;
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

public class AdvertListActivity extends BaseActivity {

    private PullToRefreshListView pullToRefreshListView;
    private AdvertAdapter adapter;
    private AdvertBean bean;
    private String TAG = AdvertListActivity.this.getClass().getSimpleName();

    /**
     * Holds all pages loaded so far, in request order. The adapter is built over this same list
     * once and only notified afterwards, so the list must be cleared in place rather than
     * replaced.
     */
    private List<AdvertBean.AdvertListBean> listData = new ArrayList<>();
    /**
     * One-based page counter; pagesize 10 is also the threshold that decides whether more pages
     * are offered.
     */
    private int pageno = 1;
    private int pagesize = 10;
    /**
     * Records whether the request in flight came from pull-down, so the error path knows whether
     * to undo the pull-up's page increment.
     */
    private boolean isPullDown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_list);
        initView();
        net_advertList(pageno + "",pagesize + "");
    }

    private void initView(){
        setTextTitle(getString(R.string.advert),true);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageno = 1;
                isPullDown = true;
                // Emptying the list and notifying the adapter before the request removes the old
                // rows at once; if the request then fails, the list stays empty.
                listData.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                net_advertList(pageno + "",pagesize + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isPullDown = false;
                // The page number goes up before the request is sent; a successful response never
                // changes it.
                pageno ++;
                net_advertList(pageno + "",pagesize + "");
            }
        });
    }

    /**
     * The parameters are strings and shadow the fields of the same names, so the field is reached
     * as AdvertListActivity.this.pageno.
     */
    public void net_advertList(String pageno, String pagesize){
        RequestCall requestCall = OkHttpUtils.post()
                .url(Urls.advertListUrl)
                .addHeader("token",SPTools.get(AdvertListActivity.this, "token", "") + "")
                .addParams("pageno",pageno)
                .addParams("pagesize",pagesize)
                .build();
        requestCall.execute(new BaseCallBack(AdvertListActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(AdvertListActivity.this,e);
                pullToRefreshListView.onRefreshComplete();
                if (!isPullDown) {
                    // Undoes the pull-up increment so that a retry asks for the same page. For
                    // example, after page 1 a failed pull-up moves pageno from 2 back to 1, and
                    // the next pull-up requests page 2 again.
                    AdvertListActivity.this.pageno--;
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG,response.toString());
                if (response.getRet() == 1){
                    LogUtil.showLog(TAG,response.getData().toString());
                    // A literal "null" data string adds nothing and only completes the refresh
                    // indicator.
                    if (!response.getData().toString().equals("null")) {
                        bean = new Gson().fromJson(response.getData(), AdvertBean.class);
                        if (bean.getList() != null) {
                            // Rows are appended, not replaced; pull-down has already emptied
                            // listData, so page 1 starts a fresh list.
                            listData.addAll(bean.getList());
                            if (adapter == null) {
                                adapter = new AdvertAdapter(AdvertListActivity.this,listData);
                                pullToRefreshListView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // Pull-up stays enabled after a page that returned rows; after an
                            // empty page only pull-down is allowed.
                            if (!bean.getList().toString().equals("[]")) {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            // Compares this page's row count with the page size. For example, a
                            // page of 7 rows gives 7 < 10 and turns off pull-up.
                            if (bean.getList().size() < Integer.parseInt(pagesize)) {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        }else {
                            LogUtil.showLog(TAG,"else");
                            pullToRefreshListView.onRefreshComplete();
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        pullToRefreshListView.onRefreshComplete();
                    }

                }else {
                    ToastUitl.showToast(AdvertListActivity.this,response.getMessage());
                    pullToRefreshListView.onRefreshComplete();
                }
            }
        });
    }
}
