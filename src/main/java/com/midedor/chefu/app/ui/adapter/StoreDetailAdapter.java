/*
 * Each service row is inflated once and its three TextViews are cached in a ViewHolder tagged on
 * the view. Every call fills them from the service at that position. The list is kept by
 * reference, and a null list counts as empty.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.StoreDetailBean;

import java.util.List;

/**
 * Rows of a store's services: name, description and price.
 */
public class StoreDetailAdapter extends BaseAdapter {
    private Context context;
    private List<StoreDetailBean.ServiceTypeResponseListBean> listData;

    public StoreDetailAdapter(Context context, List<StoreDetailBean.ServiceTypeResponseListBean> listData) {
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
            // Passing parent with attachToRoot false gives the row its layout params from the list
            // without adding it there; the list attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_service, parent, false);
            holder = new ViewHolder();
            holder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
            holder.tv_service_desc = (TextView) convertView.findViewById(R.id.tv_service_desc);
            holder.tv_service_price = (TextView) convertView.findViewById(R.id.tv_service_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every call, so a view reused from another service shows none
        // of that row's text.
        StoreDetailBean.ServiceTypeResponseListBean item = listData.get(position);
        holder.tv_service_name.setText(item.getServiceName());
        holder.tv_service_desc.setText(item.getDescription());
        // The price gets a leading yuan sign and is otherwise shown as the bean gives it. For
        // example, if getPrice returns 120, the row reads ￥120.
        holder.tv_service_price.setText("￥" + item.getPrice());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_service_name;
        TextView tv_service_desc;
        TextView tv_service_price;
    }
}
