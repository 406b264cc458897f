package com.midedor.chefu.peccancy.home;

import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A {@link PagerSnapHelper} for the car cards that keeps track of the page in view and reports
 * page changes. The cards of {@link CarInfoAdapter} sit between an empty row at each end, so the
 * pages are the positions 1 to itemCount - 2; the helper never settles on an empty row.
 */
public class PagerSnapHelperEx extends PagerSnapHelper {

    /** Called with the adapter position of the card that came into view. */
    public interface OnPageChangeListener {
        void onPageChange(int position);
    }

    private RecyclerView mRecyclerView;
    /** Adapter position of the card in view; 0 (an empty row) while there is none. */
    private int mCurrentPosition = 0;
    private OnPageChangeListener mPageChangeListener;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View view = layoutManager == null ? null : findSnapView(layoutManager);
                if (view != null) {
                    int position = layoutManager.getPosition(view);
                    if (position != mCurrentPosition && isPage(position)) {
                        mCurrentPosition = position;
                        notifyPageChange();
                    }
                }
            }
        }
    };

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
        }
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /** A card was put at position: it becomes the page in view. */
    public void onAdd(int position) {
        mCurrentPosition = clamp(position);
        showCurrent();
        notifyPageChange();
    }

    /**
     * The card at position was removed: the page in view stays on the same card, or moves to the
     * card that took the removed one's place (the one before it when the last card went).
     */
    public void onDelete(int position) {
        int pages = pageCount();
        if (pages == 0) {
            mCurrentPosition = 0;
            return;
        }
        if (position < mCurrentPosition) {
            mCurrentPosition--;
        }
        mCurrentPosition = clamp(mCurrentPosition);
        showCurrent();
        notifyPageChange();
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View view = super.findSnapView(layoutManager);
        if (view != null && !isPage(layoutManager.getPosition(view))) {
            View page = layoutManager.findViewByPosition(clamp(layoutManager.getPosition(view)));
            if (page != null) {
                return page;
            }
        }
        return view;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        return position == RecyclerView.NO_POSITION || pageCount() == 0 ? position : clamp(position);
    }

    private int pageCount() {
        RecyclerView.Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        return count < 3 ? 0 : count - 2;
    }

    private boolean isPage(int position) {
        return position >= 1 && position <= pageCount();
    }

    private int clamp(int position) {
        return Math.max(1, Math.min(position, Math.max(1, pageCount())));
    }

    /** Scrolls the current card into the middle once the cards are laid out. */
    private void showCurrent() {
        if (mRecyclerView == null) {
            return;
        }
        final int position = mCurrentPosition;
        mRecyclerView.scrollToPosition(position);
        mRecyclerView.post(() -> {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            View view = layoutManager == null ? null : layoutManager.findViewByPosition(position);
            if (view != null) {
                int[] distance = calculateDistanceToFinalSnap(layoutManager, view);
                if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                    mRecyclerView.smoothScrollBy(distance[0], distance[1]);
                }
            }
        });
    }

    private void notifyPageChange() {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(mCurrentPosition);
        }
    }
}
