/*
 * Lists oil-station entries with name, price, address and distance, and reports a "go to" tap on
 * each row through the OnGotoClick callback. Rows are recycled through a ViewHolder kept in the
 * view tag. Every bind rewrites all four texts and replaces the click listener, so a recycled row
 * reports its new position. The host must call setOnGoto before any tap, because the listener
 * calls onGotoClick directly.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.CooperateSiteBean;

import java.util.List;

public class CooperateSiteAdepter extends BaseAdapter {

    private Context context;
    private List<CooperateSiteBean.OilStatiomListResponseBean> listData;

    public CooperateSiteAdepter(Context context, List<CooperateSiteBean.OilStatiomListResponseBean> mlistInfo) {
        this.context = context;
        this.listData = mlistInfo;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows until data is supplied.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cooperate_site_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_oil_name = (TextView) convertView.findViewById(R.id.tv_oil_name);
            viewHolder.tv_oil_price = (TextView) convertView.findViewById(R.id.tv_oil_price);
            viewHolder.tv_oil_address = (TextView) convertView.findViewById(R.id.tv_oil_address);
            viewHolder.tv_oil_distance = (TextView) convertView.findViewById(R.id.tv_oil_distance);
            viewHolder.ll_oil_goto = (LinearLayout) convertView.findViewById(R.id.ll_oil_goto);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_oil_name.setText(listData.get(position).getOilStationName());
        // The price is concatenated as getPrice returns it. For example, a price of 6.5 gives
        // "油价:￥6.5/升".
        viewHolder.tv_oil_price.setText("油价:￥" + listData.get(position).getPrice() + "/升");
        viewHolder.tv_oil_address.setText("地址:" + listData.get(position).getAddress());
        viewHolder.tv_oil_distance.setText(listData.get(position).getDistance());

        // A new listener is created on each bind and captures the final position, so a recycled
        // row reports the row it currently shows.
        viewHolder.ll_oil_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id argument is always the empty string, so receivers must use the position
                // to find the station in their own list.
                onGotoClick.setOnGoto("", position);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_oil_name;
        public TextView tv_oil_price;
        public TextView tv_oil_address;
        public TextView tv_oil_distance;
        public LinearLayout ll_oil_goto;
    }

    public void setOnGoto(OnGotoClick onClickItem) {
        this.onGotoClick = onClickItem;
    }

    /**
     * Null until setOnGoto is called; a tap on a row reads it directly.
     */
    OnGotoClick onGotoClick;

    public interface OnGotoClick {
        public void setOnGoto(String id, int position);
    }
}
