/*
 * Binds each company's price line in the list to a recycled row, setting the name, three
 * yuan-prefixed prices and the logo on every bind. All text fields are written unconditionally, so
 * a recycled row never keeps values from the entry it showed before. The logo is fetched through
 * Glide into the row's image view.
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
import com.midedor.chefu.app.bean.OfferListDetailBean;

import java.util.List;

/**
 * The price lines of a quote, one per company: its compulsory part (交强险 and 车船税), its
 * commercial part and the total.
 */
public class OfferListDetailAdapter extends BaseAdapter {
    private Context context;
    private List<OfferListDetailBean.PriceListBean> list;

    public OfferListDetailAdapter(Context context, List<OfferListDetailBean.PriceListBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_offer_list_detail, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_company_logo = (ImageView) convertView.findViewById(R.id.iv_company_logo);//公司图标
            viewHolder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);//公司名称
            viewHolder.tv_strong_price = (TextView) convertView.findViewById(R.id.tv_strong_price);//交强险和车船税
            viewHolder.tv_business_price = (TextView) convertView.findViewById(R.id.tv_business_price);//商业险
            viewHolder.tv_company_price = (TextView) convertView.findViewById(R.id.tv_company_price);//合计
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OfferListDetailBean.PriceListBean bean = list.get(position);
        viewHolder.tv_company_name.setText(bean.getCompanyName());
        // Each price is shown as the bean gives it after a yuan sign; the adapter does no
        // arithmetic, so the total is taken from the bean rather than added up here.
        viewHolder.tv_strong_price.setText("￥" + bean.getStrongPrice());
        viewHolder.tv_business_price.setText("￥" + bean.getBusinessPrice());
        viewHolder.tv_company_price.setText("￥" + bean.getCompanyPrice());
        // Loaded on every bind because the row may have been recycled from another company's
        // entry.
        Glide.with(context).load(bean.getCompanyLogo()).into(viewHolder.iv_company_logo);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_company_logo;
        TextView tv_company_name;
        TextView tv_strong_price;
        TextView tv_business_price;
        TextView tv_company_price;
    }
}
