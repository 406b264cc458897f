/*
 * Binds each progress step of an order to a recycled row through a holder kept in the row's tag.
 * The note line is hidden when a step has none, so the row shrinks to name and time.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.OrderStatusBean;

import java.util.List;

/**
 * The steps of one order's progress, oldest first: name, note and time of each.
 */
public class OrderStatusAdapter extends BaseAdapter {
    private Context context;
    private List<OrderStatusBean.ListBean> list;

    public OrderStatusAdapter(Context context, List<OrderStatusBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_status, parent, false);
            holder = new ViewHolder();
            holder.tv_flowName = (TextView) convertView.findViewById(R.id.tv_flowName);
            holder.tv_flowDes = (TextView) convertView.findViewById(R.id.tv_flowDes);
            holder.tv_flowTime = (TextView) convertView.findViewById(R.id.tv_flowTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderStatusBean.ListBean bean = list.get(position);
        holder.tv_flowName.setText(bean.getFlowName());
        holder.tv_flowDes.setText(bean.getFlowDes());
        // Null and empty notes both hide the line with GONE; visibility is set on each bind
        // because a recycled row may come from a step whose note was shown or hidden.
        holder.tv_flowDes.setVisibility(bean.getFlowDes() == null || bean.getFlowDes().isEmpty() ? View.GONE : View.VISIBLE);
        holder.tv_flowTime.setText(bean.getFlowTime());
        return convertView;
    }

    /**
     * Static, so a holder holds no reference to the adapter.
     */
    private static class ViewHolder {
        TextView tv_flowName;
        TextView tv_flowDes;
        TextView tv_flowTime;
    }
}
