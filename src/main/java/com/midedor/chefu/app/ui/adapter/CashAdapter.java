/*
 * Shows CashBean entries as rows inflated from item_cash and recycles rows through a ViewHolder
 * kept in the view's tag. getView looks up the amount, name, date and type views once per inflated
 * row. It then returns the row without reading from the list.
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
import com.midedor.chefu.app.bean.CashBean;

import java.util.List;

public class CashAdapter extends BaseAdapter {
    private Context context;
    private List<CashBean> cashBeanList;

    public CashAdapter(Context context, List<CashBean> cashBeanList) {
        this.context = context;
        this.cashBeanList = cashBeanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives. getItem
        // still reads the list directly.
        return cashBeanList == null ? 0 : cashBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return cashBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row. The list view attaches it later.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cash, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_voucher_money = (TextView) convertView.findViewById(R.id.tv_voucher_money);//代金券金额
            viewHolder.tv_cash_name = (TextView) convertView.findViewById(R.id.tv_cash_name);//代金券名称
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);//有效日期
            viewHolder.iv_cash_type = (ImageView) convertView.findViewById(R.id.iv_cash_type);//打折券折扣率图片
            // The holder is stored in the tag so the else branch can reuse the looked-up views
            // instead of calling findViewById again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_voucher_money;//代金券金额
        public TextView tv_cash_name;//代金券名称
        public TextView tv_date;//有效日期
        public ImageView iv_cash_type;//打折券折扣率图片
    }
}
