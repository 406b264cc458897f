/*
 * Lists the user's cars to pick from, one row per car showing its plate number and owner name.
 * Rows are recycled, but each bind looks up its two text views again because no holder is kept.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.MyCarsBean;

import java.util.List;

/**
 * The cars to choose from: plate and owner of each.
 */
public class ChangeCarAdapter extends BaseAdapter {
    private Context context;
    private List<MyCarsBean> list;

    public ChangeCarAdapter(Context context, List<MyCarsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // With a null list the picker shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a recycled row skips inflation; its text is overwritten below, so no earlier
            // car's data stays.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_change_car, parent, false);
        }
        MyCarsBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_plate_no)).setText(bean.getPlateNo());
        ((TextView) convertView.findViewById(R.id.tv_owner_name)).setText(bean.getOwnerName());
        return convertView;
    }
}
