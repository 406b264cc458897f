/*
 * Shows one order as two tabs, status and detail, in a pager with swiping turned off, so pages
 * change through the tabs. Order fields from the launching intent are copied into one Bundle, and
 * both fragments receive it as their arguments. The activity also keeps a static instance and a
 * stored phone number. When a permission result arrives with REQUEST_CODE and CALL_PHONE is held,
 * it dials the number last given to setPhoneNum.
 */
package com.midedor.chefu.app.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.tools.MyViewPager;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.ui.adapter.PeccancyPaymentTabAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.ui.fragment.OrderDetailFragment;
import com.midedor.chefu.app.ui.fragment.OrderStatusFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderMsgActivity extends BaseActivity {
    /**
     * Static reference set in onCreate and cleared in onDestroy when it still points at the
     * instance being destroyed.
     */
    public static OrderMsgActivity instance = null;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> list_fragment = new ArrayList<>();
    private TabLayout tab_title;
    /**
     * Only permission results carrying this code are handled below.
     */
    public final int REQUEST_CODE = 0x1001;  //权限申请码
    /**
     * Number dialled once the permission is held; it stays empty until setPhoneNum is called.
     */
    private String mPhoneNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_msg);
        instance = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        String orderTitle = getIntent().getStringExtra("classifyName");
        String orderId = getIntent().getStringExtra("orderId");
        String orderClassify = getIntent().getStringExtra("orderClassify");
        String offerOrderId = getIntent().getStringExtra("offerOrderId");
        boolean paySuccessAndWaitData = getIntent().getBooleanExtra("paySuccessAndWaitData", false);
        setTextTitle(orderTitle, true);
        MyViewPager vp_find_pager = (MyViewPager) findViewById(R.id.vp_FindFragment_pager);
        vp_find_pager.setScanScroll(false);//禁止滑动
        mTitleList.add(getString(R.string.order_status));
        mTitleList.add(getString(R.string.order_detail));
        OrderStatusFragment orderStatusFragment = new OrderStatusFragment();
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        list_fragment.add(orderStatusFragment);
        list_fragment.add(orderDetailFragment);
        Bundle bundle = new Bundle();
        // The same Bundle object becomes the arguments of both fragments, so both see the same
        // keys. paySuccessAndWaitData defaults to false, and the string extras are null when
        // absent from the intent.
        bundle.putBoolean("paySuccessAndWaitData", paySuccessAndWaitData);
        bundle.putString("orderId", orderId);
        bundle.putString("orderClassify", orderClassify);
        bundle.putString("offerOrderId", offerOrderId);
        orderStatusFragment.setArguments(bundle);
        orderDetailFragment.setArguments(bundle);
        PeccancyPaymentTabAdapter pagerAdapter = new PeccancyPaymentTabAdapter(getSupportFragmentManager(), list_fragment, mTitleList);
        vp_find_pager.setAdapter(pagerAdapter);
        tab_title = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        tab_title.setupWithViewPager(vp_find_pager);//将TabLayout和ViewPager关联起来。
    }

    //权限管理：请求权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return; //匹配请求码

        //成功
        if (PermissionChecker.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED) {
            Utils2.callPhone(this, mPhoneNum);
        }
    }

    public void setPhoneNum(String phone) {
        this.mPhoneNum = phone;
    }
}
