/*
 * Builds one list row for a fuel order and fills it. create inflates the row layout, binds the
 * child views into the fields and stores the holder in the row's tag under R.id.tag1, so an
 * adapter can get it back from a reused view. setData then shows one of two blocks: for type 0 the
 * order block with date, time, status, amount, driver and oil name; for type 1 the count block
 * with fixed text.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.charges;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midedor.chefu.app.R;

import java.util.List;

class EnterpriseOilHolder {
    /**
     * Root of the inflated row. getView returns it, and it carries this holder as its tag.
     */
    View convertView;
    @BindView(R.id.tv_charged_day) TextView tvChargedDay;
    @BindView(R.id.tv_charged_num) TextView tvChargedNum;
    @BindView(R.id.tv_charged_money1) TextView tvChargedMoney1;
    @BindView(R.id.fl_item_type1) FrameLayout flItemType1;
    @BindView(R.id.tv_charged_year) TextView tvChargedYear;
    @BindView(R.id.tv_charged_time) TextView tvChargedTime;
    @BindView(R.id.tv_charged_driver) TextView tvChargedDriver;
    @BindView(R.id.tv_charged_state) TextView tvChargedState;
    @BindView(R.id.tv_charged_money2) TextView tvChargedMoney2;
    @BindView(R.id.tv_oil_rank) TextView tvOilRank;
    @BindView(R.id.fl_item_type2) RelativeLayout flItemType2;
    Context context;

    // private constructor, instances are made through create(Context)
    private EnterpriseOilHolder(Context context) {
        // Inflated with a null parent, so the root layout parameters from the XML are not resolved
        // against any parent here.
        this.context = context;
        // 1.inflate view according to the layout
        convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_myoil, null);
        // 2.use butterKnife.bind the layout
        ButterKnife.bind(this, convertView);
        // 3.set the tag
        convertView.setTag(R.id.tag1, this);
    }

    // static factory method to instantiate the holder
    public static EnterpriseOilHolder create(Context context) {
        return new EnterpriseOilHolder(context);
    }

    /**
     * setDataToViewBy position
     * @param type             item类型（0：订单，1：单数）
     * @param position         数据在列表中的位置
     * @param list             数据源
     */
    public void setData(int type, int position,
                        List<EnterpriseOilModule.DataBean.OrdersBean> list) {
        // The order is read before the type check, so position must be valid in list even for the
        // count row, which does not use it.
        EnterpriseOilModule.DataBean.OrdersBean data = list.get(position);
        switch (type) {
            case 0:
                // Only one block is visible at a time; the other is set to GONE so a reused row
                // never shows both.
                flItemType1.setVisibility(View.GONE);
                flItemType2.setVisibility(View.VISIBLE);
                setDate(data);
                // 1.set the status
                setStatus(data.getFillStatus());
                // 2.money
                tvChargedMoney2.setText("¥" + data.getPayMoney() + "");
                // 3.get the name of charged driver
                tvChargedDriver.setText(data.getDriverName());
                //4.得到加油名字（93号汽油）
                tvOilRank.setText(data.getOilsName());
                break;

            case 1:
                flItemType1.setVisibility(View.VISIBLE);
                flItemType2.setVisibility(View.GONE);
                // The count row shows fixed text and reads nothing from the order.
                tvChargedNum.setText("X单");
                break;
        }
    }

    /**
     * Splits fillAt at index 11: the first 11 characters go to the year view and the rest to the
     * time view. For a 19-character value that is characters 0–10 and 11–18. fillAt must be
     * non-null and at least 11 characters long, or substring throws.
     */
    private void setDate(EnterpriseOilModule.DataBean.OrdersBean bean) {
        //设置日期和时间
        tvChargedYear.setText(bean.getFillAt().substring(0,11));
        tvChargedTime.setText(bean.getFillAt().substring(11, bean.getFillAt().length()));
    }

    public View getView() {
        return convertView;
    }
    // setting the different statues

    private void setStatus(int status) {
        String stateStr;
        // -1 is the int form of opaque white (0xFFFFFFFF). It stays in place for status 0 and
        // unknown codes, which also get empty text.
        int color = -1;
        switch (status) {
            case 0:
                stateStr = "";
                break;
            case 1://警报
                stateStr = "警报";
                color = Color.parseColor("#E37479");
                break;
            case 2://已解除
                stateStr = "已解除";
                color = Color.parseColor("#52B786");
                break;
            default:
                stateStr = "";
                break;
        }
        // Text and colour are both set on every call, so a reused row never keeps the previous
        // order's status.
        tvChargedState.setText(stateStr);
        tvChargedState.setTextColor(color);
    }

}
