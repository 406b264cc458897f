/*
 * Binds each quote in the list to a recycled row: company name, creation time and logo are set on
 * every bind, while the status text and the price are chosen together from the order status. The
 * logo is loaded by Glide into the row's image view, with the adapter's context as the scope of
 * the request.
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
import com.midedor.chefu.app.bean.OfferListBean;

import java.util.List;

/**
 * The user's quotes: company, time asked, total price and state ("2" priced, "1" insured, any other
 * still being priced).
 */
public class OfferListAdapter extends BaseAdapter {
    private Context context;
    private List<OfferListBean.ListBean> list;

    public OfferListAdapter(Context context, List<OfferListBean.ListBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_offer_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_company_logo = (ImageView) convertView.findViewById(R.id.iv_company_logo);//公司图标
            viewHolder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);//公司名称
            viewHolder.tv_offer_time = (TextView) convertView.findViewById(R.id.tv_offer_time);//报价时间
            viewHolder.tv_offer_price = (TextView) convertView.findViewById(R.id.tv_offer_price);//报价
            viewHolder.tv_offer_status = (TextView) convertView.findViewById(R.id.tv_offer_status);//状态
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OfferListBean.ListBean bean = list.get(position);
        viewHolder.tv_company_name.setText(bean.getCompanyName());
        viewHolder.tv_offer_time.setText(bean.getCreatedAt());
        // Glide is handed the row's image view on each bind; a new load into the same view
        // replaces the earlier request for it, so a recycled row ends up showing this quote's
        // logo.
        Glide.with(context).load(bean.getCompanyLogo()).into(viewHolder.iv_company_logo);
        // Statuses "2" and "1" both show the total with a yuan sign, e.g. 1200 reads "￥1200"; only
        // their labels differ.
        if ("2".equals(bean.getOrderStatus())) {
            viewHolder.tv_offer_status.setText("已报价");
            viewHolder.tv_offer_price.setText("￥" + bean.getCompanyPrice());
        } else if ("1".equals(bean.getOrderStatus())) {
            viewHolder.tv_offer_status.setText("已投保");
            viewHolder.tv_offer_price.setText("￥" + bean.getCompanyPrice());
        } else {
            // Any other status, null included, means no price yet, so the price text is cleared;
            // without this a recycled row would keep the price of the quote it showed before.
            viewHolder.tv_offer_status.setText("报价中");
            viewHolder.tv_offer_price.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_company_logo;
        TextView tv_company_name;
        TextView tv_offer_time;
        TextView tv_offer_price;
        TextView tv_offer_status;
    }
}
