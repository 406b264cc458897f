/*
 * Binds each price entry of the given list to a row of the item_offer_detail layout, reusing
 * recycled rows and the view holder kept in each row's tag. The adapter keeps no state beyond the
 * context and list it was built with.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.InsurancePriceListBean;

import java.util.List;

/**
 * The itemised price of a quote or policy: one row per coverage with its chosen amount and price.
 */
public class OfferDetailAdapter extends BaseAdapter {
    private Context context;
    private List<InsurancePriceListBean> list;

    public OfferDetailAdapter(Context context, List<InsurancePriceListBean> list) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with the parent but not attached to it, so the list view can add and
            // recycle the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_offer_detail, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);//险种
            viewHolder.tv_price_name = (TextView) convertView.findViewById(R.id.tv_price_name);//保额
            viewHolder.tv_product_price = (TextView) convertView.findViewById(R.id.tv_product_price);//保费
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InsurancePriceListBean bean = list.get(position);
        viewHolder.tv_product_name.setText(bean.getProductName());
        viewHolder.tv_price_name.setText(bean.getInsurancePriceName());
        // The price is shown as the bean gives it with a yuan sign in front, e.g. 350.5 reads
        // "￥350.5".
        viewHolder.tv_product_price.setText("￥" + bean.getProductCompanyPrice());
        return convertView;
    }

    /**
     * Kept in each row's tag so the three text views are found once per inflated row rather than
     * on every bind.
     */
    class ViewHolder {
        TextView tv_product_name;
        TextView tv_price_name;
        TextView tv_product_price;
    }
}
