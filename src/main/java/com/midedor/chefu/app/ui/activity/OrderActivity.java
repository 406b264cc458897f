/*
 * Hosts one OrderFragment and forwards the launching intent's int extra "index" to it as an
 * argument of the same name, defaulting to 0 when the extra is absent.
 */
package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.ui.fragment.OrderFragment;

public class OrderActivity extends BaseActivity {

    private OrderFragment orderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initView();
    }

    private void initView() {
        setTextTitle(getString(R.string.order),true);
        setTextTitleLine(false);
        orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        int index = getIntent().getIntExtra("index", 0);
        bundle.putInt("index", index);
        orderFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace puts the fragment into main_framelayout, removing any fragment already there.
        ft.replace(R.id.main_framelayout, orderFragment);
        ft.commit();
    }
}
