/*
 * Lists the user's driving licences and lets the user add, open, delete or set a default licence.
 * net_query_drivingList posts the token, appends the returned entries to listData and binds a
 * fresh DrivingAdapter over that same list. The activity registers itself as the adapter's default
 * and delete callbacks. Those callbacks call net_default_driving or, after a confirm dialog,
 * net_delete_driving, and both redraw through the shared adapter. Adding goes through
 * AddDrivingActivity with request code 1, whose result clears listData and reloads it. Tapping a
 * row opens DrivingDetailActivity with that row's licence id.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.DrivingBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.adapter.DrivingAdapter;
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
import okhttp3.Request;

/**
 * 驾驶证管理
 */
public class DrivingManagementActivity extends BaseActivity implements View.OnClickListener,
        DrivingAdapter.OnDefaultClick, DrivingAdapter.OnDeleteClick, AdapterView.OnItemClickListener {
    private String TAG = "DrivingManagementActivity";
    private PullToRefreshListView pullToRefreshListView;
    private TextView tv_add_driving;//添加驾驶证
    private TextView tv_none_prompt;//无驾驶证时提示
    /**
     * Shared with the adapter: every change here is shown only after notifyDataSetChanged or a new
     * adapter is set. Each load only appends, so callers clear it first to avoid duplicate rows.
     */
    private List<DrivingBean.DrivingListBean> listData = new ArrayList<>();
    private DrivingAdapter adapter;
    /**
     * Created fresh in each list request's onBefore and dismissed in onAfter.
     */
    private ProgressDialog progressDialog;
    private DrivingBean drivingBean;
    /**
     * Counts list requests for logging only; it starts at 1, so the first load logs 1.
     */
    private int count = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_management);
        initView();
        net_query_drivingList();
    }

    private void initView() {
        setTextTitle(getString(R.string.driving_management), true);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // DISABLED turns off pull gestures, so the list only reloads through
        // net_query_drivingList.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshListView.setOnItemClickListener(this);
        tv_none_prompt = (TextView) findViewById(R.id.tv_none_prompt);
        tv_add_driving=(TextView)findViewById(R.id.tv_add_driving);
        tv_add_driving.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when starting AddDrivingActivity; the reload runs
        // whatever resultCode came back.
        if(requestCode==1){
            if (listData!=null){
                // Cleared before reloading, because the response handler appends to listData
                // instead of replacing it.
                listData.clear();
            }
            net_query_drivingList();
        }
    }

    /**
     * 获取驾驶证列表
     */
    public void net_query_drivingList() {
        LogUtil.showLog(TAG, "接口走了" + count + "次");
        count++;
        RequestCall requestCall = OkHttpUtils
                .post()
                .url(Urls.drivingListUrl)
                .addHeader("token", ""+SPTools.get(DrivingManagementActivity.this, "token", ""))
                .build();
        requestCall.execute(new BaseCallBack(DrivingManagementActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(DrivingManagementActivity.this, e);
            }

            @Override
            public void onAfter() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onBefore(Request request) {
                progressDialog = new ProgressDialog(DrivingManagementActivity.this);
                progressDialog.setMessage("加载中，请稍后...");
                progressDialog.show();
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // A successful reply whose data text is "null" means no licences: the prompt
                    // is shown and the list hidden.
                    if (response.getData().toString().equals("null")) {
                        tv_none_prompt.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    } else {
                        tv_none_prompt.setVisibility(View.GONE);
                        pullToRefreshListView.setVisibility(View.VISIBLE);
                        drivingBean = new Gson().fromJson(response.getData(), DrivingBean.class);
                        if (drivingBean.getList() != null){
                            // A new adapter is built over the same listData on every load; the two
                            // callbacks are registered again before it is attached.
                            listData.addAll(drivingBean.getList());
                            adapter = new DrivingAdapter(DrivingManagementActivity.this, listData);
                            adapter.setOnIsDelete(DrivingManagementActivity.this);
                            adapter.setDefaultClick(DrivingManagementActivity.this);
                            pullToRefreshListView.setAdapter(adapter);
                        }
                    }
                } else {
                    ToastUitl.showToast(DrivingManagementActivity.this, response.getMessage());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_driving:
                // Request code 1 ties this launch to the reload in onActivityResult.
                startActivityForResult(new Intent(DrivingManagementActivity.this, AddDrivingActivity.class), 1);
                break;
        }

    }

    /**
     * 设置默认接口回调
     */
    @Override
    public void setDefaultClick(String id,String newId) {
        LogUtil.showLog(TAG, "setDefaultClick");
        // Called by the adapter with the current default's id and the newly chosen one; both are
        // forwarded unchanged.
        net_default_driving(id,newId);
    }
    /**
     * 设置默认接口请求
     */
    public void net_default_driving(String carId,String newId) {
        final String token = "" + SPTools.get(DrivingManagementActivity.this, "token", "");
        LogUtil.showLog(TAG, " carId:"+carId+" newId:"+newId);
        RequestCall requestCall = OkHttpUtils
                .post()
                .url(Urls.drivingDefaultUrl)
                .addHeader("token", token)
                .addParams("drivingLicenseId", carId)
                .addParams("newDrivingLicenseId", newId)
                .build();
        requestCall.execute(new BaseCallBack(DrivingManagementActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(DrivingManagementActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    ToastUitl.showToast(DrivingManagementActivity.this, getString(R.string.set_driving));
                    // Only redraws rows from listData as they are; the list is not reloaded from
                    // the server.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUitl.showToast(DrivingManagementActivity.this, response.getMessage());
                }
            }
        });

    }
    /**
     * 删除列表接口回调
     */
    @Override
    public void setOnIsDelete(final String id, final int position) {
        // The request is sent only from the dialog's right button, after the dialog has been
        // dismissed.
        final Dialog dialog = ZUtils.createTwoBtnDiolog(DrivingManagementActivity.this, getString(R.string.ensure_cancel));
        dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                net_delete_driving(id, position);
            }
        });
    }

    /**
     * 删除列表方法
     */
    public void net_delete_driving(String id, final int position) {
        String token =""+ SPTools.get(DrivingManagementActivity.this, "token", "");
        LogUtil.showLog(TAG, "id:" + id);
        LogUtil.showLog(TAG, "url:"+Urls.drivingDeleteUrl);
        RequestCall requestCall = OkHttpUtils
                .post()
                .url(Urls.drivingDeleteUrl)
                .addHeader("token", token)
                .addParams("drivingLicenseId", id)
                .build();
        requestCall.execute(new BaseCallBack(DrivingManagementActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(DrivingManagementActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                   ToastUitl.showToast(DrivingManagementActivity.this, getString(R.string.delete_success));
                   // Here position indexes listData directly, and the row is removed locally
                   // without reloading the list.
                   listData.remove(position);
                   adapter.notifyDataSetChanged();
                } else {
                    ToastUitl.showToast(DrivingManagementActivity.this, response.getMessage());
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // The row position is shifted down by one before indexing: position 1 reads
        // listData.get(0), so row positions are taken to start one above the data.
        intent.putExtra("drivingLicenseId",listData.get(position-1).getDrivingLicenseId());
        startActivity(intent.setClass(DrivingManagementActivity.this,DrivingDetailActivity.class));

    }
}
