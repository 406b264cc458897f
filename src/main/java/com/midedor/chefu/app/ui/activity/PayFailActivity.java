/*
 * Shows the payment-failure screen for an order. It fills in the description, time and order
 * number from the CreateOrderBean passed in the Intent, and its one button closes the screen.
 */
package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.ui.base.BaseActivity;

public class PayFailActivity extends BaseActivity {
    private TextView tv_result_title;
    private TextView pay_goods_name;
    private TextView pay_time;
    private TextView pay_num;
    private Button btn_check_order;
    private CreateOrderBean createOrderBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);
        // Read before initView, because setData runs at the end of initView and uses it.
        createOrderBean = (CreateOrderBean) getIntent().getSerializableExtra("createOrderBean");
        initView();
    }

    private void initView() {
        setTextTitle(getResources().getString(R.string.pay_title), true);
        tv_result_title = (TextView)findViewById(R.id.tv_result_title);
        pay_goods_name = (TextView)findViewById(R.id.pay_goods_name);
        pay_time = (TextView)findViewById(R.id.pay_time);
        pay_num = (TextView)findViewById(R.id.pay_num);
        btn_check_order = (Button)findViewById(R.id.btn_check_order);
        btn_check_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to the activity underneath. When PayActivity launched this
                // screen, that is the payment screen, which stays open.
                finish();
            }
        });
        setData();
    }

    private void setData() {
        // Without a bean in the Intent, the three fields keep whatever text the layout defines.
        if(createOrderBean!=null){
            pay_goods_name.setText(createOrderBean.getOrderDescribe());
            pay_time.setText(createOrderBean.getOrderTime());
            pay_num.setText(createOrderBean.getOrderNo());
        }
    }
}
