package com.midedor.chefu.app.tools.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel picker the wheel listeners report about. No screen of the app uses a wheel, so it
 * holds nothing beyond being a view.
 */
public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
