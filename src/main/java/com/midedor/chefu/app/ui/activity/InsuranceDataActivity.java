/*
 * Shows, read-only, the driving licence and ID card photos, a masked id number and the car price
 * that the caller passes as intent extras. Each photo URL is loaded into its ImageView with Glide.
 * All of the work happens once, in initView during onCreate.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDataActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_uploadDriving1, iv_uploadDriving2;   //行驶证正反
    private ImageView iv_uploadidentify1, iv_uploadidentify2;   //身份证正反
    private String picUrlDrivingZ, picUrlDrivingF; // 行驶证正反
    private String picUrlIdentifyZ, picUrlIdentifyF; //身份证正反
    private String cardID, carPrice;
    private TextView tv_carPrice, tv_cardID;
    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurace_data);
        setTextTitle(getString(R.string.title_insurance_data_detail), true);

        initView();
    }



    private void initView() {
        // These keys must match the ones put by the launching screen, as
        // InsuranceOrderDetailActivity does; a missing extra gives null.
        picUrlDrivingZ = getIntent().getStringExtra("picUrlDrivingZ");
        picUrlDrivingF = getIntent().getStringExtra("picUrlDrivingF");
        picUrlIdentifyZ = getIntent().getStringExtra("picUrlIdentifyZ");
        picUrlIdentifyF = getIntent().getStringExtra("picUrlIdentifyF");
        cardID = getIntent().getStringExtra("cardID");
        carPrice = getIntent().getStringExtra("carPrice");

        // Photo URLs in the same order as the ImageViews added to listView below. The final loop
        // pairs them by index, so the two lists must stay in step.
        List<String> listStr = new ArrayList<>();
        listStr.add(picUrlDrivingZ);
        listStr.add(picUrlDrivingF);
        listStr.add(picUrlIdentifyZ);
        listStr.add(picUrlIdentifyF);

        iv_uploadDriving1 = (ImageView) findViewById(R.id.iv_uploadDriving1);
        iv_uploadDriving2 = (ImageView) findViewById(R.id.iv_uploadDriving2);
        iv_uploadidentify1 = (ImageView) findViewById(R.id.iv_uploadidentify1);
        iv_uploadidentify2 = (ImageView) findViewById(R.id.iv_uploadidentify2);

        iv_uploadDriving1.setOnClickListener(this);
        iv_uploadDriving2.setOnClickListener(this);
        iv_uploadidentify1.setOnClickListener(this);
        iv_uploadidentify2.setOnClickListener(this);

        tv_carPrice = (TextView) findViewById(R.id.tv_carPrice);
        tv_cardID = (TextView) findViewById(R.id.tv_cardID);

        tv_carPrice.setText(carPrice + "元");
        // Replaces characters 10 through 13 with four asterisks; for example, an 18-character id
        // keeps its first 10 and last 4 characters. StringBuffer.replace clamps the end to the
        // length; a null or shorter id has nothing in that range and is shown as it is.
        if (cardID != null && cardID.length() >= 10) {
            tv_cardID.setText(new StringBuffer(cardID).replace(10, 14, "****").toString());
        } else {
            tv_cardID.setText(cardID);
        }

        List<ImageView> listView = new ArrayList<>();
        listView.add(iv_uploadDriving1);
        listView.add(iv_uploadDriving2);
        listView.add(iv_uploadidentify1);
        listView.add(iv_uploadidentify2);

        for (int i = 0; i < listStr.size(); i++) {
            Glide.with(context).load(listStr.get(i)).into(listView.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
