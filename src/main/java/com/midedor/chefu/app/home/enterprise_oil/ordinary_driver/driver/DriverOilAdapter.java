/*
 * List adapter of the driver's company-paid fuel orders (EnterpriseDriverOilActivity).
 * Each row comes from DriverOilHolder, which inflates the row once and is kept in the row's tag under R.id.tag1
 * so a recycled row is filled again rather than inflated anew. setData swaps in a new list (or the
 * same list grown by a page) and redraws.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.midedor.chefu.app.R;

import java.util.List;

public class DriverOilAdapter extends BaseAdapter {
    private List<DriverModule.DataBean.OrdersBean> list;
    private Context context;

    public DriverOilAdapter(List<DriverModule.DataBean.OrdersBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<DriverModule.DataBean.OrdersBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
        DriverOilHolder holder;
        if (convertView == null) {
            holder = DriverOilHolder.create(context);
        } else {
            holder = (DriverOilHolder) convertView.getTag(R.id.tag1);
        }
        holder.setData(0, position, list);
        return holder.getView();
    }
}
