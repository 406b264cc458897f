/*
 * Lists the user's voucher records and offers a way to get one. onCreate sets fixed filters and
 * binds the views, then posts the filters with the token to the voucher-record endpoint. If the
 * data payload's text is "null", the empty prompt and the cash button are shown. Otherwise the
 * parsed list is appended to listData and shown through a new adapter. The button opens
 * ScoreExchangeActivity for a result; any returning result clears listData and reloads.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.VoucherRecordBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.VoucherRecordAdapter;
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

public class CashActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_no_cash;
    private Button btn_cash;
    private PullToRefreshListView lv_voucher_record;
    private VoucherRecordAdapter adapter;
    /**
     * Records accumulate here across loads, and onActivityResult clears the list before each
     * reload.
     */
    private List<VoucherRecordBean.VoucherRecordListBean> listData = new ArrayList<>();
    private VoucherRecordBean voucherRecordBean;
    private TextView tv_none_prompt;
    /**
     * These filters are sent as request params; they are set once in onCreate (-1 for use status,
     * product type and source, "01" for classification) and never change here.
     */
    private String useStatusCode, productType, productClassify, sourceCode;
    private String TAG = "CashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        setTextTitle(getString(R.string.cash), true);
        useStatusCode = "-1";
        productType = "-1";
        productClassify = "01";
        sourceCode = "-1";
        initView();
        net_voucher_list();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    private void initView() {
        ll_no_cash = (LinearLayout) findViewById(R.id.ll_no_cash);
        tv_none_prompt = (TextView) findViewById(R.id.tv_none_prompt);
        btn_cash = (Button) findViewById(R.id.btn_cash);
        btn_cash.setOnClickListener(this);
        lv_voucher_record = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pull-to-refresh is disabled, so reloads happen only through onCreate and
        // onActivityResult.
        lv_voucher_record.setMode(PullToRefreshBase.Mode.DISABLED);

    }

    public void net_voucher_list() {
        RequestCall call = OkHttpUtils.post().url(Urls.voucherRecordListUrl)
                .addHeader("token", SPTools.get(CashActivity.this, "token", "") + "")
                .addParams("useStatusCode", useStatusCode)
                .addParams("productType", productType)
                .addParams("productClassify", productClassify)
                .addParams("sourceCode", sourceCode)
                .build();
        call.execute(new BaseCallBack(CashActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(CashActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // An empty payload is detected by comparing the text form of data with "null";
                    // a null data object would throw on toString first.
                    if (response.getData().toString().equals("null")) {
                        tv_none_prompt.setVisibility(View.VISIBLE);
                        lv_voucher_record.setVisibility(View.GONE);
                        btn_cash.setVisibility(View.VISIBLE);
                    } else {
                        tv_none_prompt.setVisibility(View.GONE);
                        btn_cash.setVisibility(View.GONE);
                        lv_voucher_record.setVisibility(View.VISIBLE);
                        voucherRecordBean = new Gson().fromJson(response.getData(), VoucherRecordBean.class);
                        // If the list is missing, the views keep the visibility just set and no
                        // adapter is created.
                        if (voucherRecordBean.getList() != null) {
                            listData.addAll(voucherRecordBean.getList());
                            // Each load creates a fresh adapter over the same listData instance.
                            adapter = new VoucherRecordAdapter(CashActivity.this, listData);
                            lv_voucher_record.setAdapter(adapter);
                        }

                    }

                } else {
                    ToastUitl.showToast(CashActivity.this, response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every request and result code, cancel included, so any return from the
        // exchange screen reloads; clearing first stops addAll from duplicating rows.
        listData.clear();
        net_voucher_list();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cash:
                Intent intent = new Intent(CashActivity.this, ScoreExchangeActivity.class);
                // onActivityResult never checks request code 1.
                startActivityForResult(intent, 1);
                break;

        }
    }

}
