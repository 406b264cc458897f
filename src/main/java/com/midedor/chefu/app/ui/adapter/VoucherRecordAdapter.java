/*
 * Binds a list of voucher records to list rows, keeping one row view per position. getView
 * inflates a row the first time a position is shown and refills it from the record on every call.
 * It sets the money with a smaller unit character, the expiry text and the product name, greys out
 * used or expired vouchers, and shows a check icon. setFlag_edit switches the check column on or
 * off for rows bound after it. The public ll_check field is left pointing at the check column of
 * whichever row was bound last.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.VoucherRecordBean;
import com.midedor.chefu.app.tools.DisplayUtil;

import java.util.HashMap;
import java.util.List;

public class VoucherRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Maps a list position to the row view built for it. Entries are never removed, so the map
     * grows to one view per position ever shown, and a view is only ever reused for its own
     * position.
     */
    private HashMap<Integer, View> lmap = new HashMap<>();
    private List<VoucherRecordBean.VoucherRecordListBean> listData;
    /**
     * When true every bound row shows its check column; it is read only inside getView.
     */
    private boolean flag_edit = false;
    /**
     * Overwritten on each getView call with the check layout of the row just bound.
     */
    public LinearLayout ll_check = null;

    public VoucherRecordAdapter(Context context,
                                List<VoucherRecordBean.VoucherRecordListBean> mlistInfo) {
        this.context = context;
        this.listData = mlistInfo;
    }

    /**
     * Only rows bound after this call see the new value, so the list must be redrawn for the check
     * columns to change.
     */
    public void setFlag_edit(boolean flag_edit) {
        this.flag_edit = flag_edit;
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The recycled convertView passed in by the list is ignored. A view is inflated only when
        // lmap has none for this position, and the same view is returned for that position from
        // then on.
        if (lmap.get(position) == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_voucher_record_list, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            lmap.put(position, convertView);
        } else {
            convertView = lmap.get(position);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);

        VoucherRecordBean.VoucherRecordListBean bean = listData.get(position);

        String MoneyStr = bean.getMoney() + "元";  //金额
        SpannableStringBuilder spannable = new SpannableStringBuilder(MoneyStr);
        // For money "50" the text is "50元" and the span runs from index 2 to 3. Only the 元
        // character is drawn at 15sp, while the digits keep the size set in the layout.
        spannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 15)), bean.getMoney().length(), bean.getMoney().length() + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tv_voucher_money.setText(spannable);

        holder.tv_voucher_term.setText("有效期至" + bean.getEndAt()); //有效期
        holder.tv_voucher_name.setText(bean.getProductShortName()); //产品

        // Codes "1" and "2" differ only in the stamp image; both grey the money background, the
        // term and name text, and the left image. Any other code changes nothing here, so the row
        // keeps its earlier styling, which for a freshly inflated row is the layout default.
        if (bean.getUseStatusCode().equals("1")) {   //已使用
            holder.iv_voucher_status.setVisibility(View.VISIBLE);
            holder.iv_voucher_status.setBackgroundResource(R.mipmap.voucher_inused);
            holder.tv_voucher_money.setBackgroundResource(R.color.gray3);
            holder.tv_voucher_term.setTextColor(Color.GRAY);
            holder.tv_voucher_name.setTextColor(Color.GRAY);
            holder.iv_voucher_money.setBackgroundResource(R.mipmap.voucher_left_unsued);
        }

        if (bean.getUseStatusCode().equals("2")) {  //已过期
            holder.iv_voucher_status.setVisibility(View.VISIBLE);
            holder.iv_voucher_status.setBackgroundResource(R.mipmap.voucher_outterm);
            holder.tv_voucher_money.setBackgroundResource(R.color.gray3);
            holder.tv_voucher_term.setTextColor(Color.GRAY);
            holder.tv_voucher_name.setTextColor(Color.GRAY);
            holder.iv_voucher_money.setBackgroundResource(R.mipmap.voucher_left_unsued);

        }

        if (this.flag_edit) {
            ll_check.setVisibility(View.VISIBLE);

        } else {
            ll_check.setVisibility(View.GONE);
        }

        ImageView iv_check = (ImageView) convertView.findViewById(R.id.iv_check);

        // A null check value, or any value other than "1", shows the unselected icon.
        if (bean.getCheck() != null && bean.getCheck().equals("1")) {  //选中状态
            iv_check.setBackgroundResource(R.mipmap.right_select);
        } else { //未选中状态
            iv_check.setBackgroundResource(R.mipmap.right_unselect);
        }

        return convertView;
    }

    public class ViewHolder {

        public TextView tv_voucher_money, tv_voucher_term, tv_voucher_name;
        public ImageView iv_voucher_status, iv_voucher_money;

        public ViewHolder(View convertView) {
            tv_voucher_money = (TextView) convertView.findViewById(R.id.tv_voucher_money);
            tv_voucher_term = (TextView) convertView.findViewById(R.id.tv_voucher_term);
            tv_voucher_name = (TextView) convertView.findViewById(R.id.tv_voucher_name);
            iv_voucher_status = (ImageView) convertView.findViewById(R.id.iv_voucher_status);
            iv_voucher_money = (ImageView) convertView.findViewById(R.id.iv_voucher_money);
        }
    }
}
