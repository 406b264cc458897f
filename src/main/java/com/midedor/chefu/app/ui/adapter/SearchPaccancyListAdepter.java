/*
 * Binds each licence in the list to a row, reusing a recycled row when one is offered. No view
 * holder is kept, so the four text views are looked up again on every bind.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.SearchPaccancyBean;

import java.util.List;

/**
 * Driving licences of the violation search: holder, licence number, validity and points left.
 */
public class SearchPaccancyListAdepter extends BaseAdapter {
    private Context context;
    private List<SearchPaccancyBean> list;

    public SearchPaccancyListAdepter(Context context, List<SearchPaccancyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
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
        // Inflated only when no row is offered for reuse; all four fields are then overwritten, so
        // no values from an earlier licence remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_paccancy, parent, false);
        }
        SearchPaccancyBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_driver_name)).setText(bean.getDriverName());
        ((TextView) convertView.findViewById(R.id.tv_driver_card)).setText(bean.getDriverCardID());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(bean.getDate());
        ((TextView) convertView.findViewById(R.id.tv_remaind_score)).setText(bean.getRemaindScore());
        return convertView;
    }
}
