/*
 * Binds each voucher of the given list into a row of money, product name and end date. The three
 * text views are cached in a ViewHolder stored in the row's tag.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.ChangeVoucherBean;

import java.util.List;

/**
 * Vouchers that can be used for an order: money, name and last day.
 */
public class ChangeVoucherAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the caller can refill its own list and notify the adapter.
     */
    private List<ChangeVoucherBean.ListBean> listData;

    public ChangeVoucherAdapter(Context context, List<ChangeVoucherBean.ListBean> mlistInfo) {
        this.context = context;
        this.listData = mlistInfo;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_change_voucher, parent, false);
            holder = new ViewHolder();
            holder.tv_voucher_money = (TextView) convertView.findViewById(R.id.tv_voucher_money);
            holder.tv_voucher_name = (TextView) convertView.findViewById(R.id.tv_voucher_name);
            holder.tv_voucher_term = (TextView) convertView.findViewById(R.id.tv_voucher_term);
            // The tag is what lets the else branch below reuse the lookups on a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChangeVoucherBean.ListBean bean = listData.get(position);
        // The amount is shown as it comes with 元 appended, so 20 becomes "20元"; no rounding or
        // formatting is applied.
        holder.tv_voucher_money.setText(bean.getMoney() + "元");
        holder.tv_voucher_name.setText(bean.getProductName());
        // The end date is appended as given, so the text shows whatever format the bean holds.
        holder.tv_voucher_term.setText("有效期至" + bean.getEndAt());
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_voucher_money;
        public TextView tv_voucher_name;
        public TextView tv_voucher_term;
    }
}
