/*
 * item_store is inflated only for a new view, and its three views are cached in a ViewHolder kept
 * as the view's tag. On every call they are filled from the shop at that position. The list is
 * held by reference and read on each call, and a null list gives zero rows.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.HomeBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The home page's hot shops: picture, name and address of each.
 */
public class StoreAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeBean.HotShopResponseListBean> list;

    public StoreAdapter(Context context, List<HomeBean.HotShopResponseListBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the list has no old row to reuse. Otherwise the holder
        // saved in the tag is read back, so the layout is not searched again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store, parent, false);
            holder = new ViewHolder();
            holder.iv_shop = (ImageView) convertView.findViewById(R.id.iv_shop);
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_shop_address = (TextView) convertView.findViewById(R.id.tv_shop_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeBean.HotShopResponseListBean shop = list.get(position);
        // Each bind asks the shared ImageLoader for this row's picture in the same ImageView, so a
        // reused view is given the new row's picture instead of keeping the old one.
        ImageLoader.getInstance().displayImage(shop.getShopPic(), holder.iv_shop);
        holder.tv_shop_name.setText(shop.getShopName());
        holder.tv_shop_address.setText(shop.getAddress());
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_shop;
        TextView tv_shop_name;
        TextView tv_shop_address;
    }
}
