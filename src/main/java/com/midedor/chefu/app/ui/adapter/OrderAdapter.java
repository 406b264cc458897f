/*
 * Binds each order in the list to a recycled row and shows a delete button only for finished
 * orders, passing its taps to a listener the host sets through setOnIsDelete. The list can be
 * swapped at any time through setData, which also asks the list view to redraw. Taps made while no
 * listener is set are ignored.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.OrderBean;

import java.util.List;

/**
 * Rows of the order list: kind, status, service, order number and amount. An order that is over
 * (status code "03" done, "04" cancelled, "05" refunded) gets a delete button, which reports the
 * order id and the row's index in the list to the listener.
 */
public class OrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderBean.ListBean> list;
    /**
     * May stay null; the click handler checks it before use.
     */
    private OnDeleteClick onDeleteClick;

    public OrderAdapter(Context context, List<OrderBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the whole list and triggers a refresh; passing null empties the view, since
     * getCount treats a null list as empty.
     */
    public void setData(List<OrderBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnIsDelete(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder();
            holder.tv_classifyName = (TextView) convertView.findViewById(R.id.tv_classifyName);
            holder.tv_orderStatus = (TextView) convertView.findViewById(R.id.tv_orderStatus);
            holder.tv_orderTypeDes = (TextView) convertView.findViewById(R.id.tv_orderTypeDes);
            holder.tv_orderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
            holder.tv_payMoney = (TextView) convertView.findViewById(R.id.tv_payMoney);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Captured as final for the click handler, which is set anew on every bind so a recycled
        // row reports the order it now shows.
        final OrderBean.ListBean bean = list.get(position);
        holder.tv_classifyName.setText(bean.getClassifyName());
        // The status text comes ready from the bean; the delete rule below reads a separate status
        // code.
        holder.tv_orderStatus.setText(bean.getOrderStatus());
        holder.tv_orderTypeDes.setText(bean.getOrderTypeDes());
        holder.tv_orderNo.setText("订单号：" + bean.getOrderNo());
        holder.tv_payMoney.setText("￥" + bean.getPayMoney());
        String code = bean.getOrderStatusCode();
        // For example code "03" shows the button while "01" or null hides it; GONE also frees the
        // button's space in the row.
        boolean over = "03".equals(code) || "04".equals(code) || "05".equals(code);
        holder.tv_delete.setVisibility(over ? View.VISIBLE : View.GONE);
        // Attached on every row, but a button hidden with GONE takes no taps, so only finished
        // orders reach the listener.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClick != null) {
                    // Passes the order id and this row's index, e.g. the fifth row reports
                    // position 4.
                    onDeleteClick.setOnIsDelete(bean.getOrderId(), position);
                }
            }
        });
        return convertView;
    }

    public interface OnDeleteClick {
        void setOnIsDelete(String id, int position);
    }

    /**
     * Static, so a holder holds no reference to the adapter.
     */
    private static class ViewHolder {
        TextView tv_classifyName;
        TextView tv_orderStatus;
        TextView tv_orderTypeDes;
        TextView tv_orderNo;
        TextView tv_payMoney;
        TextView tv_delete;
    }
}
