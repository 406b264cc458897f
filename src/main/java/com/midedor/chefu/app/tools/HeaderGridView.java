package com.midedor.chefu.app.tools;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

import java.util.ArrayList;

/**
 * 可以添加头布局的上下拉刷新gridview
 * <p>
 * A pull-to-refresh grid whose refreshable view is a GridView that takes header views. Each header
 * fills a whole row above the items: it takes as many adapter positions as the grid has columns
 * (the header cell and invisible placeholders of the header's height). Item click positions count
 * those cells, so with one header and 3 columns the first item is position 3. Header cells are not
 * enabled, so touching a header gives no item click; the header's own views get their clicks.
 * <p>
 * Inflated from layouts; the layout's GridView attributes (numColumns, spacing...) go to the
 * inner grid, which getRefreshableView() returns.
 */
public class HeaderGridView extends PullToRefreshAdapterViewBase<GridView> {

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected final GridView createRefreshableView(Context context, AttributeSet attrs) {
        InternalHeaderGridView gv = new InternalHeaderGridView(context, attrs);
        // The layout's id stays on this view; the inner grid gets the library's generated id.
        gv.setId(R.id.gridview);
        return gv;
    }

    /**
     * Adds a view shown as a full row above the items, below the headers added before it. It may
     * be added before or after setAdapter. The view must not have a parent yet.
     */
    public void addHeaderView(View v) {
        ((InternalHeaderGridView) getRefreshableView()).addHeaderView(v);
    }

    /**
     * A header and the frame that stretches it over the grid's full width.
     */
    private static class FixedViewInfo {
        View view;
        ViewGroup viewContainer;
    }

    class InternalHeaderGridView extends GridView implements EmptyViewMethodAccessor {
        private ArrayList<FixedViewInfo> mHeaderViewInfos = new ArrayList<>();
        private HeaderViewGridAdapter mHeaderAdapter;
        private int mWidthSize = -1;//最近一次测量的宽度

