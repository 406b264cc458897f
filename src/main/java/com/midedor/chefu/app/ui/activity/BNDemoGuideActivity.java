package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.ui.base.BaseActivity;

import java.util.Locale;

/**
 * 导航页: opened once a route is planned, with the route's start under "routePlanNode". While open it
 * stands in MainActivity.activityList, which the screens that plan routes check so that a second
 * plan does not open a second guide.
 */
public class BNDemoGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.activityList.add(this);
        setContentView(R.layout.activity_bn_demo_guide);
        setTextTitle(getString(R.string.navigation), true);

        TextView tv_guide_start = (TextView) findViewById(R.id.tv_guide_start);
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra("routePlanNode");
        if (node != null) {
            tv_guide_start.setText(String.format(Locale.ROOT, "起点: 东经%.5f, 北纬%.5f",
                    node.getLongitude(), node.getLatitude()));
        }
        Button btn_guide_exit = (Button) findViewById(R.id.btn_guide_exit);
        btn_guide_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        MainActivity.activityList.remove(this);
        super.onDestroy();
    }
}
