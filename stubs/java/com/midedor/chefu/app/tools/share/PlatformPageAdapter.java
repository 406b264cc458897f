/*
 * Stand-in for the one-key-share grid adapter of ShareSDK (its sources were not in the first
 * commit), written from the app's calls (PlatformPagePort/Land): one cell per platform or app
 * cell, its name (and picture, for an app cell).
 */
package com.midedor.chefu.app.tools.share;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;

public abstract class PlatformPageAdapter extends BaseAdapter {
    private final PlatformPage page;
    private final ArrayList<Object> platformList;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> platformList) {
        this.page = page;
        this.platformList = platformList;
    }

    /** How many cells a row of the grid holds. */
    protected abstract int getNumColumns();

    @Override
    public int getCount() {
        return platformList.size();
    }

    @Override
    public Object getItem(int position) {
        return platformList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(page.getContext());
        int padding = (int) (16 * page.getContext().getResources().getDisplayMetrics().density);
        cell.setPadding(padding, padding, padding, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(0xFF333333);
        Object item = getItem(position);
        if (item instanceof Platform) {
            cell.setText(((Platform) item).getLabel());
            cell.setCompoundDrawables(null, null, null, null);
        } else {
            CustomerLogo customer = (CustomerLogo) item;
            cell.setText(customer.label);
            cell.setCompoundDrawablesWithIntrinsicBounds(null,
                    customer.logo == null ? null : new BitmapDrawable(page.getContext().getResources(), customer.logo), null, null);
        }
        return cell;
    }
}
