/*
 * Lists driving-licence entries, marks the one whose isDefault is "1", and routes delete and
 * set-default taps to host callbacks. As getView binds the default row, it records that row's
 * position in oldDefault and its licence id in id. These fields therefore describe the default
 * only after that row has been bound. Choosing a new default flips the flags in the list itself
 * and passes the old and new ids to OnDefaultClick; redrawing is left to the host. Deleting the
 * default licence is refused with a toast.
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

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.DrivingBean;
import com.midedor.chefu.app.tools.ToastUitl;

import java.util.List;

public class DrivingAdapter extends BaseAdapter {
    private Context context;
    private List<DrivingBean.DrivingListBean> drivingBeanList;
    /**
     * Licence id of the row last bound with isDefault "1". It is sent as the old id when another
     * row is chosen.
     */
    private String id;
    /**
     * Position of that same row, used to clear its flag when a new default is picked.
     */
    private int oldDefault;

    public DrivingAdapter(Context context, List<DrivingBean.DrivingListBean> drivingBeanList) {
        this.context = context;
        this.drivingBeanList = drivingBeanList;
    }

    @Override
    public int getCount() {
        return drivingBeanList == null ? 0 : drivingBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return drivingBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_driving, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);//姓名
            viewHolder.tv_card_num = (TextView) convertView.findViewById(R.id.tv_card_num);//行驶证号
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);//有效期
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);//删除
            viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);//选择默认
            viewHolder.ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);//选择默认
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DrivingBean.DrivingListBean bean = drivingBeanList.get(position);
        viewHolder.tv_username.setText(bean.getName());
        viewHolder.tv_card_num.setText(bean.getLicenseNo());
        viewHolder.tv_date.setText(bean.getLicenseDate());
        // Only "1" marks the default; any other value draws the unselected mark. Both branches set
        // a background, so a recycled row never keeps the previous row's mark.
        if (bean.getIsDefault().equals("1")) {
            oldDefault = position;
            viewHolder.iv_check.setBackgroundResource(R.mipmap.select);
            id = bean.getDrivingLicenseId();
        } else {
            viewHolder.iv_check.setBackgroundResource(R.mipmap.unselect);
        }
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default licence cannot be deleted. Any other row reports its licence id and
                // position to OnDeleteClick.
                if (bean.getIsDefault().equals("1")) {
                    ToastUitl.showToast(context, context.getString(R.string.delete_DefaultDriving));
                } else {
                    onDeleteClick.setOnIsDelete(bean.getDrivingLicenseId(), position);
                }
            }
        });
        viewHolder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getIsDefault().equals("1")) {
                    ToastUitl.showToast(context, context.getString(R.string.isDefaultDriving));
                } else {
                    //选择
                    bean.setIsDefault("1");
                    // Example: row 1 is default and bound, so oldDefault is 1 and id is row 1's
                    // licence id. Tapping row 3 sets row 3 to "1" and row 1 to "0", then calls
                    // setDefaultClick with row 1's id and row 3's id.
                    drivingBeanList.get(oldDefault).setIsDefault("0");
                    // The flags are updated before the callback, so the list already reflects the
                    // new choice when the host refreshes it.
                    onDefaultClick.setDefaultClick(id, bean.getDrivingLicenseId());
                }

            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_username;
        public TextView tv_card_num;
        public TextView tv_date;
        public TextView tv_delete;
        public ImageView iv_check;
        public LinearLayout ll_check;
    }

    //选择默认
    public void setDefaultClick(OnDefaultClick onClickItem) {
        this.onDefaultClick = onClickItem;
    }

    /**
     * Null until setDefaultClick is called; a tap on a non-default row calls it directly.
     */
    OnDefaultClick onDefaultClick;

    public interface OnDefaultClick {
        public void setDefaultClick(String oldId, String id);
    }

    //删除
    public void setOnIsDelete(OnDeleteClick onClickItem) {
        this.onDeleteClick = onClickItem;
    }

    /**
     * Null until setOnIsDelete is called; a delete tap on a non-default row calls it directly.
     */
    OnDeleteClick onDeleteClick;

    public interface OnDeleteClick {
        public void setOnIsDelete(String id, int position);
    }

    public void setOnEdit(OnEditClick onClickItem) {
        this.onEditClick = onClickItem;
    }

    OnEditClick onEditClick;

    public interface OnEditClick {
        public void setOnEdit(String id, int position);
    }
}
