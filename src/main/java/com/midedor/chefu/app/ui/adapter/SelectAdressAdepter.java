/*
 * Shows the address list held inside a single bean, reading it through getList on each call rather
 * than keeping the list itself. getCount guards against a null bean or list, and each bind shows
 * the default marker only for the address flagged "1".
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.MyAddressBeanSelect;

/**
 * The user's addresses to pick from; a null bean or list (no address yet) shows no rows.
 */
public class SelectAdressAdepter extends BaseAdapter {

    private Context context;
    private MyAddressBeanSelect bean;

    public SelectAdressAdepter(Context context, MyAddressBeanSelect bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // Both checks are needed: the bean may be null, or present with a null list; either case
        // gives zero rows.
        return bean == null || bean.getList() == null ? 0 : bean.getList().size();
    }

    @Override
    public Object getItem(int position) {
        // Reached only for positions below the count, so the list is then known to exist.
        return bean.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_address, parent, false);
            holder = new ViewHolder();
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_phone_num = (TextView) convertView.findViewById(R.id.tv_phone_num);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_default = (TextView) convertView.findViewById(R.id.tv_default);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyAddressBeanSelect.ListBean item = bean.getList().get(position);
        holder.tv_username.setText(item.getName());
        holder.tv_phone_num.setText(item.getPhone());
        holder.tv_address.setText(item.getAddress());
        // Only "1" shows the marker; any other value, null included, hides it with GONE. Set on
        // every bind so a recycled row does not keep the marker of another address.
        holder.tv_default.setVisibility("1".equals(item.getIsDefault()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Kept in each row's tag so the four text views are found once per inflated row rather than on
     * every bind.
     */
    public class ViewHolder {
        public TextView tv_username;
        public TextView tv_phone_num;
        public TextView tv_address;
        public TextView tv_default;
    }
}
