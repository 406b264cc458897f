/*
 * Shows the result screen after a payment. onCreate reads the order bean, pay type, amount and pay
 * time from the launching intent, then initView wires the toolbar, finishes the activity held in
 * PayActivity.instance and calls setData to fill the labels. Leaving through the toolbar's left
 * button or the back key sets the is_flash field of three order fragments to "1" and then
 * finishes. The check-order button shows a spinner that cannot be cancelled, and after 3 seconds
 * it opens OrderMsgActivity for this order and finishes both this screen and PayActivity.instance;
 * onDestroy drops that pending task and dismisses the spinner.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.ui.fragment.OrderDetailFragment;
import com.midedor.chefu.app.ui.fragment.OrderFragment;
import com.midedor.chefu.app.ui.fragment.OrderStatusFragment;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    //支付类型：１表示支付宝，２表示微信
    private CreateOrderBean createOrderBean;
    /**
     * Defaults to 0 when the intent has no "pay_type" extra, which setData shows as the third,
     * fallback label.
     */
    private int pay_type;
    /**
     * Both are shown as received; string concatenation turns a missing "payMoney" extra into the
     * text "null" followed by the unit.
     */
    private String payMoney,payTime;
    private TextView tv_result_content, tv_pay_type, pay_goods_name, pay_time, pay_num, pay_money, pay_order_time;
    private Button btn_check_order;
    private ProgressDialog progressDialog;
    /**
     * Created on the thread that builds the activity, so the delayed runnable in onClick runs on
     * the UI thread; onDestroy clears this same handler.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // This is null when the extra is absent, and both setData and onClick check for that
        // before reading it.
        createOrderBean = (CreateOrderBean) getIntent().getSerializableExtra("createOrderBean");
        pay_type=getIntent().getIntExtra("pay_type",0);
        payMoney=getIntent().getStringExtra("payMoney");
        payTime=getIntent().getStringExtra("payTime");
        initView();
    }

    private void initView() {
        setTextTitle(getResources().getString(R.string.pay_title), true);
        setRightBtnImg(false, R.mipmap.share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUitl.showToast(PaySuccessActivity.this,"分享");
            }
        });
        ((TextView)findViewById(R.id.tv_toolsbar_left)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tv_toolsbar_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the same three flag writes as in onKeyDown, so the toolbar button and
                // the back key leave the screen in the same way.
                OrderFragment.is_flash="1";
                OrderStatusFragment.is_flash="1";
                OrderDetailFragment.is_flash="1";
                finish();
            }
        });
            // Runs as soon as the views are built, so the payment screen is gone whether or not
            // the user taps check-order.
            PayActivity.instance.finish();
        tv_result_content = (TextView) findViewById(R.id.tv_result_content);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        pay_goods_name = (TextView) findViewById(R.id.pay_goods_name);
        pay_time = (TextView) findViewById(R.id.pay_time);
        pay_num = (TextView) findViewById(R.id.pay_num);
        pay_money = (TextView) findViewById(R.id.pay_money);
        pay_order_time = (TextView) findViewById(R.id.pay_order_time);
        btn_check_order = (Button) findViewById(R.id.btn_check_order);
        btn_check_order.setOnClickListener(this);
        // This must come last, because setData writes into every view looked up above.
        setData();
    }

    private void setData() {
        // Type 1 and type 2 get their own labels, and any other value, including the default 0,
        // shows the "unknown" label.
        if (pay_type == 1) {
            tv_pay_type.setText("支付宝");
        } else if (pay_type == 2) {
            tv_pay_type.setText("微信");
        } else {
            tv_pay_type.setText("未知");
        }
        if(createOrderBean!=null){
            // Classify "04" shows the points as already earned and "03" shows them as earned once
            // the order completes; any other classify leaves tv_result_content with its layout
            // text.
            if ("04".equals(createOrderBean.getOrderClassify())) {
                tv_result_content.setText("获得" + createOrderBean.getIntegral() + "积分");
            } else if ("03".equals(createOrderBean.getOrderClassify())) {
                LogUtil.showLog("---getIntegral:"+createOrderBean.getIntegral());
                tv_result_content.setText("订单完成后获得" + createOrderBean.getIntegral() + "积分");
            }
            pay_goods_name.setText(createOrderBean.getOrderDescribe());
            pay_time.setText(createOrderBean.getOrderTime());
            pay_num.setText(createOrderBean.getOrderNo());
        }
        // Amount and pay time come from the intent, not the bean, so they are filled even when the
        // bean is null.
        pay_money.setText(payMoney+"元");
        pay_order_time.setText(payTime);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check_order:
                // Without a bean, no dialog is shown and nothing is scheduled, because the delayed
                // task reads the order id, classify name and classify from the bean.
                if (createOrderBean == null) {
                    break;
                }
                // A new dialog is made on each tap, and the field keeps only the latest one, which
                // is the one the runnable and onDestroy dismiss.
                progressDialog = new ProgressDialog(PaySuccessActivity.this);
                progressDialog.setMessage(getResources().getString(R.string.loading));
                progressDialog.setCanceledOnTouchOutside(false);
                // With both cancel options off, the spinner stays up for the whole 3000 ms delay
                // and cannot be dismissed by the user.
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An existing order-message screen is finished and OrderFragment's flag is
                        // set first, so the one started below replaces it and no second copy stays
                        // on the stack.
                        if(OrderMsgActivity.instance!=null){
                            OrderFragment.is_flash="1";
                            OrderMsgActivity.instance.finish();
                        }
                        Intent intent=new Intent(PaySuccessActivity.this, OrderMsgActivity.class);
                        intent.putExtra("orderId",createOrderBean.getOrderId());
                        intent.putExtra("classifyName",createOrderBean.getClassifyName());
                        intent.putExtra("orderClassify",createOrderBean.getOrderClassify());
                        startActivity(intent);
                        // The spinner is dismissed before finish so its window is not left
                        // attached to a finishing activity.
                        progressDialog.dismiss();
                        PayActivity.instance.finish();
                        finish();
                    }
                },3000);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending callback, so a delayed task cannot start
        // OrderMsgActivity after this screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        // If the screen closes during the 3 second wait, the spinner is still showing and must be
        // dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.showLog("onKeyDown");
        boolean isExit = false;
        // The back key is consumed here by returning true, so super never handles it; every other
        // key falls through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OrderFragment.is_flash="1";
            OrderStatusFragment.is_flash="1";
            OrderDetailFragment.is_flash="1";
            finish();
            return true;
        }
        isExit = super.onKeyDown(keyCode, event);
        return isExit;
    }
}
