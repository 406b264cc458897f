/*
 * Binds each car in the shared list to a recycled row and wires two buttons whose results go to
 * listeners the host sets through setOnIsDelete and setDefaultClick. Both listeners must be set
 * before a non-default car's button is tapped, because the click handlers call them without a
 * check. Choosing a new default rewrites the isDefault flags of the cars in the list itself before
 * telling the host, so that list is the state the adapter and its caller share.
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
import com.midedor.chefu.app.bean.MyCarsBean;
import com.midedor.chefu.app.tools.ToastUitl;

import java.util.List;

/**
 * Lists the user's cars: plate, owner and type, a default mark that makes the car the default,
 * and a delete button; the default car can't be deleted.
 */
public class MyCarsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so when a new default is chosen the flags change on the caller's own
     * objects.
     */
    private List<MyCarsBean> list;

    public MyCarsAdapter(Context context, List<MyCarsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when none is offered for reuse; its child views are looked up
        // once and kept in the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_cars, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_plate_no = (TextView) convertView.findViewById(R.id.tv_plate_no);//车牌号
            viewHolder.tv_owner_name = (TextView) convertView.findViewById(R.id.tv_owner_name);//车辆所有人
            viewHolder.tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);//车辆类型
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);//删除
            viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);//默认
            viewHolder.ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);//设为默认
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Captured as final so the click handlers below act on this row's car; they are set again
        // on every bind, because a recycled row would otherwise still point at the car it showed
        // before.
        final MyCarsBean bean = list.get(position);
        viewHolder.tv_plate_no.setText(bean.getPlateNo());
        viewHolder.tv_owner_name.setText(bean.getOwnerName());
        // Only the code "01" gives the small-car label; any other code, null included, shows the
        // large-car label.
        viewHolder.tv_car_type.setText("01".equals(bean.getCarType()) ? "小型车" : "大型车");
        // Same rule as the click handlers: only the string "1" marks the default car.
        viewHolder.iv_check.setBackgroundResource("1".equals(bean.getIsDefault()) ? R.mipmap.select : R.mipmap.unselect);
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default car is refused with a toast and never reaches the listener; any
                // other car passes its id and row index, e.g. delete on the third row calls
                // setOnIsDelete(id, 2).
                if ("1".equals(bean.getIsDefault())) {
                    ToastUitl.showToast(context, context.getString(R.string.delete_DefaultCar));
                } else {
                    onDeleteClick.setOnIsDelete(bean.getCarId(), position);
                }
            }
        });
        viewHolder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(bean.getIsDefault())) {
                    ToastUitl.showToast(context, context.getString(R.string.isDefaultCar));
                } else {
                    // Starts empty and stays so if no car in the list was marked default.
                    String oldId = "";
                    // One pass both finds the old default and rewrites every flag: with cars A
                    // (default), B and C and B tapped, oldId becomes A's id and the flags end as
                    // "0", "1", "0".
                    for (MyCarsBean car : list) {
                        if ("1".equals(car.getIsDefault())) {
                            oldId = car.getCarId();
                        }
                        // Compared by reference, so only the object bound to this row becomes the
                        // default.
                        car.setIsDefault(car == bean ? "1" : "0");
                    }
                    // The old default's id goes first and the chosen car's id second.
                    onDefaultClick.setDefaultClick(oldId, bean.getCarId());
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_plate_no;
        public TextView tv_owner_name;
        public TextView tv_car_type;
        public TextView tv_delete;
        public ImageView iv_check;
        public LinearLayout ll_check;
    }

    //设为默认
    public void setDefaultClick(OnDefaultClick onDefaultClick) {
        this.onDefaultClick = onDefaultClick;
    }

    OnDefaultClick onDefaultClick;

    public interface OnDefaultClick {
        /**
         * carId is the previous default's id and newCarId the newly chosen car's id.
         */
        void setDefaultClick(String carId, String newCarId);
    }

    //删除
    public void setOnIsDelete(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    OnDeleteClick onDeleteClick;

    public interface OnDeleteClick {
        void setOnIsDelete(String id, int position);
    }
}
