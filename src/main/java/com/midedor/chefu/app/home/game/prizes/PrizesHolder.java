/*
 * Wraps one inflated prize row and its bound child views so list adapters can reuse it. create
 * inflates the row and binds the five fields. It also stores the holder on the row under
 * R.id.tag1, so an adapter can get the holder back from a recycled view with getTag.
 */
package com.midedor.chefu.app.home.game.prizes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midedor.chefu.app.R;

import java.util.List;

class PrizesHolder {
    private Context context;
    private View convertView;

    @BindView(R.id.iv_prize)
    ImageView ivPrize;
    @BindView(R.id.tv_prize_name)
    TextView tvPrizeName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_consume_integral)
    TextView tvConsumeIntegral;
    @BindView(R.id.tv_is_receive)
    TextView tvIsReceive;
    private PrizesHolder(Context context){
        this.context = context;
        // Inflating with a null parent means the root's XML layout params are not applied until
        // the list attaches the row.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_my_prizes,null);
        ButterKnife.bind(this,convertView);
        // Stored under a keyed tag and not with setTag(Object), which leaves the plain tag free
        // for other uses.
        convertView.setTag(R.id.tag1,this);
    }

    public static PrizesHolder create(Context context){
        return new PrizesHolder(context);
    }
    public void setData(int itemViewType, int position, List list) {
    }

    /**
     * Returns the same row view on every call; this row is what the holder is tagged on.
     */
    public View getView() {
        return convertView;
    }
}
