/*
 * Feeds a list view one row per element of a raw List. getView takes a recycled row's PrizesHolder
 * from its tag under R.id.tag1, or creates a new holder, then passes the holder the row type, the
 * position and the whole list so it fills its own views.
 */
package com.midedor.chefu.app.home.game.prizes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.midedor.chefu.app.R;

import java.util.List;

/**
 * Rows of the prize list, one PrizesHolder each (kept on the row under R.id.tag1 for reuse).
 * A null list shows no rows.
 */
public class MyPrizesAdapter extends BaseAdapter {
    private Context context;
    private List list;

    public MyPrizesAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports no rows, so the list view never calls getView or getItem.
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
        PrizesHolder holder;
        if (convertView == null) {
            holder = PrizesHolder.create(context);
        } else {
            holder = (PrizesHolder) convertView.getTag(R.id.tag1);
        }
        // getItemViewType is not overridden, so BaseAdapter's default of 0 is passed for every
        // row.
        holder.setData(getItemViewType(position), position, list);
        return holder.getView();
    }
}
