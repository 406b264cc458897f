/*
 * Backs the record list with three states set by isFresh and the record list. Fresh shows no rows;
 * not fresh and empty shows a single no-record row; otherwise each record gets one row at its own
 * index. clear enters the fresh state and setRecords leaves it. Tapping a record's images field
 * passes its image id to the listener.
 */
package com.midedor.chefu.peccancy.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midedor.chefu.common.util.ViewUtil;
import com.midedor.chefu.data.domain.PeccancyRecord;
import com.midedor.chefu.peccany.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; onCreateViewHolder throws for any other value.
     */
    final int TYPE_EMPTY = 0x01;
    final int TYPE_CONTENT = 0x02;
    final int TYPE_FRESH = 0x03;
    final ArrayList<PeccancyRecord> mPeccancyRecords;
    OnImageClickListener mOnImageClickListener;
    /**
     * True from clear until the next setRecords; while it is true, getItemCount returns 0.
     */
    boolean isFresh = false;

    @Inject
    RecordAdapter() {
        mPeccancyRecords = new ArrayList<>();
    }

    /**
     * Enters the fresh state, which hides every row. When the list is already empty, it only
     * redraws the list, which drops the no-record row (if it still shows).
     */
    void clear() {
        isFresh = true;
        if (mPeccancyRecords.isEmpty()) {
            notifyDataSetChanged();
        } else {
            mPeccancyRecords.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the held records; an empty list leaves the single no-record row.
     */
    void setRecords(List<PeccancyRecord> records) {
        isFresh = false;
        mPeccancyRecords.clear();
        mPeccancyRecords.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * Null is ignored, so a listener that has been set stays in place.
     */
    void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        if (onImageClickListener != null) {
            mOnImageClickListener = onImageClickListener;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_EMPTY) {
            viewHolder = new EmptyViewHolder(inflater.inflate(R.layout.peccancy_item_no_record, viewGroup, false));
        } else if (viewType == TYPE_FRESH) {
            viewHolder = new FreshViewHolder(inflater.inflate(R.layout.peccancy_item_fresh, viewGroup, false));
        } else if (TYPE_CONTENT == viewType) {
            viewHolder = new ConTentViewHolder(inflater.inflate(R.layout.peccancy_item_record, viewGroup, false));
        } else {
            throw new IllegalStateException("viewType not include");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == TYPE_CONTENT) {
            // Records have no padding row, so row i shows record i.
            final PeccancyRecord record = mPeccancyRecords.get(i);
            ConTentViewHolder holder = (ConTentViewHolder) viewHolder;
            ViewUtil.setText(holder.time, record.time());
            ViewUtil.setText(holder.title, record.title());
            ViewUtil.setText(holder.detail, record.detail());
            ViewUtil.setText(holder.fine, record.fine());
            ViewUtil.setText(holder.score, record.score());

            // The image id comes from the record bound here, and nothing happens if no listener is
            // set.
            holder.images.setOnClickListener(v -> {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(record.imageId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: not fresh with no records gives 1 row, and not fresh with 4 records gives 4
        // rows.
        return isFresh ? 0 : mPeccancyRecords.isEmpty() ? 1 : mPeccancyRecords.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, which is chosen from the list and the flag and never from the
        // position.
        return mPeccancyRecords.isEmpty() ? isFresh ? TYPE_FRESH : TYPE_EMPTY : TYPE_CONTENT;
    }

    interface OnImageClickListener {
        void onImageClick(String imageId);
    }

    static class ConTentViewHolder extends RecyclerView.ViewHolder {

        final TextView time;
        final TextView title;
        final TextView detail;
        final TextView images;
        final TextView fine;
        final TextView score;

        ConTentViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            title = (TextView) itemView.findViewById(R.id.title);
            detail = (TextView) itemView.findViewById(R.id.detail);
            images = (TextView) itemView.findViewById(R.id.images);
            fine = (TextView) itemView.findViewById(R.id.fine);
            score = (TextView) itemView.findViewById(R.id.score);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FreshViewHolder extends RecyclerView.ViewHolder {
        FreshViewHolder(View itemView) {
            super(itemView);
        }
    }

}
