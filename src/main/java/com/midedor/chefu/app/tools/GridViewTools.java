package com.midedor.chefu.app.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 动态设置gridview的高度
 */
public class GridViewTools {

    /**
     * Sets the grid's layout height to the sum of its rows: each row is as high as its highest
     * item, rows are separated by the vertical spacing, and the grid's top and bottom padding are
     * added. Items are measured at the grid's column width; a grid that has not been laid out yet
     * is taken as wide as the screen. Does nothing when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(Context context, GridViewNoScroll gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int gridWidth = gridView.getWidth();
        if (gridWidth <= 0) {
            // not laid out yet: the grid is taken as wide as the screen
            gridWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        // GridView works out its column count and column width only while measuring
        gridView.measure(View.MeasureSpec.makeMeasureSpec(gridWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int numColumns = gridView.getNumColumns();
        if (numColumns <= 0) {
            numColumns = 1;
        }
        int columnWidth = gridView.getColumnWidth();
        if (columnWidth <= 0) {
            columnWidth = (gridWidth - gridView.getPaddingLeft() - gridView.getPaddingRight()
                    - gridView.getHorizontalSpacing() * (numColumns - 1)) / numColumns;
        }
        if (columnWidth < 0) {
            columnWidth = 0;
        }
        int count = listAdapter.getCount();
        int rows = (count + numColumns - 1) / numColumns;
        int totalHeight = 0;
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (int column = 0; column < numColumns; column++) {
                int position = row * numColumns + column;
                if (position >= count) {
                    break;
                }
                View listItem = listAdapter.getView(position, null, gridView);
                if (listItem == null) {
                    continue;
                }
                ViewGroup.LayoutParams lp = listItem.getLayoutParams();
                int heightSpec;
                if (lp != null && lp.height > 0) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
                } else {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                }
                listItem.measure(View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY), heightSpec);
                rowHeight = Math.max(rowHeight, listItem.getMeasuredHeight());
            }
            totalHeight += rowHeight;
        }
        if (rows > 1) {
            totalHeight += gridView.getVerticalSpacing() * (rows - 1);
        }
        totalHeight += gridView.getPaddingTop() + gridView.getPaddingBottom();

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight);
        } else {
            params.height = totalHeight;
        }
        gridView.setLayoutParams(params);
    }
}
