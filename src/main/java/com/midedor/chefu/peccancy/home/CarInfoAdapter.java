/*
 * Backs a RecyclerView of cars with a padding row before and after them, so n cars give n + 2
 * rows, car k sits at row k + 1, and an empty list gives no rows at all. The add, update and
 * remove calls change the list, send the matching change notice, and return the row they touched.
 * Each car row's delete button reports its car to the listener.
 */
package com.midedor.chefu.peccancy.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midedor.chefu.common.util.ViewUtil;
import com.midedor.chefu.data.domain.CarInfo;
import com.midedor.chefu.peccany.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

final class CarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: rows 0 and size + 1 use TAG_EMPTY, and every row between them uses TAG_ITEM.
     */
    static final int TAG_EMPTY = 0;
    static final int TAG_ITEM = 1;

    final ArrayList<CarInfo> mCarInfo = new ArrayList<>(3);

    OnCarDeleteListener mOnCarDeleteListener;

    @Inject
    CarInfoAdapter() {
    }

    /**
     * Appends to whatever is already held instead of replacing it, then redraws every row.
     */
    void setInfo(List<CarInfo> info) {
        mCarInfo.addAll(info);
        notifyDataSetChanged();
    }

    /**
     * Returns the new car's row: with two cars held, the third goes to index 2 and shows at row 3.
     */
    int addInfo(CarInfo info) {
        int last = mCarInfo.size();
        mCarInfo.add(info);
        // The first car also makes both empty rows appear, so the whole list is redrawn.
        if (last == 0)
            notifyDataSetChanged();
        else
            notifyItemInserted(1 + last);
        return 1 + last;
    }

    /**
     * Finds the car with equals, puts the given object at the same index and refreshes only that
     * row. Returns that row, or 0 when the car is not held, and 0 is a padding row rather than a
     * car.
     */
    int updateInfo(CarInfo carInfo) {
        int i = mCarInfo.indexOf(carInfo);
        if (i == -1) {
            return 0;
        }
        mCarInfo.remove(i);
        mCarInfo.add(i, carInfo);
        notifyItemChanged(i + 1);
        return 1 + i;
    }

    /**
     * Returns the removed car's former row, or 0 if it is absent. The list can only become empty
     * when index 0 is removed, so that case takes the full redraw, which also drops both padding
     * rows as the count goes from 3 to 0.
     */
    int removeInfo(CarInfo carInfo) {
        int i = mCarInfo.indexOf(carInfo);
        if (i == -1) {
            return 0;
        }
        mCarInfo.remove(i);

        if (i == 0)
            notifyDataSetChanged();
        else
            notifyItemRemoved(i + 1);
        return 1 + i;
    }

    /**
     * Returns null for an empty list or for either padding row; otherwise row p maps to index p -
     * 1.
     */
    CarInfo getCardInfo(int position) {
        return mCarInfo.isEmpty() ? null : getItemViewType(position) == TAG_EMPTY ? null : mCarInfo.get(position - 1);
    }

    /**
     * A null argument is ignored, so a listener that has been set cannot be cleared here.
     */
    void setOnCarDeleteListener(OnCarDeleteListener mOnCarDeleteListener) {

        if (mOnCarDeleteListener != null) {
            this.mOnCarDeleteListener = mOnCarDeleteListener;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (TAG_EMPTY == i) {
            return new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.peccancy_item_empty, viewGroup, false));
        } else {
            return new InfoViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.peccancy_item_carinfo, viewGroup, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == TAG_ITEM) {
            InfoViewHolder holder = (InfoViewHolder) viewHolder;
            final CarInfo carInfo = mCarInfo.get(i - 1);
            ViewUtil.setText(holder.number, carInfo.number());
            ViewUtil.setText(holder.owner, carInfo.owner());
            ViewUtil.setText(holder.untreated, carInfo.untreated());
            ViewUtil.setText(holder.fine, carInfo.fine());
            ViewUtil.setText(holder.score, carInfo.score());

            // The click reports the car bound at this moment and checks for a listener only when
            // tapped.
            holder.delete.setOnClickListener(v -> {
                if (mOnCarDeleteListener != null)
                    mOnCarDeleteListener.onDelete(carInfo);
            });
        }

    }

    @Override
    public int getItemCount() {
        int size = mCarInfo.size();
        // Example: 3 cars give 5 rows, with rows 0 and 4 as padding.
        return size == 0 ? 0 : size + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int size = mCarInfo.size();
        if (position == 0 || position == size + 1) {
            return TAG_EMPTY;
        }
        return TAG_ITEM;
    }

    interface OnCarDeleteListener {
        void onDelete(CarInfo carInfo);
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {

        final TextView number;
        final TextView owner;
        final TextView untreated;
        final TextView fine;
        final TextView score;
        final View delete;

        InfoViewHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.number);
            owner = (TextView) itemView.findViewById(R.id.owner);
            untreated = (TextView) itemView.findViewById(R.id.untreated);
            fine = (TextView) itemView.findViewById(R.id.fine);
            score = (TextView) itemView.findViewById(R.id.score);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
