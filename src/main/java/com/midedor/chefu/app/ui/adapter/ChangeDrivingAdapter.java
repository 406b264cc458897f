/*
 * Gives a list view one row per entry, each row the item_change_driving layout unchanged, since
 * nothing from the bean is bound.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.ChangeDrivingBean;

import java.util.List;

/**
 * One row per bean; ChangeDrivingBean has no fields, so the rows show the item layout as it is.
 */
public class ChangeDrivingAdapter extends BaseAdapter {
    private Context context;
    private List<ChangeDrivingBean> list;

    public ChangeDrivingAdapter(Context context, List<ChangeDrivingBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count is the only thing taken from the list; null means no rows.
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
        if (convertView == null) {
            // A recycled row is returned as it is, which works because every row looks the same.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_change_driving, parent, false);
        }
        return convertView;
    }
}
