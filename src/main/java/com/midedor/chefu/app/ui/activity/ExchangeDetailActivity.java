/*
 * Lets the user choose how many units of one voucher to buy with points. onCreate reads the
 * voucher id and an integer point balance from the intent, then fetches the detail that sets the
 * unit price. Add and minus move exchangeCount, and the balance caps it. The exchange button opens
 * a confirmation dialog that posts the purchase. On success the local balance is reduced and the
 * counter reset, and a dialog offers to open ExchangeRecordActivity. Coming back from it clears
 * the count, price and bean, then reloads the detail. exchangeCount, exchangeScoreNeeded,
 * scoreCanUsed and bean are shared by all of these paths.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.VoucherExchangeDetailBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class ExchangeDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_score_total_needed, tv_exchange_count, tv_exchange_score_can_used,
            tv_voucher_title, tv_score_needed, tv_term, tv_rule_detail;
    private Button btn_add, btn_minus, btn_exchange_now;
    /**
     * Number of units selected. It never goes below 0, because minus only decrements while it is
     * above 0.
     */
    private int exchangeCount = 0;
    /**
     * Point price of one unit. It stays 0 until the detail response sets it from the bean's
     * credit.
     */
    private int exchangeScoreNeeded = 0;
    /**
     * Local copy of the user's balance. It only changes when a successful exchange deducts from
     * it.
     */
    private int scoreCanUsed = 0;
    private int limitCount = -1;//上限, -1 表示不限
    private String integralBalance, id;
    /**
     * Null until the detail loads and again after a reset. While it is null, add presses and the
     * confirmation dialog do nothing.
     */
    private VoucherExchangeDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        setTextTitle(getResources().getString(R.string.title_exchange_detail), true);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        integralBalance = intent.getStringExtra("integralBalance");
        // integralBalance must be an integer string. parseInt throws NumberFormatException
        // otherwise, including when the extra is missing.
        scoreCanUsed = Integer.parseInt(integralBalance);
        initView();
        net_exchangeDetail_voucher();
    }

    private String TAG = "ExchangeDetailActivity";

    private void initView() {
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        btn_minus = (Button) findViewById(R.id.btn_minus);
        btn_minus.setOnClickListener(this);
        btn_exchange_now = (Button) findViewById(R.id.btn_exchange_now);
        btn_exchange_now.setOnClickListener(this);
        tv_score_total_needed = (TextView) findViewById(R.id.tv_score_total_needed);
        // Both counters are still 0 here, so the first labels show zeros until the detail arrives.
        tv_score_total_needed.setText("所需积分总计" + exchangeScoreNeeded);
        tv_exchange_count = (TextView) findViewById(R.id.tv_exchange_count);
        tv_exchange_count.setText("" + exchangeCount);
        tv_exchange_score_can_used = (TextView) findViewById(R.id.tv_exchange_score_can_used);
        tv_exchange_score_can_used.setText("可用积分" + scoreCanUsed);
        tv_voucher_title = (TextView) findViewById(R.id.tv_voucher_title);
        tv_score_needed = (TextView) findViewById(R.id.tv_score_needed);
        tv_term = (TextView) findViewById(R.id.tv_term);
        tv_rule_detail = (TextView) findViewById(R.id.tv_rule_detail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add://加法
                // Any add press makes minus usable again, even when bean is still null and the
                // press is then ignored.
                btn_minus.setClickable(true);
                if (bean == null) {
                    break;
                }
                // While limitCount is -1 this branch is skipped. With a limit of 5, a press at
                // count 4 shows the limit toast and disables add without incrementing.
                if (limitCount != -1 && exchangeCount == (limitCount - 1)) {
                    ToastUitl.showToast(this, "兑换上限" + limitCount);
                    btn_add.setClickable(false);
                } else {
                    // The total after one more unit must be at most the balance. For example, with
                    // 100 points at 30 each, the counter reaches 3 (90), and the press for 4 (120)
                    // is refused. Before the detail loads, presses are ignored above.
                    if (scoreCanUsed > exchangeScoreNeeded * (exchangeCount + 1) || scoreCanUsed == exchangeScoreNeeded * (exchangeCount + 1)) {
                        exchangeCount++;
                        tv_exchange_count.setText("" + exchangeCount);
                        tv_score_total_needed.setText("所需积分总计:" + exchangeCount * exchangeScoreNeeded);
                    } else {
                        ToastUitl.showToast(this, getString(R.string.pointsInsufficient));
                    }


                }

                break;
            case R.id.btn_minus://减法
                // Any minus press makes add usable again after the limit branch disabled it.
                btn_add.setClickable(true);
                // The check runs before the decrement. A press at count 1 lowers it to 0, and only
                // the next press at 0 disables minus.
                if (exchangeCount == 0) {
                    btn_minus.setClickable(false);
                }
                if (exchangeCount > 0) {
                    exchangeCount--;
                    tv_exchange_count.setText("" + exchangeCount);
                    tv_score_total_needed.setText("所需积分总计:" + exchangeCount * exchangeScoreNeeded);
                }
                break;
            case R.id.btn_exchange_now://兑换
                // A zero count shows a toast instead of the confirmation dialog.
                if (exchangeCount == 0) {
                    ToastUitl.showToast(this, getString(R.string.tv_exchange_count_none));
                } else {
                    alertExchange();
                }


                break;
        }

    }

    /**
     * 代金券详情
     */
    public void net_exchangeDetail_voucher() {
        LogUtil.showLog(TAG, Urls.voucherExchangeDetailUrl);
        RequestCall call = OkHttpUtils.post()
                .url(Urls.voucherExchangeDetailUrl)
                .addHeader("token", SPTools.get(this, "token", "") + "")
                .addParams("id", id)
                .addParams("integralBalance", integralBalance)
                .build();
        call.execute(new BaseCallBack(this) {


            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ExchangeDetailActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {

                LogUtil.showLog(TAG, response.toString());
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    if (!response.getData().toString().equals("null")) {
                        bean = new Gson().fromJson(response.getData(), VoucherExchangeDetailBean.class);
                        tv_voucher_title.setText(bean.getVoucherName());
                        tv_score_needed.setText(bean.getCredit() + "分");
                        tv_term.setText("有效期:  " + bean.getValidDate());
                        tv_rule_detail.setText(bean.getUseRules());
                        // Sets the unit price used by the add check and the totals. The total is
                        // recomputed with the current count, which is 0 on first load and after a
                        // reset.
                        exchangeScoreNeeded = bean.getCredit();
                        tv_score_total_needed.setText("所需积分:" + (exchangeScoreNeeded * exchangeCount));
                        tv_exchange_score_can_used.setText("可用积分:" + scoreCanUsed);
                    }
                } else {
                    ToastUitl.showToast(ExchangeDetailActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 兑换代金券
     */
    public void net_exchange_voucher() {
        LogUtil.showLog(TAG, Urls.voucherExchangeUrl + ";" + id + ";" + exchangeCount);
        RequestCall call = OkHttpUtils.post()
                .url(Urls.voucherExchangeUrl)
                .addHeader("token", SPTools.get(this, "token", "") + "")
                .addParams("id", id)
                .addParams("creditAmount", exchangeCount + "")
                .build();
        call.execute(new BaseCallBack(this) {


            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ExchangeDetailActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {

                LogUtil.showLog(TAG, response.toString());
                // ret 1 leads to the success dialog and any other ret to the failure dialog.
                // Transport errors go to NetErrorTools and show neither.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    alertExchangeResult("1");
                } else {
                    alertExchangeResult("0");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs when any started activity returns, such as the record screen opened with request
        // code 1. The request and result codes are not checked.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.showLog(TAG, "-------onActivityResult");
        exchangeCount = 0;
        tv_exchange_count.setText("" + exchangeCount);
        exchangeScoreNeeded = 0;
        // Clearing bean makes add and confirm ignore presses until the reload's callback sets it
        // again.
        bean = null;
        net_exchangeDetail_voucher();
    }

    private void alertExchangeResult(String result) {
        if (result.equals("1")) {
            // Must run before the count is reset at the next steps, since it uses exchangeCount. A
            // balance of 100 after 3 units at 30 becomes 10.
            scoreCanUsed = scoreCanUsed - exchangeCount * exchangeScoreNeeded;
            tv_exchange_score_can_used.setText("" + scoreCanUsed);
            exchangeCount = 0;
            tv_exchange_count.setText("" + exchangeCount);
            // Only the right button is shown and relabelled. Tapping it opens the record screen
            // for a result, which later triggers onActivityResult and a reload.
            final Dialog dialog = ZUtils.createTwoBtnDiolog(this, getString(R.string.str_exchange_success));
            Button tv = (Button) dialog.findViewById(R.id.btnRight);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startActivityForResult(new Intent(ExchangeDetailActivity.this, ExchangeRecordActivity.class), 1);
                }
            });
            dialog.findViewById(R.id.btnLeft).setVisibility(View.GONE);
            tv.setText(getString(R.string.str_goto));
        } else {
            // The failure dialog also hides its left button, and its right button only dismisses
            // the dialog.
            final Dialog dialog = ZUtils.createTwoBtnDiolog(this, getString(R.string.str_exchange_failed));
            dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.btnLeft).setVisibility(View.GONE);
        }
    }

    private void alertExchange() {
        // Nothing is shown until bean is loaded. The text uses the count and price at the
        // time of confirming.
        if (bean == null) {
            return;
        }
        // The text is built when the user confirms. For example, 3 units at 30 points gives
        // "确认使用90积分兑换" followed by the voucher name.
        final Dialog dialog = ZUtils.createTwoBtnDiolog(this, "确认使用" + (exchangeScoreNeeded * exchangeCount) + "积分兑换" + bean.getVoucherName().toString() + "?");
        dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络请求
                dialog.dismiss();
                // The dialog is dismissed before the purchase request is sent, and the result
                // dialog appears only when the response arrives.
                net_exchange_voucher();
            }
        });

    }


}
