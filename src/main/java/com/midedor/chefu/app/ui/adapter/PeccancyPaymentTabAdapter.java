package com.midedor.chefu.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager tied to a TabLayout: page i shows fragment i and the tab reads title i
 * (TabLayout.setupWithViewPager takes the tab texts from getPageTitle). Both lists are given in
 * the same order.
 */
public class PeccancyPaymentTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> list_fragment;//fragment列表
    private List<String> list_Title;//tab名的列表

    public PeccancyPaymentTabAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    /**
     * A page without a title gets an empty tab text.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (list_Title == null || position >= list_Title.size()) {
            return "";
        }
        return list_Title.get(position);
    }
}
