package com.midedor.chefu.app.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Text size conversion and sizing of a ListView that sits inside a scrolling parent.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * sp to pixels, following the user's font scale; rounded to the nearest pixel.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Sets the list's height to the sum of all its rows (headers and footers too) and dividers, so
     * a list inside a ScrollView shows every row instead of scrolling on its own. Each row is
     * measured as the list measures it, at the list's width; a list not laid out yet (one just made
     * visible) gets the width of its parent, which it fills. Call it after the adapter is filled; a
     * list without an adapter is left as it is.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        View parent = (View) listView.getParent();
        int width = listView.getWidth() > 0 ? listView.getWidth()
                : parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int listWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, width),
                width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                item.setLayoutParams(lp);
            }
            item.measure(ViewGroup.getChildMeasureSpec(listWidthSpec,
                            listView.getPaddingLeft() + listView.getPaddingRight(), lp.width),
                    lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = totalHeight
                + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }
}
