/*
 * Turns each points movement in the list into a recycled row, looking up the row's three text
 * views once per inflated view and keeping them in its tag. The sign and colour of the amount
 * depend only on the movement's status, and getView writes both on every bind, overwriting what a
 * recycled row showed before.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.MyPointsBean;

import java.util.List;

/**
 * Rows of points movements: source, time and the signed amount ("+10" income, "-200" spending).
 */
public class MyPointsAdapter extends BaseAdapter {

    private Context context;
    private List<MyPointsBean.CreditInOutListBean> listData;

    public MyPointsAdapter(Context context, List<MyPointsBean.CreditInOutListBean> mlistInfo) {
        this.context = context;
        this.listData = mlistInfo;
    }

    @Override
    public int getCount() {
        // A null list is shown as no rows.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_points, parent, false);
            holder = new ViewHolder();
            holder.tv_credit_source = (TextView) convertView.findViewById(R.id.tv_credit_source);
            holder.tv_inout_at = (TextView) convertView.findViewById(R.id.tv_inout_at);
            holder.tv_credit = (TextView) convertView.findViewById(R.id.tv_credit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row shown is looked up by position in the list held by this adapter.
        MyPointsBean.CreditInOutListBean bean = listData.get(position);
        holder.tv_credit_source.setText(bean.getCreditSource());
        holder.tv_inout_at.setText(bean.getInoutAt());
        // Only status "2" counts as spending; any other status, null included, is shown as income.
        // A credit of 200 with status "2" reads "-200"; with status "1" it reads "+200". Text and
        // colour are set in both branches, so a recycled row never keeps the other branch's
        // colour.
        if ("2".equals(bean.getInoutStatus())) { //支出
            holder.tv_credit.setText("-" + bean.getCredit());
            holder.tv_credit.setTextColor(context.getResources().getColor(R.color.points_expend));
        } else { //收入
            holder.tv_credit.setText("+" + bean.getCredit());
            holder.tv_credit.setTextColor(context.getResources().getColor(R.color.points_gain));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_credit_source;
        public TextView tv_inout_at;
        public TextView tv_credit;
    }
}
