/*
 * Hosts two exchange-record lists, vouchers on tab 0 and physical items on tab 1, in a
 * `MyViewPager` linked to a `TabLayout`. An optional `page` extra picks the starting tab. The
 * toolbar's right text button toggles selection mode in the visible tab's fragment through
 * `showSelect`. For each fragment a flag holds the value to pass on the next toggle, and tab
 * switches reset that fragment's selection mode and the button label.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.tools.MyViewPager;
import com.midedor.chefu.app.ui.adapter.PeccancyPaymentTabAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.ui.fragment.EntityRecordFragment;
import com.midedor.chefu.app.ui.fragment.VoucherRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ExchangeRecordActivity
 * @Description 兑换记录（tab）
 */
public class ExchangeRecordActivity extends BaseActivity implements View.OnClickListener {
    private MyViewPager viewPager;
    private PeccancyPaymentTabAdapter adapter;
    private TabLayout tab_title;
    /**
     * True while the voucher tab is shown; it decides which fragment and flag a toolbar click
     * uses.
     */
    private boolean isVoucher = true;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> list_fragment = new ArrayList<>();
    private VoucherRecordFragment voucherRecordFragment;
    private EntityRecordFragment entityRecordFragment;
    /**
     * For both edit flags, the value is the argument for the next `showSelect` call, not the
     * current mode. True means the next click turns selection on and labels the button "完成".
     */
    private boolean isEntityEdite = false;
    private boolean isVoucherEdite = true;
    private String TAG = ExchangeRecordActivity.class.getSimpleName();
    /**
     * Parsed from the `page` extra when present; any value other than 0 or 1 would not match
     * either tab's setup.
     */
    private int currentPage = 0;   //0代金券；1宝贝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        initToolBar();
        Intent intent = getIntent();
        if (intent.getStringExtra("page") != null) {
            currentPage = Integer.parseInt(intent.getStringExtra("page"));
        }
        initView();

    }

    private void initToolBar() {
        setTextTitle(getResources().getString(R.string.title_exchange_record), true);
        setRightBtn4String(true, "编辑", this);
    }


    /**
     * Passes the current flag to the fragment, flips the flag and sets the label. For example,
     * with `isVoucherEdite` true, a click shows selection, stores false and displays "完成". The
     * next click hides selection, stores true and displays "编辑".
     */
    private void excuteEdite(String text, TextView textView, String choice) {
        if (choice.equals("entity")) {
            entityRecordFragment.showSelect(isEntityEdite);
            if (isEntityEdite) {
                isEntityEdite = false;
            } else {
                isEntityEdite = true;
            }
        } else {
            voucherRecordFragment.showSelect(isVoucherEdite);
            if (isVoucherEdite) {
                isVoucherEdite = false;
            } else {
                isVoucherEdite = true;
            }
        }
        textView.setText(text);
    }

    private void initView() {
        viewPager = (MyViewPager) findViewById(R.id.vp_FindFragment_pager);
        viewPager.setScanScroll(false);
        mTitleList.add("代金券");
        mTitleList.add("宝贝");
        voucherRecordFragment = new VoucherRecordFragment();//代金券兑换记录Fragment
        entityRecordFragment = new EntityRecordFragment();//实物兑换Fragment
        list_fragment.add(voucherRecordFragment);
        list_fragment.add(entityRecordFragment);
        //给ViewPager设置适配器
        adapter = new PeccancyPaymentTabAdapter(getSupportFragmentManager(), list_fragment, mTitleList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPage);
        // Starting on the entity tab points clicks at that fragment and arms its flag so the first
        // click turns selection on.
        if (currentPage == 1) {
            isVoucher = false;
            isEntityEdite = true;
        }
        //viewPager关联tabLayout
        tab_title = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        tab_title.setupWithViewPager(viewPager);
        tab_title.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their title text, so these strings must stay equal to those
                // added to `mTitleList`.
                if (tab.getText().equals("代金券")) {
                    isVoucher = true;
                    ((TextView) findViewById(R.id.tv_toolsbar_right_String)).setText("编辑");
                    // Selection is always switched off in the newly shown fragment, and the flag
                    // is then set to true so the next click turns it on.
                    isVoucherEdite = false;
                    voucherRecordFragment.showSelect(isVoucherEdite);
                    isVoucherEdite = !isVoucherEdite;
                }
                if (tab.getText().equals("宝贝")) {
                    isVoucher = false;
                    ((TextView) findViewById(R.id.tv_toolsbar_right_String)).setText("编辑");
                    isEntityEdite = false;
                    entityRecordFragment.showSelect(isEntityEdite);
                    if (isEntityEdite) {
                        isEntityEdite = false;
                    } else {
                        isEntityEdite = true;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The label is chosen from the flag before `excuteEdite` flips it, so it describes the
        // state the click moves into.
        excuteEdite((isVoucher ? isVoucherEdite : isEntityEdite) ? "完成" : "编辑", (TextView) v, isVoucher ? "voucher" : "entity");
    }
}
