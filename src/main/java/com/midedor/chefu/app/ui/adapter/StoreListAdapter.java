/*
 * Shows each partner shop in item_store_list through a ViewHolder kept in the view's tag, so a
 * reused row skips the three lookups. The list is held by reference and read on every call, with
 * null treated as zero rows.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.StoreListBean;

import java.util.List;

/**
 * Rows of partner stores: name, address and distance.
 */
public class StoreListAdapter extends BaseAdapter {
    private Context context;
    private List<StoreListBean.ShopListBean> listData;

    public StoreListAdapter(Context context, List<StoreListBean.ShopListBean> listData) {
        this.context = context;
        this.listData = listData;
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
            // A new row is inflated only when there is no old row to reuse. Its holder is then
            // tagged so that later calls can take the else branch.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_list, parent, false);
            holder = new ViewHolder();
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_shop_address = (TextView) convertView.findViewById(R.id.tv_shop_address);
            holder.tv_shop_distance = (TextView) convertView.findViewById(R.id.tv_shop_distance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StoreListBean.ShopListBean item = listData.get(position);
        holder.tv_shop_name.setText(item.getName());
        // Only the address gets a label. The distance is shown exactly as the bean returns it,
        // with no unit or formatting added here.
        holder.tv_shop_address.setText("地址:" + item.getAddress());
        holder.tv_shop_distance.setText(item.getDistance());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_shop_name;
        TextView tv_shop_address;
        TextView tv_shop_distance;
    }
}
