/*
 * Feeds a list view one row per advert from the list passed in. Each row's views are cached in a
 * ViewHolder kept in the row's tag, so the three child lookups happen only when a row is first
 * inflated.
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
import com.midedor.chefu.app.bean.AdvertBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The advert list: picture, title and summary of each advert.
 */
public class AdvertAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's list itself, not a copy, so changes the caller makes show once the
     * adapter is told the data changed.
     */
    private final List<AdvertBean.AdvertListBean> list;

    public AdvertAdapter(Context context, List<AdvertBean.AdvertListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the order of the list rather than the
        // advert.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params and leaves the adding to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_advert, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.detail = (TextView) convertView.findViewById(R.id.detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdvertBean.AdvertListBean advert = list.get(position);
        // The picture is loaded by URL through the shared Universal Image Loader instance, without
        // blocking the bind.
        ImageLoader.getInstance().displayImage(advert.getPic(), holder.image);
        holder.title.setText(advert.getAdTitle());
        holder.detail.setText(advert.getAdSummary());
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView detail;
    }
}
