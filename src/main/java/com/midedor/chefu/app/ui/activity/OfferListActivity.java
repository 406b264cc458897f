/*
 * Lists the user's insurance offers in a pull-to-refresh list and opens the detail screen for
 * offers in certain states. onCreate sets the title, wires the views and fetches the list, and
 * pulling down from the top fetches it again. Each successful response replaces bean and builds a
 * fresh adapter from its list; an empty list shows a prompt instead. onItemClick reads the tapped
 * row from that same bean, so taps rely on the most recent response. Rows whose status is "1" or
 * "2" start OfferListDetailActivity, passing the "offerOrderId" and "status" extras.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.OfferListBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.OfferListAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Call;

public class OfferListActivity extends BaseActivity implements AdapterView.OnItemClickListener ,View.OnClickListener{
    /**
     * The activity itself, kept as a Context for preference reads, the adapter and toasts.
     */
    private Context context = this;

    private PullToRefreshListView lv_offer_list;
    private Button btn_select_all;
    private Button btn_delete_select;

    private OfferListAdapter adapter;
    private LinearLayout ll_tool;
    private TextView tv_none_prompt;
    private boolean flag_selectAll = true;
    private boolean flag_edit = false;
    private OfferListBean bean;
    private int[] select;
    private List<OfferListBean.ListBean> listdata;
    private String TAG = "OfferListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_list);
        initToolBar();
        initView();
        net_getOfferList();
    }

    private void initView() {
        lv_offer_list = (PullToRefreshListView) findViewById(R.id.lv_offer_list);
        lv_offer_list.setOnItemClickListener(this);
        // Only pulling from the top is enabled, so onPullDownToRefresh is the callback that fires
        // and the pull-up handler stays empty.
        lv_offer_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_offer_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh repeats the whole request, and the response rebuilds the list from
                // scratch rather than appending.
                net_getOfferList();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        btn_select_all = (Button) findViewById(R.id.btn_select_all);
        btn_select_all.setOnClickListener(this);
        btn_delete_select = (Button) findViewById(R.id.btn_delete_select);
        btn_delete_select.setOnClickListener(this);
        tv_none_prompt = (TextView) findViewById(R.id.tv_none_prompt);
    }

    private void initToolBar() {
        setTextTitle(getResources().getString(R.string.title_offer_list),true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions are one ahead of bean's list, so position 1 maps to index 0, the
            // first offer.
            LogUtil.showLog(TAG,""+position+bean.getList().get(position-1).getOfferOrderId());
            String status = bean.getList().get(position-1).getOrderStatus();

            // Only statuses "1" and "2" open the detail screen; tapping a row with any other
            // status does nothing.
            if (status.equals("1")||status.equals("2")){
                Intent intent = new Intent();
                intent.putExtra("offerOrderId",bean.getList().get(position - 1).getOfferOrderId());
                intent.putExtra("status",status);
                // setClass returns the same intent, so the explicit target is set inline while
                // starting it.
                startActivity(intent.setClass(OfferListActivity.this,OfferListDetailActivity.class));
            }
    }

    public void net_getOfferList(){
        RequestCall call = OkHttpUtils.post()
                .url(Urls.offerListUrl)
                .addHeader("token",""+SPTools.get(context,"token",""))
                .build();
        call.execute(new BaseCallBack(OfferListActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(OfferListActivity.this,e);
                lv_offer_list.onRefreshComplete();
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG,response.toString());
                if (response.getRet()==1){
                    LogUtil.showLog(TAG,response.getData().toString());
                    // The whole data element is parsed into bean, which onItemClick later indexes
                    // into.
                    bean = new Gson().fromJson(response.getData(),OfferListBean.class);
                    // A non-empty list hides the prompt and installs a new adapter, so stale rows
                    // from an earlier fetch are dropped.
                    if (bean.getList().size() != 0){
                        tv_none_prompt.setVisibility(View.GONE);
                        adapter = new OfferListAdapter(context,bean.getList());
                        lv_offer_list.setAdapter(adapter);

                    }else {
                        tv_none_prompt.setText(getString(R.string.none_promote_offerList));
                        tv_none_prompt.setVisibility(View.VISIBLE);
                        adapter = new OfferListAdapter(context,bean.getList());
                        lv_offer_list.setAdapter(adapter);
                        // An empty result shows the prompt and turns pulling off; no line here
                        // enables it again, so the user cannot refresh from this screen
                        // afterwards.
                        lv_offer_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    }

                }else{
                    ToastUitl.showToast(context,response.getMessage());
                }
                // The refresh indicator is cleared after both the success and the error-message
                // branches, so a pull always ends once a response arrives.
                lv_offer_list.onRefreshComplete();
            }
        });
    }
}
