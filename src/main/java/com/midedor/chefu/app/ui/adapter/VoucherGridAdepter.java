/*
 * Each voucher is drawn from item_voucher_exchange_grid through a ViewHolder stored in the view's
 * tag, so a reused cell skips the lookups. On every call the amount, name and points cost are
 * filled from the bean at that position. A null list yields an empty grid.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.VoucherGridBean;

import java.util.List;

/**
 * Grid of exchangeable vouchers in the points shop. Each item carries the hidden tv_type text
 * "voucher" that ScoreExchangeActivity reads to tell the two grids apart.
 */
public class VoucherGridAdepter extends BaseAdapter {

    private Context context;
    private List<VoucherGridBean> listData;

    /**
     * The constructor keeps the caller's list itself rather than a copy, so getCount and getView
     * always read its current contents.
     */
    public VoucherGridAdepter(Context context, List<VoucherGridBean> mlistInfo) {
        this.context = context;
        this.listData = mlistInfo;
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
            // Only a cell with nothing to reuse is inflated and gets a holder. A recycled cell
            // returns its holder through getTag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher_exchange_grid, parent, false);
            holder = new ViewHolder();
            holder.tv_voucher_money = (TextView) convertView.findViewById(R.id.tv_voucher_money);
            holder.tv_voucher_name = (TextView) convertView.findViewById(R.id.tv_voucher_name);
            holder.tv_score_needed = (TextView) convertView.findViewById(R.id.tv_score_needed);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VoucherGridBean bean = listData.get(position);
        // The amount gets the 元 suffix and the credit gets 积分. For example, money 10 and credit
        // 500 show 10元 and 500积分.
        holder.tv_voucher_money.setText(bean.getMoney() + "元");
        holder.tv_voucher_name.setText(bean.getVoucherName());
        holder.tv_score_needed.setText(bean.getCredit() + "积分");
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_voucher_money;
        public TextView tv_voucher_name;
        public TextView tv_score_needed;
    }
}
