/*
 * Fills one item_spinner_condition row per classification with its classify name. The row's single
 * TextView serves as the view's tag in place of a holder, and the list is read by reference with
 * null counted as empty.
 */
package com.midedor.chefu.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.StoreListBean;

import java.util.List;

/**
 * Choices of the store classification filter, one classification a row.
 */
public class StoreCindition2Adapter extends BaseAdapter {
    private Context context;
    private List<StoreListBean.ClassifyListBean> list;

    public StoreCindition2Adapter(Context context, List<StoreListBean.ClassifyListBean> list) {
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
        TextView tv_condition;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_condition, parent, false);
            tv_condition = (TextView) convertView.findViewById(R.id.tv_condition);
            // Storing the TextView directly as the tag lets getTag return it with one cast. A
            // recycled row needs no lookup, only the new text.
            convertView.setTag(tv_condition);
        } else {
            tv_condition = (TextView) convertView.getTag();
        }
        // The name is rewritten on every bind, because a reused row still shows the text of
        // whichever classification it held before.
        tv_condition.setText(list.get(position).getClassifyName());
        return convertView;
    }
}
