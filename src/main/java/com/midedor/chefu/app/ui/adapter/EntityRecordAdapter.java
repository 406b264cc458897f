/*
 * Lists redemption records with the product picture, points spent, name and quantity, plus a check
 * mark shown only in edit mode. The text and image views live in a ViewHolder tagged on the row,
 * while ll_check and iv_check are looked up on each bind. setFlag_edit only stores the flag. Rows
 * change when they are next bound, so the host must refresh the list, for example with
 * notifyDataSetChanged. The check image follows each bean's check value, where "1" means selected.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.EntityRecordBean;
import com.midedor.chefu.app.tools.DisplayUtil;
import com.midedor.chefu.app.tools.LogUtil;

import java.util.List;

public class EntityRecordAdapter extends BaseAdapter {
    private Context context;
    private List<EntityRecordBean.EntityRecordListBean> listData;
    /**
     * Starts false, so the check column is hidden until edit mode is switched on.
     */
    private boolean flag_edit=false;

    public EntityRecordAdapter(Context context, List<EntityRecordBean.EntityRecordListBean> mlistInfo) {
        this.context = context;
        this.listData = mlistInfo;
    }

    public void setFlag_edit(boolean flag_edit) {
        this.flag_edit = flag_edit;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the bean, so callers must read the record
        // from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_entity_record_list, null);
            holder=new ViewHolder();
            holder.tv_score_needed = (TextView) convertView.findViewById(R.id.tv_score_needed);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.iv_entity_img= (ImageView) convertView.findViewById(R.id.iv_entity_img);
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }
       final EntityRecordBean.EntityRecordListBean bean= listData.get(position);
        LinearLayout ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);
        // Logs the picture address on every bind, including when a row is recycled.
        LogUtil.showLog("Pic","getPic:"+bean.getPic());
        Glide.with(context).load(bean.getPic()).override(DisplayUtil.sp2px(context,70), DisplayUtil.sp2px(context,70)).into(holder.iv_entity_img);
        // Visibility is set in both branches, so a recycled row never keeps the previous mode's
        // state.
        if(flag_edit) {
            ll_check.setVisibility(View.VISIBLE);
        }else{
            ll_check.setVisibility(View.GONE);
        }
        // For example, a credit of 300 gives "消耗积分:  300".
        holder.tv_score_needed.setText("消耗积分:  "+bean.getCredit());
        holder.tv_title.setText(bean.getProductName());
        holder.tv_amount.setText("兑换数量:  "+bean.getCreditAmount());
        ImageView iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
        // Any value other than "1" shows the unselected image. Both branches set a background, so
        // recycled rows are reset.
        if(bean.getCheck().equals("1")){
            iv_check.setBackgroundResource(R.mipmap.right_select);
        }else{
            iv_check.setBackgroundResource(R.mipmap.right_unselect);
        }
        return convertView;
    }
    public class ViewHolder {
        public TextView tv_score_needed;
        public TextView tv_title;
        public TextView tv_amount;
        public ImageView iv_entity_img;
    }
}
