package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.SubInsuranceListBean;
import com.midedor.chefu.app.tools.ToastUitl;

import java.util.List;

/**
 * The commercial coverages of a quote request, one row each (R.array.insurances): a tick, the name,
 * the chosen amount when the coverage has amounts (a non-empty insuranceSelect, tapped to choose
 * another) and a "不计免赔" tick when it has one (R.array.insurance_buji "1"). The ticks start as
 * SubInsuranceDataActivity.initCheck starts its arrays: rows 0 and 1 and their 不计免赔 ticked.
 * Each tap changes the row's tick here and tells the screen, which keeps the values it submits.
 * Rows from 5 on are additions to the vehicle-damage coverage (row 0): unticking row 0 unticks them
 * (OnUnselectJDC), and they can't be ticked while row 0 is not.
 */
public class SubInsuranceListAdapter extends BaseAdapter {
    /** The vehicle-damage coverage (机动车损失险) and the first of its additions. */
    private static final int JDC = 0;
    private static final int FIRST_ADDITION = 5;

    private Context context;
    private List<SubInsuranceListBean> list;
    private String[] hasBuji;
    private int[] checked;
    private int[] bujiChecked;

    private OnMoneySelect onMoneySelect;
    private OnInsuranceBujiChecked onInsuranceBujiChecked;
    private OnInsuranceChecked onInsuranceChecked;
    private OnUnselectJDC onUnselectJDC;

    public SubInsuranceListAdapter(Context context, List<SubInsuranceListBean> list) {
        this.context = context;
        this.list = list;
        hasBuji = context.getResources().getStringArray(R.array.insurance_buji);
        checked = new int[list.size()];
        bujiChecked = new int[list.size()];
        for (int i = 0; i < list.size() && i <= 1; i++) {
            checked[i] = 1;
            bujiChecked[i] = 1;
        }
    }

    public void setOnMoneySelect(OnMoneySelect onMoneySelect) {
        this.onMoneySelect = onMoneySelect;
    }

    public void setOnInsuranceBujiChecked(OnInsuranceBujiChecked onInsuranceBujiChecked) {
        this.onInsuranceBujiChecked = onInsuranceBujiChecked;
    }

    public void setOnInsuranceChecked(OnInsuranceChecked onInsuranceChecked) {
        this.onInsuranceChecked = onInsuranceChecked;
    }

    public void setOnUnselectJDC(OnUnselectJDC onUnselectJDC) {
        this.onUnselectJDC = onUnselectJDC;
    }

    @Override
    public int getCount() {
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_insurance_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);//选择险种
            viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            viewHolder.tv_insurance_name = (TextView) convertView.findViewById(R.id.tv_insurance_name);//险种名称
            viewHolder.tv_spinner_money = (TextView) convertView.findViewById(R.id.tv_spinner_money);//保额
            viewHolder.ll_buji = (LinearLayout) convertView.findViewById(R.id.ll_buji);//不计免赔
            viewHolder.iv_buji = (ImageView) convertView.findViewById(R.id.iv_buji);
            // The screen sets the chosen amount's text on the view; the row's bean keeps it, so a
            // reused view shows each row's own amount.
            viewHolder.tv_spinner_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (viewHolder.position >= 0 && viewHolder.position < list.size()) {
                        list.get(viewHolder.position).setInsuranceSelect(s.toString());
                    }
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SubInsuranceListBean bean = list.get(position);
        viewHolder.position = -1;
        viewHolder.tv_insurance_name.setText(bean.getInsuranceName());
        String select = bean.getInsuranceSelect();
        viewHolder.tv_spinner_money.setText(select);
        viewHolder.tv_spinner_money.setVisibility(select == null || select.equals("") ? View.INVISIBLE : View.VISIBLE);
        viewHolder.position = position;
        viewHolder.ll_buji.setVisibility(position < hasBuji.length && hasBuji[position].equals("1") ? View.VISIBLE : View.INVISIBLE);
        viewHolder.iv_check.setBackgroundResource(checked[position] == 1 ? R.mipmap.select : R.mipmap.unselect);
        viewHolder.iv_buji.setBackgroundResource(bujiChecked[position] == 1 ? R.mipmap.select : R.mipmap.unselect);

        viewHolder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checked[position] == 0 && position >= FIRST_ADDITION && checked[JDC] == 0) {
                    ToastUitl.showToast(context, "请先选择" + list.get(JDC).getInsuranceName());
                    return;
                }
                if (checked[position] == 0) {
                    checked[position] = 1;
                } else {
                    checked[position] = 0;
                    bujiChecked[position] = 0;
                }
                if (onInsuranceChecked != null) {
                    onInsuranceChecked.onInsuranceChecked(position);
                }
                if (position == JDC && checked[JDC] == 0) {
                    for (int i = FIRST_ADDITION; i < checked.length; i++) {
                        checked[i] = 0;
                        bujiChecked[i] = 0;
                    }
                    if (onUnselectJDC != null) {
                        onUnselectJDC.OnUnselectJDC();
                    }
                }
                notifyDataSetChanged();
            }
        });
        viewHolder.ll_buji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不计免赔 goes with its coverage: it can't be ticked for a coverage that is off.
                if (checked[position] == 0) {
                    return;
                }
                bujiChecked[position] = bujiChecked[position] == 1 ? 0 : 1;
                if (onInsuranceBujiChecked != null) {
                    onInsuranceBujiChecked.onInsuranceBujiChecked(position);
                }
                notifyDataSetChanged();
            }
        });
        viewHolder.tv_spinner_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoneySelect != null) {
                    onMoneySelect.onMoneySelect(position, viewHolder.tv_spinner_money);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        int position = -1;
        LinearLayout ll_check;
        ImageView iv_check;
        TextView tv_insurance_name;
        TextView tv_spinner_money;
        LinearLayout ll_buji;
        ImageView iv_buji;
    }

    /** A row's amount was tapped: the screen offers the amounts and sets the chosen one's text. */
    public interface OnMoneySelect {
        void onMoneySelect(int position, TextView spinner_money);
    }

    /** A row's 不计免赔 tick changed. */
    public interface OnInsuranceBujiChecked {
        void onInsuranceBujiChecked(int position);
    }

    /** A row's tick changed (unticking also unticks its 不计免赔). */
    public interface OnInsuranceChecked {
        void onInsuranceChecked(int position);
    }

    /** The vehicle-damage coverage was unticked, and with it its additions (rows 5 on). */
    public interface OnUnselectJDC {
        void OnUnselectJDC();
    }
}
