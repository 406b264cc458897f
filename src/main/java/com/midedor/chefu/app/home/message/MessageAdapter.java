/*
 * Shows one item_msg row per MessageBean and reuses recycled rows. getView finds the row's check
 * box each time, shows or hides it by the edit-mode flag and copies the bean's checked state.
 * setData and setBoxVisible each replace state and then call notifyDataSetChanged so the visible
 * rows redraw.
 */
package com.midedor.chefu.app.home.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.midedor.chefu.app.R;

import java.util.ArrayList;

/**
 * Rows of the message list. In edit mode each row shows a check box with the message's checked
 * state; the activity toggles the state through the presenter and hands the list back.
 */
public class MessageAdapter extends BaseAdapter {
    private ArrayList<MessageBean> list;
    private Context context;
    /**
     * False by default, so the boxes stay hidden until setBoxVisible(true).
     */
    private boolean boxVisible;

    public MessageAdapter(ArrayList<MessageBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(ArrayList<MessageBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setBoxVisible(boolean boxVisible) {
        this.boxVisible = boxVisible;
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false);
        }
        // With no holder, findViewById runs on every draw, including for recycled rows.
        CheckBox box = (CheckBox) convertView.findViewById(R.id.cb_msg);
        box.setVisibility(boxVisible ? View.VISIBLE : View.GONE);
        // Setting the state on every draw means a recycled row never keeps the tick of the message
        // it showed before.
        box.setChecked(list.get(position).isChecked());
        return convertView;
    }
}
