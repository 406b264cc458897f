/*
 * Shows the insurance companies as rows of tick, logo, name and note, with views cached in a
 * ViewHolder. The tick state comes from the select array shared with the caller and is read by
 * position on every bind. To change a tick, the caller sets an entry in that array and notifies
 * the adapter to redraw.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.InsuranceBean;

import java.util.List;

/**
 * The insurance companies to ask a quote from, one row each with its logo, name and note. A row is
 * ticked while its entry of select is 1; InsuranceActivity sets that entry and swaps the tick of a
 * tapped row itself.
 */
public class InsuranceAdapter extends BaseAdapter {
    private Context context;
    private List<InsuranceBean.InsuranceCoListBean> list;
    /**
     * This is the caller's array itself, since Java passes the reference, and it is indexed like
     * list. It must hold at least as many entries as list has.
     */
    private int[] select;

    public InsuranceAdapter(Context context, List<InsuranceBean.InsuranceCoListBean> list, int[] select) {
        this.context = context;
        this.list = list;
        this.select = select;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insurance, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);//是否选中
            viewHolder.iv_company_logo = (ImageView) convertView.findViewById(R.id.iv_company_logo);//公司图标
            viewHolder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);//公司名称
            viewHolder.tv_company_desc = (TextView) convertView.findViewById(R.id.tv_company_desc);//说明
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InsuranceBean.InsuranceCoListBean bean = list.get(position);
        // Only 1 ticks a row; 0 or any other value shows it unticked. Because the mark is set on
        // every bind, a recycled row never keeps another row's tick.
        viewHolder.iv_select.setBackgroundResource(select[position] == 1 ? R.mipmap.select : R.mipmap.unselect);
        viewHolder.tv_company_name.setText(bean.getCompanyName());
        viewHolder.tv_company_desc.setText(bean.getCompanyDesc());
        // Glide loads the logo from the bean's address into the row without blocking the bind.
        Glide.with(context).load(bean.getCompanyLogo()).into(viewHolder.iv_company_logo);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_select;
        ImageView iv_company_logo;
        TextView tv_company_name;
        TextView tv_company_desc;
    }
}
