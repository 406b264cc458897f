/*
 * Each recycled item view keeps its three TextViews in a ViewHolder stored as its tag, and every
 * call fills them from the package at that position. changeState keeps one position and redraws
 * the grid, and getView compares each row against it to pick the background.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.SpecialHomeBean;

import java.util.List;

/**
 * Grid of special packages; the one chosen with changeState is drawn selected.
 */
public class SpecialPacageAdepter extends BaseAdapter {
    private Context context;
    private List<SpecialHomeBean.SpecialWayBean> listData;
    /**
     * -1 matches no row, so nothing is drawn selected until changeState is called.
     */
    private int selected = -1;

    public SpecialPacageAdepter(Context context, List<SpecialHomeBean.SpecialWayBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void changeState(int position) {
        // Any int is accepted, and one outside the list matches no row. notifyDataSetChanged
        // redraws every row, so the row selected before goes back to the unselected background.
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special_package, parent, false);
            holder = new ViewHolder();
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);//售价
            holder.tv_practical = (TextView) convertView.findViewById(R.id.tv_practical);//到账金额
            // The strike-through is set once, when the view is inflated, because the flag stays on
            // the reused view's paint. OR-ing keeps the flags the paint already had.
            holder.tv_practical.getPaint().setFlags(holder.tv_practical.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_months = (TextView) convertView.findViewById(R.id.tv_months);//返还月数
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpecialHomeBean.SpecialWayBean item = listData.get(position);
        holder.tv_money.setText("￥" + item.getSellingPrice());
        holder.tv_practical.setText("￥" + item.getPracticalMoney());
        holder.tv_months.setText("分" + item.getMonths() + "个月到账");
        // Both branches set a drawable because a recycled view may still carry another row's
        // background. For example, after changeState(2) row 2 gets the selected drawable, and the
        // same view reused for row 5 gets the unselected one.
        convertView.setBackgroundResource(position == selected
                ? R.drawable.text_fast_rechange_selected : R.drawable.text_fast_rechange_unselected);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_money;
        TextView tv_practical;
        TextView tv_months;
    }
}
