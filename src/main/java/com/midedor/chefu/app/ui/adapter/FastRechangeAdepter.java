/*
 * Shows recharge options as grid cells with the selling price and bonus amount, and tracks one
 * selected cell. The constructor sizes itemViews and the mImage_bs flags to the list. getView
 * stores each bound view in itemViews at its position. changeState toggles the tapped cell's flag,
 * clears the previous one and swaps backgrounds directly on the stored views. It therefore needs
 * getView to have run for the tapped position and the previous one first.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.FastRechangeBean;

import java.util.List;
import java.util.Vector;

public class FastRechangeAdepter extends BaseAdapter {
    private List<FastRechangeBean.RechargeWayBean> listData;

    /**
     * -1 means no cell has been tapped yet.
     */
    private int lastPosition = -1;
    /**
     * Tracks whether cell 0 is selected; it is updated only when position 0 is tapped.
     */
    private boolean firstGridStatus = true;
    /**
     * One flag per option, where true means selected; its size is fixed to the list size at
     * construction.
     */
    private Vector<Boolean> mImage_bs = new Vector<Boolean>();
    /**
     * Its length is fixed at construction, and getCount returns that length, so items added to the
     * list later are not shown.
     */
    private View[] itemViews;

    private Context context;

    public FastRechangeAdepter(Context context, List<FastRechangeBean.RechargeWayBean> listData) {
        itemViews = new View[listData.size()];
        this.context = context;
        this.listData = listData;
        for (int i = 0; i < listData.size(); i++) {
            mImage_bs.add(false);
        }
    }

    public void changeState(int position) {

        // Example: lastPosition is 2 and cell 4 is tapped. Flag 2 becomes false, flag 4 becomes
        // true, cell 4 gets the selected background, cell 2 the unselected one, and lastPosition
        // becomes 4. Tapping cell 4 again first clears its flag here, so it is selected again
        // rather than deselected.
        if (lastPosition != -1) {
            mImage_bs.setElementAt(false, lastPosition);
        }
        boolean b = mImage_bs.elementAt(position);
        mImage_bs.setElementAt(!b, position);
        if (position == 0) {
            firstGridStatus = !b;
        }
        if (mImage_bs.elementAt(position)) {
            itemViews[position].setBackgroundResource(
                    R.drawable.text_fast_rechange_selected);
                if (position != lastPosition && lastPosition != -1) {
                    itemViews[lastPosition].setBackgroundResource(
                            R.drawable.text_fast_rechange_unselected);
                }
        }
        lastPosition = position;
        // Rebinding resets the texts only, because getView does not touch backgrounds; the
        // backgrounds set above stay on the stored views.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemViews.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the stored view rather than the bean, or null for a position not yet bound.
        return itemViews[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views are inflated only when convertView is null; every view is filled with the text of
     * its current position and stored for that position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null && context != null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fast_rechange_gride,parent, false);
        }
        if (convertView != null) {
            TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);//赠送金额
            TextView tv_rechage_money = (TextView) convertView.findViewById(R.id.tv_money);//充值金额
            // For example, a selling price of 100 and a bonus of 10 give "100" and "赠送: 10元".
            tv_rechage_money.setText(listData.get(position).getSellingPrice() + "");
            tv_price.setText("赠送: " + listData.get(position).getGivePrice() + "元");
            // Stores the view for this position so changeState can change its background later.
            itemViews[position] = convertView;
        }
        return convertView;
    }
}
