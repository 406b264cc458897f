/*
 * Binds each oil-card movement in the list to a recycled row, keeping the row's text views in a
 * holder stored in its tag. One flag, worked out once per bind from the movement's status, drives
 * both the sign and the colour of the amount, so the two always agree.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.OilCardBalanceBean;

import java.util.List;

/**
 * Rows of oil-card movements: what it was, when, and the amount, income ("1") with "+", expense
 * ("2") with "-".
 */
public class OilCardBalanceAdapter extends BaseAdapter {
    private Context context;
    private List<OilCardBalanceBean.OrderOilCardResponsesBean> listData;

    public OilCardBalanceAdapter(Context context, List<OilCardBalanceBean.OrderOilCardResponsesBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oil_card_balance, parent, false);
            holder = new ViewHolder();
            holder.tv_consume_way = (TextView) convertView.findViewById(R.id.tv_consume_way);
            holder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.tv_back_money = (TextView) convertView.findViewById(R.id.tv_back_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OilCardBalanceBean.OrderOilCardResponsesBean item = listData.get(position);
        // Only status "1" counts as income; "2" and any other value, null included, are shown as
        // expense. An amount of 50 with status "1" reads "+50" in the income colour, and with
        // status "2" "-50" in the expense colour.
        boolean income = "1".equals(item.getInoutStatus());
        holder.tv_consume_way.setText(item.getConsumeWay());
        holder.tv_create_time.setText(item.getCreateTime());
        holder.tv_back_money.setText((income ? "+" : "-") + item.getBackMoney());
        // Set on every bind so a recycled row does not keep the colour of the movement it showed
        // before.
        holder.tv_back_money.setTextColor(ContextCompat.getColor(context,
                income ? R.color.oil_income : R.color.oil_expense));
        return convertView;
    }

    /**
     * Static, so a holder holds no reference to the adapter.
     */
    static class ViewHolder {
        TextView tv_consume_way;
        TextView tv_create_time;
        TextView tv_back_money;
    }
}
