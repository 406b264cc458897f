/*
 * Row holder for a driver's fuel-order list. One inflated row contains two blocks. Type 0 shows a
 * single order in flItemType2: date, time, status, amount and oil grade. Type 1 shows the summary
 * block flItemType1. The constructor inflates item_enterprise_myoil, binds all the views, and tags
 * the row with the holder under tag1 for reuse. setData switches which block is visible and fills
 * it from the order at position.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver;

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

/**
 * Desc:司机的加油Holder
 */

class DriverOilHolder {
    @BindView(R.id.tv_charged_day)
    TextView tvChargedDay;
    @BindView(R.id.tv_charged_num)
    TextView tvChargedNum;
    @BindView(R.id.tv_charged_money1)
    TextView tvChargedMoney1;
    @BindView(R.id.fl_item_type1)
    FrameLayout flItemType1;
    @BindView(R.id.tv_charged_year)
    TextView tvChargedYear;
    @BindView(R.id.tv_charged_time)
    TextView tvChargedTime;
    @BindView(R.id.tv_charged_driver)
    TextView tvChargedDriver;
    @BindView(R.id.tv_charged_state)
    TextView tvChargedState;
    @BindView(R.id.tv_charged_money2)
    TextView tvChargedMoney2;
    @BindView(R.id.tv_oil_rank)
    TextView tvOilRank;
    @BindView(R.id.fl_item_type2)
    RelativeLayout flItemType2;

    /**
     * Inflated once per holder and handed out by getView. The same holder is rebound as the row is
     * reused.
     */
    View convertView;
    Context context;
    private DriverOilHolder(Context context) {
        this.context = context;
        convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_myoil, null);
        ButterKnife.bind(this, convertView);
        convertView.setTag(R.id.tag1, this);
    }

    public static DriverOilHolder create(Context context) {
        return new DriverOilHolder(context);
    }

    /**
     * The order is read before the switch, so position must be valid even for type 1, which never
     * uses it. An unknown type leaves the row exactly as the previous bind left it.
     */
    public void setData(int type, int position, List<DriverModule.DataBean.OrdersBean> list) {
        DriverModule.DataBean.OrdersBean ordersBean = list.get(position);
        switch (type) {
            case 0:
                // Both visibilities are set on every bind, because a reused row may still be
                // showing the other block.
                flItemType1.setVisibility(View.GONE);
                flItemType2.setVisibility(View.VISIBLE);
                setDate(ordersBean);
                setStatus(ordersBean.getFillStatus());
                tvChargedMoney2.setText("¥ " + ordersBean.getPayMoney());
                tvOilRank.setText(ordersBean.getOilsName());
                break;
            case 1:
                flItemType1.setVisibility(View.VISIBLE);
                flItemType2.setVisibility(View.GONE);
                // Type 1 writes only tvChargedNum. tvChargedDay and tvChargedMoney1 keep whatever
                // the layout or an earlier bind put there.
                tvChargedNum.setText("X单");
                break;
            default:
                break;
        }

    }

    private void setDate(DriverModule.DataBean.OrdersBean ordersBean) {
        // Splits fillAt at index 11. For a 19-character value, characters 0 to 10 go to the year
        // view and characters 11 to 18 go to the time view. A value shorter than 11 characters
        // throws StringIndexOutOfBoundsException, and a null value throws NullPointerException.
        tvChargedYear.setText(ordersBean.getFillAt().substring(0, 11));
        tvChargedTime.setText(ordersBean.getFillAt().substring(11, ordersBean.getFillAt().length()));
    }

    public View getView() {
        return convertView;
    }

    /**
     * Maps fillStatus to a label and a text colour. The text and the colour are both set on every
     * call, so a reused row never keeps an earlier status. For example, status 2 after status 1
     * replaces 警报 in red with 已解除 in green.
     */
    private void setStatus(int type) {
        String status = "";
        int color = Color.WHITE;
        switch (type) {
            case 0:
                status = "";
                break;
            case 1:
                status = "警报";
                color = Color.parseColor("#E37479");
                break;
            case 2:
                status = "已解除";
                color = Color.parseColor("#52B786");
                break;
            default:
                break;
        }
        tvChargedState.setText(status);
        tvChargedState.setTextColor(color);
    }
}
