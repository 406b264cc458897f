/*
 * List adapter of the manager's company fuel orders (EnterpriseOilActivity).
 * Each row comes from EnterpriseOilHolder, which inflates the row once and is kept in the row's tag under R.id.tag1
 * so a recycled row is filled again rather than inflated anew. setData swaps in a new list (or the
 * same list grown by a page) and redraws.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.charges;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.midedor.chefu.app.R;

import java.util.List;

public class EnterpriseOilAdapter extends BaseAdapter {
    private List<EnterpriseOilModule.DataBean.OrdersBean> list;
    private Context context;

    public EnterpriseOilAdapter(List<EnterpriseOilModule.DataBean.OrdersBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<EnterpriseOilModule.DataBean.OrdersBean> list) {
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
        EnterpriseOilHolder holder;
        if (convertView == null) {
            holder = EnterpriseOilHolder.create(context);
        } else {
            holder = (EnterpriseOilHolder) convertView.getTag(R.id.tag1);
        }
        holder.setData(0, position, list);
        return holder.getView();
    }
}
