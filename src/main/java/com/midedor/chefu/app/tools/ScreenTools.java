package com.midedor.chefu.app.tools;

import android.content.Context;

/**
 * Screen size conversions.
 */
public class ScreenTools {

    private ScreenTools() {
    }

    /**
     * dp to pixels on this screen, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
