/*
 * Shows the points exchange home page. onResume loads the points balance and the voucher and
 * entity lists from exchangeQueryUrl with the stored token, but only while needRefresh is true.
 * Tapping any grid item sets needRefresh again, so coming back from a detail screen reloads the
 * page. A hidden tv_type label in the tapped cell decides which list and which detail activity
 * apply. The rule link opens WebViewActivity, the right toolbar button opens
 * ExchangeRecordActivity, and onResume and onPause report page start and end to MobclickAgent.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.EntityGridBean;
import com.midedor.chefu.app.bean.VoucherGridBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.GridViewNoScroll;
import com.midedor.chefu.app.tools.GridViewTools;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.EntityGridAdepter;
import com.midedor.chefu.app.ui.adapter.VoucherGridAdepter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreExchangeActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /***
     * 积分兑换
     */

    private String TAG = "ScoreExchangeActivity";
    /**
     * Filled only when the response holds a non-empty voucher array, and indexed by tap position
     * in onItemClick.
     */
    private List<VoucherGridBean> listVoucher;
    private GridViewNoScroll gv_voucher;
    private TextView tv_score_now, tv_score_rule, tv_voucher_none, tv_entity_none;
    private VoucherGridAdepter voucherGridAdepter;
    private EntityGridAdepter entityGridAdepter;
    private GridView gv_entity;
    /**
     * Filled only when the response holds a non-empty entity array, and indexed by tap position in
     * onItemClick.
     */
    private List<EntityGridBean> listEntity;

    /**
     * Starts empty and is passed to both detail screens, so a tap before the first successful load
     * sends an empty balance.
     */
    private String integralBalance = "";
    /**
     * Starts true so the first onResume loads the page; it is reset before the request, so later
     * resumes do not reload unless an item was tapped.
     */
    private boolean needRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_exchange);
        setTextTitleLine(false);
        setTextTitle(getResources().getString(R.string.title_exchange_store), true);
        setRightBtn4String(true, "兑换记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScoreExchangeActivity.this, ExchangeRecordActivity.class));
            }
        });
        // Views are looked up here, before onResume first runs the query that fills them.
        initView();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            net_query_exchange();
        }

        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        MobclickAgent.onEventValue(this,"8",null,8);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    private void initView() {
        tv_voucher_none = (TextView) findViewById(R.id.tv_voucher_none);
        tv_score_now = (TextView) findViewById(R.id.tv_score_now);
        tv_entity_none = (TextView) findViewById(R.id.tv_entity_none);
        gv_voucher = (GridViewNoScroll) findViewById(R.id.gv_voucher);
        gv_voucher.setOnItemClickListener(this);
        // Looked up as GridViewNoScroll but stored in a GridView field; only GridView methods are
        // used on it.
        gv_entity = (GridViewNoScroll) findViewById(R.id.gv_entity);
        gv_entity.setOnItemClickListener(this);
        tv_score_rule = (TextView) findViewById(R.id.tv_score_rule);
        tv_score_rule.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before leaving, so the balance and counts reload when this screen resumes after an
        // exchange.
        needRefresh = true;
        // Both grids share this listener, so the cell's own type text, "entity" or "voucher",
        // picks the list that position indexes.
        TextView type = (TextView) view.findViewById(R.id.tv_type);

        if (type.getText().equals("entity")) {
            LogUtil.showLog(TAG, listEntity.get(position).getId().toString() + "   " + integralBalance);

            Intent intent = new Intent();
            intent.putExtra("id", listEntity.get(position).getId().toString());
            intent.putExtra("integralBalance", integralBalance);
            // The remaining count is turned into a string with + "" because every extra here is
            // passed as a string.
            intent.putExtra("count", listEntity.get(position).getResidueNum() + "");
            startActivity(intent.setClass(ScoreExchangeActivity.this, ExchangeDetailEntityActivity.class));
        }

        if (type.getText().equals("voucher")) {
            Intent intent = new Intent();
            intent.putExtra("id", listVoucher.get(position).getId().toString());
            intent.putExtra("integralBalance", integralBalance);
            startActivity(intent.setClass(ScoreExchangeActivity.this, ExchangeDetailActivity.class));
        }

    }

    @Override
    public void onClick(View v) {
        Intent webIntent;
        switch (v.getId()) {
            case R.id.tv_score_rule:
                webIntent = new Intent(ScoreExchangeActivity.this, WebViewActivity.class);
                webIntent.putExtra("toolBarName", getString(R.string.tv_score_rule));
                webIntent.putExtra("webUrl", Urls.exchangeRuleUrl);
                startActivity(webIntent);
                break;
            default:
                break;

        }
    }

    /*查询积分兑换 主页数据*/
    public void net_query_exchange() {
        // Appending "" turns whatever SPTools.get returns into a String for the header.
        String token = SPTools.get(this, "token", "") + "";
        Log.i(TAG, "url:" + Urls.exchangeQueryUrl);
        RequestCall requestCall = OkHttpUtils.post().url(Urls.exchangeQueryUrl).addHeader("token", token).build();
        requestCall.execute(new BaseCallBack(ScoreExchangeActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ScoreExchangeActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    // Both a null field and the literal text "null" count as no data, and the page
                    // is left unchanged.
                    if (response.getData() != null && !response.getData().equals("null")) {
                        String entityData1 = "[]";
                        String voucherData1 = "[]";
                        try {
                            // If parsing fails partway, or a list field is missing or null, that
                            // list stays "[]", so the matching empty label shows.
                            JSONObject jo = new JSONObject(response.getData());
                            // A missing key makes get throw before either list is read, so both
                            // lists stay "[]" and the balance keeps its previous value.
                            integralBalance = jo.get("integralBalance").toString();
                            voucherData1 = jo.isNull("voucherHomeResponses") ? "[]" : jo.get("voucherHomeResponses").toString();
                            entityData1 = jo.isNull("productHomeResponses") ? "[]" : jo.get("productHomeResponses").toString();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse failure, showing whatever balance is held, which
                        // is empty on first load.
                        tv_score_now.setText("当前积分:  " + integralBalance);
                        Log.i(TAG, "voucherHomeResponses:" + voucherData1);
                        Log.i(TAG, "productHomeResponses:" + entityData1);
                        // Only the exact text "[]" counts as empty; for example "[ ]" would go to
                        // the Gson branch and build an empty grid.
                        if (voucherData1.equals("[]")) {
                            tv_voucher_none.setVisibility(View.VISIBLE);
                            gv_voucher.setVisibility(View.GONE);
                        } else {
                            gv_voucher.setVisibility(View.VISIBLE);
                            tv_voucher_none.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            listVoucher = gson.fromJson(voucherData1, new TypeToken<List<VoucherGridBean>>() {
                            }.getType());
                            voucherGridAdepter = new VoucherGridAdepter(ScoreExchangeActivity.this, listVoucher);
                            gv_voucher.setAdapter(voucherGridAdepter);
                            gv_voucher.setOnItemClickListener(ScoreExchangeActivity.this);
                            // Only the voucher grid has its height recomputed from its children;
                            // the entity grid keeps the height its layout gives it.
                            GridViewTools.setListViewHeightBasedOnChildren(ScoreExchangeActivity.this,gv_voucher);
                        }
                        if (entityData1.equals("[]")) {
                            tv_entity_none.setVisibility(View.VISIBLE);
                            gv_entity.setVisibility(View.GONE);
                        } else {
                            gv_entity.setVisibility(View.VISIBLE);
                            tv_entity_none.setVisibility(View.GONE);
                            Gson gson1 = new Gson();
                            listEntity = gson1.fromJson(entityData1, new TypeToken<List<EntityGridBean>>() {
                            }.getType());
                            entityGridAdepter = new EntityGridAdepter(ScoreExchangeActivity.this, listEntity);
                            gv_entity.setAdapter(entityGridAdepter);
                            // The listener is set again on each load, which matches the one set in
                            // initView.
                            gv_entity.setOnItemClickListener(ScoreExchangeActivity.this);
                        }
                    }
                } else {
                    // With ret other than 1, only the server message is toasted and the lists,
                    // balance and grids keep their earlier contents.
                    ToastUitl.showToast(ScoreExchangeActivity.this, response.getMessage());
                }

            }
        });
    }
}