        public InternalHeaderGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void addHeaderView(View v) {
            if (v.getLayoutParams() == null) {
                v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            FullWidthFixedViewLayout container = new FullWidthFixedViewLayout(getContext());
            container.addView(v);
            FixedViewInfo info = new FixedViewInfo();
            info.view = v;
            info.viewContainer = container;
            mHeaderViewInfos.add(info);
            if (mHeaderAdapter != null) {
                mHeaderAdapter.notifyDataSetChanged();
            }
        }

        /**
         * The adapter is always wrapped, so headers added later still show; getAdapter() returns
         * the wrapper (a WrapperListAdapter).
         */
        @Override
        public void setAdapter(ListAdapter adapter) {
            if (adapter == null) {
                mHeaderAdapter = null;
                super.setAdapter(null);
                return;
            }
            mHeaderAdapter = new HeaderViewGridAdapter(adapter);
            mHeaderAdapter.setNumColumns(getNumColumns());
            super.setAdapter(mHeaderAdapter);
        }

        /**
         * Also runs from GridView's constructor, before this class's fields are set.
         */
        @Override
        public void setNumColumns(int numColumns) {
            super.setNumColumns(numColumns);
            if (mHeaderAdapter != null) {
                mHeaderAdapter.setNumColumns(numColumns);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // AUTO_FIT columns are only known after measuring
            if (mHeaderAdapter != null) {
                mHeaderAdapter.setNumColumns(getNumColumns());
            }
        }

        @Override
        public void setEmptyView(View emptyView) {
            HeaderGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            OverscrollHelper.overScrollBy(HeaderGridView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
            return returnValue;
        }

        /**
         * GridView measures and lays out a cell at its column width; this frame measures itself at
         * the grid's inner width instead, so the header covers the whole row.
         */
        private class FullWidthFixedViewLayout extends FrameLayout {

            FullWidthFixedViewLayout(Context context) {
                super(context);
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int gridWidth = mWidthSize > 0 ? mWidthSize : InternalHeaderGridView.this.getMeasuredWidth();
                int targetWidth = gridWidth - InternalHeaderGridView.this.getPaddingLeft()
                        - InternalHeaderGridView.this.getPaddingRight();
                if (targetWidth <= 0) {
                    targetWidth = MeasureSpec.getSize(widthMeasureSpec);
                }
                super.onMeasure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }

        /**
         * Fills the rest of a header's row. GridView places the next row below the last cell of a
         * row, so it takes the header's height; it is invisible, so touches there go to the
         * header.
         */
        private class HeaderPlaceholderView extends View {
            private View mHeaderContainer;

            HeaderPlaceholderView(Context context, View headerContainer) {
                super(context);
                mHeaderContainer = headerContainer;
                setVisibility(INVISIBLE);
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeaderContainer.getMeasuredHeight());
            }
        }

        /**
         * Positions 0 to headers*columns-1 are header cells, the rest are the wrapped adapter's
         * items in order. Header cells are never recycled: the header's frame is handed back each
         * time.
         */
        private class HeaderViewGridAdapter extends BaseAdapter implements WrapperListAdapter {
            private final ListAdapter mAdapter;
            private int mNumColumns = 1;

            HeaderViewGridAdapter(ListAdapter adapter) {
                mAdapter = adapter;
            }

            void setNumColumns(int numColumns) {
                if (numColumns > 0 && numColumns != mNumColumns) {
                    mNumColumns = numColumns;
                    notifyDataSetChanged();
                }
            }

            private int getHeaderCellCount() {
                return mHeaderViewInfos.size() * mNumColumns;
            }

            @Override
            public ListAdapter getWrappedAdapter() {
                return mAdapter;
            }

            @Override
            public int getCount() {
                return getHeaderCellCount() + mAdapter.getCount();
            }

            @Override
            public boolean areAllItemsEnabled() {
                return mHeaderViewInfos.isEmpty() && mAdapter.areAllItemsEnabled();
            }

            @Override
            public boolean isEnabled(int position) {
                int headerCells = getHeaderCellCount();
                if (position < headerCells) {
                    return false;
                }
                return mAdapter.isEnabled(position - headerCells);
            }

            @Override
            public Object getItem(int position) {
                int headerCells = getHeaderCellCount();
                if (position < headerCells) {
                    return null;
                }
                return mAdapter.getItem(position - headerCells);
            }

            @Override
            public long getItemId(int position) {
                int headerCells = getHeaderCellCount();
                if (position < headerCells) {
                    return -1;
                }
                return mAdapter.getItemId(position - headerCells);
            }

            @Override
            public boolean hasStableIds() {
                return mAdapter.hasStableIds();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int headerCells = getHeaderCellCount();
                if (position < headerCells) {
                    ViewGroup headerContainer = mHeaderViewInfos.get(position / mNumColumns).viewContainer;
                    if (position % mNumColumns == 0) {
                        return headerContainer;
                    }
                    return new HeaderPlaceholderView(parent.getContext(), headerContainer);
                }
                return mAdapter.getView(position - headerCells, convertView, parent);
            }

            @Override
            public int getItemViewType(int position) {
                int headerCells = getHeaderCellCount();
                if (position < headerCells) {
                    return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
                }
                return mAdapter.getItemViewType(position - headerCells);
            }

            @Override
            public int getViewTypeCount() {
                return mAdapter.getViewTypeCount();
            }

            /**
             * Not empty while there are headers, so the headers show even without items.
             */
            @Override
            public boolean isEmpty() {
                return getCount() == 0;
            }

            /**
             * The grid's observer also listens to the wrapped adapter, so its
             * notifyDataSetChanged updates the grid.
             */
            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                super.registerDataSetObserver(observer);
                mAdapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                super.unregisterDataSetObserver(observer);
                mAdapter.unregisterDataSetObserver(observer);
            }
        }
    }
}
