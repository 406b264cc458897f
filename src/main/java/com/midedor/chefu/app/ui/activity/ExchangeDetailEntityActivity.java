/*
 * Shows one physical reward item and lets the user pick a quantity and redeem it for points. The
 * point balance and stock count arrive as intent extras. `net_exchangeDetail_entity` loads the
 * item's price, per-person limit and default delivery address into fields and views. `onClick`
 * steps the quantity within the limit and balance, then checks quantity and address before the
 * confirm dialog calls `net_exchange_entity`. `alertExchangeResult` updates the local balance on
 * success. Address picker screens return through `onActivityResult`, which either fills the
 * address directly or reloads the details.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.EntityExchangeDetailBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.DisplayUtil;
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

/**
 * @ClassName: ExchangeDetailEntityActivity
 * @Description: 实物兑换详情页面
 */

public class ExchangeDetailEntityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parsed details of the item, set only by a successful details response; `alertExchange` reads
     * the product name from it.
     */
    private EntityExchangeDetailBean bean;
    private TextView tv_score_total_needed, tv_exchange_count, tv_exchange_score_can_used, tv_exchange_limit_count, tv_score_needed, tv_entity_title, tv_introduce, tv_rule_detail, tv_term;
    private TextView tv_username, tv_phone_num, tv_address;
    private LinearLayout ll_change_address, ll_addess_none;
    private ImageView iv_entity_img;
    private Button btn_add, btn_minus, btn_exchange_now;
    /**
     * Quantity the user has chosen, kept at 0 or above by the minus button and reset to 0 after a
     * successful exchange.
     */
    private int exchangeCount = 0;
    private int exchangeScoreNeeded = 0;
    /**
     * Local copy of the point balance, parsed from the `integralBalance` extra and lowered after
     * each successful exchange without asking the server again.
     */
    private int scoreCanUsed = 0;
    /**
     * Per-person limit from the details response; -1 makes the add button skip the limit check.
     */
    private int limitCount = -1;
    private String TAG = ExchangeDetailEntityActivity.class.getSimpleName();
    private String id;
    private String integralBalance;
    /**
     * Stock count as a string extra; the value "0" blocks the exchange button.
     */
    private String count;
    /**
     * Starts empty so the exchange button asks for an address until the details response or the
     * address picker supplies an id.
     */
    private String address_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail_entity);
        setTextTitle(getResources().getString(R.string.title_exchange_detail), true);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        integralBalance = intent.getStringExtra("integralBalance");
        count = intent.getStringExtra("count");
        // `Integer.parseInt` throws if the extra is absent or not a whole number, so callers must
        // always pass a numeric string.
        scoreCanUsed = Integer.parseInt(integralBalance);
        // Views are bound before the request starts because the response callback writes straight
        // into them.
        initView();
        net_exchangeDetail_entity();
    }

    private void initView() {
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        btn_minus = (Button) findViewById(R.id.btn_minus);
        btn_minus.setOnClickListener(this);
        tv_score_total_needed = (TextView) findViewById(R.id.tv_score_total_needed);
        tv_exchange_count = (TextView) findViewById(R.id.tv_exchange_count);
        tv_exchange_score_can_used = (TextView) findViewById(R.id.tv_exchange_score_can_used);
        tv_exchange_limit_count = (TextView) findViewById(R.id.tv_exchange_limit_count);
        tv_score_needed = (TextView) findViewById(R.id.tv_score_needed);
        LinearLayout ll_addess_exist = (LinearLayout) findViewById(R.id.ll_addess_exist);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.weight = 1;
        ll_addess_exist.setLayoutParams(p);
        ll_change_address = (LinearLayout) findViewById(R.id.ll_change_address);
        ll_change_address.setOnClickListener(this);
        ll_addess_none = (LinearLayout) findViewById(R.id.ll_addess_none);
        ll_addess_none.setOnClickListener(this);
        tv_entity_title = (TextView) findViewById(R.id.tv_entity_title);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        tv_rule_detail = (TextView) findViewById(R.id.tv_rule_detail);
        tv_term = (TextView) findViewById(R.id.tv_term);
        iv_entity_img = (ImageView) findViewById(R.id.iv_entity_img);
        btn_exchange_now = (Button) findViewById(R.id.btn_exchange_now);
        btn_exchange_now.setOnClickListener(this);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        tv_address = (TextView) findViewById(R.id.tv_address);
    }

    @Override
    public void onClick(View v) {
        // The add and minus buttons only change `exchangeCount` and its labels; only
        // `btn_exchange_now` leads to a network call, after confirmation.
        switch (v.getId()) {
            case R.id.ll_addess_none:
                Intent addressNone = new Intent(this, AddAddressActivity.class);
                // Request code 1002 makes `onActivityResult` reload the details, so a newly added
                // address comes back from the server.
                startActivityForResult(addressNone, 1002);
                break;
            case R.id.ll_change_address:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_exchange_now:
                // Checked first so a sold-out item shows its own message whatever quantity or
                // address is set.
                if (count.equals("0")) {
                    ToastUitl.showToast(this, "商品已被兑换光");
                    return;
                }
                if (exchangeCount == 0) {
                    ToastUitl.showToast(this, getString(R.string.tv_exchange_count_none));
                } else if (TextUtils.isEmpty(address_id)) {
                    ToastUitl.showToast(ExchangeDetailEntityActivity.this, getString(R.string.address_no));
                } else {
                    alertExchange();
                    break;
                }
                break;
            case R.id.btn_add:
                // Any press of add makes minus usable again after it was disabled at quantity 0.
                btn_minus.setClickable(true);
                if (limitCount != -1) {
                    if (exchangeCount >= limitCount) {
                        ToastUitl.showToast(ExchangeDetailEntityActivity.this, "已达兑换上限" + limitCount);
                        return;
                    }
                }
                // The two tests together mean "balance is strictly less than the next total". With
                // balance 250, price 100 and quantity 2, the next total of 300 is refused. With
                // balance 300 it is allowed.
                if (scoreCanUsed <= (exchangeScoreNeeded * (exchangeCount + 1)) && scoreCanUsed != (exchangeScoreNeeded * (exchangeCount + 1))) {
                    ToastUitl.showToast(ExchangeDetailEntityActivity.this, "积分不足!");
                } else {
                    exchangeCount++;
                    tv_exchange_count.setText(exchangeCount + "");
                    tv_score_total_needed.setText("所需积分总计:" + (exchangeCount * exchangeScoreNeeded));
                }
                break;
            case R.id.btn_minus:
                btn_add.setClickable(true);
                // Pressing minus at 0 disables it until add is pressed again; the check below
                // keeps the quantity from going negative.
                if (exchangeCount == 0) {
                    btn_minus.setClickable(false);
                }
                if (exchangeCount > 0) {
                    exchangeCount--;
                    tv_exchange_count.setText(exchangeCount + "");
                    tv_score_total_needed.setText("所需积分总计:" + (exchangeCount * exchangeScoreNeeded));
                }
                break;
            default:
                break;
        }
    }

    //立即兑换弹框
    private void alertExchange() {
        // The confirm text shows price times quantity. For example, 100 points times 3 gives
        // "确认使用300积分…". Only the right button is given a listener here.
        final Dialog dialog = ZUtils.createTwoBtnDiolog(ExchangeDetailEntityActivity.this, "确认使用" + exchangeScoreNeeded*exchangeCount + "积分兑换" + bean.getProductName().toString() + "?");
        dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request so a second tap cannot send it again.
                dialog.dismiss();
                net_exchange_entity();
            }
        });
    }

    //兑换结果弹框
    private void alertExchangeResult(String result, String msg) {
        // Only "1" counts as success; any other value shows the failure dialog.
        if (result.equals("1")) {
            // The deduction uses the quantity before it is reset below. For example, balance 500
            // minus 2 times 100 leaves 300.
            scoreCanUsed = scoreCanUsed - exchangeCount * exchangeScoreNeeded;
            tv_exchange_score_can_used.setText("可用积分:" + scoreCanUsed);

            // The quantity is reset after the deduction, so the total label shows 0 until a new
            // quantity is picked.
            exchangeCount = 0;
            tv_exchange_count.setText("" + exchangeCount);
            tv_score_total_needed.setText("所需积分总计:" + (exchangeCount * exchangeScoreNeeded));

            final Dialog dialog = ZUtils.createTwoBtnDiolog(ExchangeDetailEntityActivity.this, getString(R.string.str_exchange_success_content));
            final Button tv = (Button) dialog.findViewById(R.id.btnRight);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Page "1" makes `ExchangeRecordActivity` open on its second tab, the
                    // physical-item records.
                    Intent intent = new Intent().putExtra("page", "1");
                    startActivity(intent.setClass(ExchangeDetailEntityActivity.this, ExchangeRecordActivity.class));
                }
            });
            // Hiding the left button leaves a single action in both the success and failure
            // dialogs.
            dialog.findViewById(R.id.btnLeft).setVisibility(View.GONE);
            tv.setText(getString(R.string.str_goto));
        } else {
            final Dialog dialog = ZUtils.createTwoBtnDiolog(ExchangeDetailEntityActivity.this, getString(R.string.str_exchange_failed));
            dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.btnLeft).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address is taken from the picker only when it returns result code 1001 as well. Any
        // other result leaves `address_id` and the labels unchanged.
        if (requestCode == 1001 && resultCode == 1001) {
            LogUtil.showLog("收货人: " + data.getStringExtra("name") +
                    "," + data.getStringExtra("phone") + ",收货地址:" + data.getStringExtra("address"));
            // This id is what `net_exchange_entity` sends as `addressId`.
            address_id = data.getStringExtra("id");
            tv_username.setText("收货人:  " + data.getStringExtra("name"));
            tv_phone_num.setText(data.getStringExtra("phone"));
            tv_address.setText("收货地址:  " + data.getStringExtra("address"));
        } else if (requestCode == 1002) {

            // Any result from the add-address screen, even a cancel, triggers a full reload, which
            // also resets price, limit and address from the server.
            net_exchangeDetail_entity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //实物兑换详情
    public void net_exchangeDetail_entity() {
        LogUtil.showLog(TAG, Urls.entityExchangeDetailUrl + id + integralBalance);
        // Sends the item id and the balance, with the saved token as a header.
        RequestCall mRequestCall = OkHttpUtils.post()
                .url(Urls.entityExchangeDetailUrl)
                .addHeader("token", SPTools.get(ExchangeDetailEntityActivity.this, "token", "") + "")
                .addParams("id", id)
                .addParams("integralBalance", integralBalance)
                .build();
        mRequestCall.execute(new BaseCallBack(ExchangeDetailEntityActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ExchangeDetailEntityActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                // Only `ret` 1 is treated as success; otherwise the server message is shown as a
                // toast and nothing on screen changes.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // The data is compared with the text "null" so that an empty payload leaves
                    // `bean` and the views untouched.
                    if (!response.getData().toString().equals("null")) {
                        bean = new Gson().fromJson(response.getData(), EntityExchangeDetailBean.class);
                        final EntityExchangeDetailBean.ProductAddressBean addressBean = bean.getProductAddress();

                        tv_entity_title.setText(bean.getProductName());
                        tv_score_needed.setText(bean.getCredit() + "分");
                        tv_term.setText("有效期: " + bean.getValidDate());
                        tv_rule_detail.setText(bean.getUseRules());
                        tv_introduce.setText(bean.getDes());
                        tv_exchange_limit_count.setText("(每人限兑数量:" + bean.getRestrictionNum() + ")");
                        // The price and limit stored here are what the add button and the confirm
                        // dialog compute with.
                        limitCount = bean.getRestrictionNum();
                        exchangeScoreNeeded = bean.getCredit();
                        // The server's default address id replaces any earlier choice, so a reload
                        // discards an address picked in this session.
                        address_id = addressBean.getAddressId();
                        // A null receiver name means no address: the add-address row is shown
                        // instead of the address details.
                        if (addressBean.getName() != null) {
                            ll_change_address.setVisibility(View.VISIBLE);
                            ll_addess_none.setVisibility(View.GONE);
                            tv_username.setText("收货人:  " + addressBean.getName());
                            tv_phone_num.setText(addressBean.getPhone());
                            tv_address.setText("收货地址:  " + addressBean.getAddress());
                        } else {
                            ll_change_address.setVisibility(View.GONE);
                            ll_addess_none.setVisibility(View.VISIBLE);
                        }
                        // The image is loaded at 70 sp on each side, converted to pixels by
                        // `DisplayUtil`.
                        Glide.with(ExchangeDetailEntityActivity.this).load(bean.getPic()).override(DisplayUtil.sp2px(ExchangeDetailEntityActivity.this, 70), DisplayUtil.sp2px(ExchangeDetailEntityActivity.this, 70)).into(iv_entity_img);
                        // The balance and total labels are refreshed here because they depend on
                        // the values just set.
                        tv_exchange_score_can_used.setText("可用积分:" + scoreCanUsed);
                        tv_score_total_needed.setText("所需积分总计:" + (exchangeScoreNeeded * exchangeCount));
                    }
                } else {
                    ToastUitl.showToast(ExchangeDetailEntityActivity.this, response.getMessage());

                }
            }
        });
    }

    /**
     * 立即兑换实物
     */
    public void net_exchange_entity() {
        //设置post请求
        if (address_id != null) {
            // The parameter `creditAmount` carries the chosen quantity, not a point total. The
            // request is skipped entirely when `address_id` is null.
            RequestCall mRequestCall = OkHttpUtils.post()
                    .url(Urls.entityExchangeUrl)
                    .addHeader("token", SPTools.get(ExchangeDetailEntityActivity.this, "token", "") + "")
                    .addParams("id", id)
                    .addParams("creditAmount", exchangeCount + "")
                    .addParams("addressId", address_id)
                    .build();
            mRequestCall.execute(new BaseCallBack(ExchangeDetailEntityActivity.this) {
                @Override
                public void onError(Call call, Exception e) {
                    NetErrorTools.onError(ExchangeDetailEntityActivity.this, e);
                }

                @Override
                public void onResponse(BaseBean response) {
                    LogUtil.showLog(TAG, response.toString());
                    if (response.getRet() == 1) {
                        LogUtil.showLog(TAG, response.getMessage().toString());
                        // Success does not use the server message; on failure the message is
                        // passed on to `alertExchangeResult`.
                        alertExchangeResult("1", "");
                    } else {
                        alertExchangeResult("0", response.getMessage().toString());
                    }
                }
            });
        }
    }
}
