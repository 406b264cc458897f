/*
 * Fills a grid of redeemable products. Each cell shows the remaining count, name, points cost and
 * a picture loaded with Glide. A cell is inflated only when no recycled view is offered, and its
 * four views are looked up again on each bind.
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
import com.midedor.chefu.app.bean.EntityGridBean;
import com.midedor.chefu.app.tools.DisplayUtil;

import java.util.List;

public class EntityGridAdepter extends BaseAdapter {

    private Context context;
    private List<EntityGridBean> listData;

    public EntityGridAdepter(Context context, List<EntityGridBean> mlistInfo) {
        this.context = context;
        this.listData = mlistInfo;
    }

    @Override
    public int getCount() {
        // The list must be non-null once the adapter is attached, since its size is read directly.
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * These views are shared fields rather than per-row holders, looked up again from the cell being
     * bound on every getView, so a recycled cell gets its own row's data.
     */
    private TextView tv_exchange_count;
    private TextView tv_ventity_name;
    private TextView tv_score_needed;
    private ImageView iv_entity_img;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_entity_exchange_grid, null);
        }
        tv_exchange_count = (TextView) convertView.findViewById(R.id.tv_exchange_count);
        tv_ventity_name= (TextView) convertView.findViewById(R.id.tv_ventity_name);
        tv_score_needed = (TextView) convertView.findViewById(R.id.tv_score_needed);
        iv_entity_img = (ImageView) convertView.findViewById(R.id.iv_entity_img);
        EntityGridBean bean= listData.get(position);
        // Formats the counts as text. For example, 5 remaining gives "(5个)" and a credit of 200
        // gives "200积分" on the next line.
        tv_exchange_count.setText("("+ bean.getResidueNum()+"个)");
        tv_ventity_name.setText(bean.getProductName());
        tv_score_needed.setText(bean.getCredit()+"积分");
        // Glide loads the picture at a fixed size of 70sp converted to pixels on both sides.
        // Loading into the same ImageView replaces any earlier request still pending for a
        // recycled cell.
        Glide.with(context).load(bean.getPic()).override(DisplayUtil.sp2px(context,70), DisplayUtil.sp2px(context,70)).into(iv_entity_img);
        return convertView;
    }
}
