/*
 * Shows the ticket detail screen titled 罚单详情, and a click on btn_sub_order passed to onClick opens
 * PayActivity.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.ui.base.BaseActivity;

/**
 * 罚单详情界面
 */

public class TicketDetailActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        setTextTitle("罚单详情", true);
    }

    @Override
    public void onClick(View v) {
        // Only btn_sub_order is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_sub_order:
                startActivity(new Intent(this, PayActivity.class));
                break;
        }
    }
}
