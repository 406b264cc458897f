package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.SpinnerConditionBean;

import java.util.List;

/**
 * Rows of a popup choice list, one value per row. The list is read live, so a caller that
 * clears and refills it before setting a new adapter sees the new options; a null list is shown
 * as empty.
 */
public class SpinnerConditionAdapter extends BaseAdapter {
    private Context context;
    private List<SpinnerConditionBean> list;

    public SpinnerConditionAdapter(Context context, List<SpinnerConditionBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_condition, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_condition = (TextView) convertView.findViewById(R.id.tv_condition);//选项文字
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_condition.setText(list.get(position).getValue());
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_condition;//选项文字
    }
}
