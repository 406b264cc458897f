/*
 * Shows one item_return_money row per ListBean. The first draw of a row inflates it and caches its
 * four TextViews in a ViewHolder stored in the view's plain tag; later draws of that recycled row
 * skip the lookups and only set the four texts.
 */
package com.midedor.chefu.app.mine.over;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;

import java.util.List;

/**
 * Rows of pending cash-back parts; starts empty (a null list) until setData.
 */
public class ReturnMoneyAdapter extends BaseAdapter {
    private List<ReturnMoneyModule.ListBean> list;
    private Context context;

    public ReturnMoneyAdapter(List<ReturnMoneyModule.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<ReturnMoneyModule.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list starts null when the constructor gets null, so the adapter shows no rows until
        // setData.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_return_money, parent, false);
            holder = new ViewHolder();
            holder.tv_return_order = (TextView) convertView.findViewById(R.id.tv_return_order);
            holder.tv_return_period = (TextView) convertView.findViewById(R.id.tv_return_period);
            holder.tv_return_date = (TextView) convertView.findViewById(R.id.tv_return_date);
            holder.tv_return_money = (TextView) convertView.findViewById(R.id.tv_return_money);
            // The holder goes in the untagged slot, so the getTag() in the else branch must read
            // that same slot, not a keyed tag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReturnMoneyModule.ListBean item = list.get(position);
        // The label reads "order number:", followed by the item's order number.
        holder.tv_return_order.setText("订单号: " + item.getOrderNo());
        // Wraps the period as "instalment N": period 3 gives "第3期".
        holder.tv_return_period.setText("第" + item.getPeriod() + "期");
        holder.tv_return_date.setText("返还日期: " + item.getReturnDate());
        // Prefixes a plus and suffixes yuan: money 50 gives "+50元".
        holder.tv_return_money.setText("+" + item.getMoney() + "元");
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView tv_return_order;
        TextView tv_return_period;
        TextView tv_return_date;
        TextView tv_return_money;
    }
}
