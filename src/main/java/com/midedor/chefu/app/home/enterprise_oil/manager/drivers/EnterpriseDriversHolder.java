/*
 * Row holder for the enterprise driver list. The constructor inflates item_driver, binds its four
 * text views, and tags the row view with the holder under tag1 so a caller can recover the holder
 * from a recycled view. setData fills in the name, plate, phone and quota text for one list entry.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.drivers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midedor.chefu.app.R;

import java.util.List;

/**
 * Desc:企业司机列表的item的holder
 */

class EnterpriseDriversHolder {

    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_plate_num)
    TextView tvPlateNum;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_quota)
    TextView tvQuota;
    private Context context;
    private View convertView;

    private EnterpriseDriversHolder(Context context) {
        this.context = context;
        // Inflating with a null parent means the layout_ attributes on the row's root element are
        // not applied.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_driver, null);
        ButterKnife.bind(this, convertView);
        convertView.setTag(R.id.tag1, this);
    }

    public static EnterpriseDriversHolder create(Context context) {
        return new EnterpriseDriversHolder(context);
    }

    /**
     * type is not read. position must be a valid index into list, or get throws.
     */
    public void setData(int type, int position, List<DriversModule.DataBean.ListBean> list) {
        tvDriverName.setText(list.get(position).getDriverName());
        tvPlateNum.setText(list.get(position).getPlateNo());
        tvPhoneNum.setText(list.get(position).getDriverTel());

        tvQuota.setText(transformString(position, list));
    }

    private String transformString(int position, List<DriversModule.DataBean.ListBean> list) {
        int monthLimit = list.get(position).getMonthLimit();
        String s = "";
        // A monthLimit of -1 means no limit and shows 无限制. Any other value is shown after the
        // prefix, so 500 becomes 月限额：¥500.
        if (-1 == monthLimit) {
            s = "无限制";
        } else {
            s = "月限额：¥" + list.get(position).getMonthLimit();
        }
        return s;
    }

    public View getView() {
        return convertView;
    }
}
