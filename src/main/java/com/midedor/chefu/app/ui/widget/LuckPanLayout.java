/*
 * Draws a red disc sized from the smaller side of the layout, with sixteen pale lamps spaced
 * evenly just inside its edge, behind whatever children the layout holds.
 */
package com.midedor.chefu.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The rim of the lucky wheel: a red ring with a row of lamps, holding the RotatePan inside it.
 */
public class LuckPanLayout extends RelativeLayout {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lampPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this flag the ring and lamps are never
        // drawn.
        setWillNotDraw(false);
        ringPaint.setColor(Color.parseColor("#E8453C"));
        lampPaint.setColor(Color.parseColor("#FFF4B0"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, r, ringPaint);
        // Example: a 400 px square layout gives r = 200, lamps of radius 200/40 + 1 = 6 and lamp
        // centres on a circle of 200 - 10 = 190.
        float lampRadius = r / 40f + 1;
        float lampRing = r - r / 20f;
        for (int i = 0; i < 16; i++) {
            // Lamps sit 22.5 degrees apart, starting at the right of the centre and going
            // clockwise, because canvas y grows downward.
            double a = Math.toRadians(i * 360.0 / 16);
            canvas.drawCircle(cx + (float) (lampRing * Math.cos(a)), cy + (float) (lampRing * Math.sin(a)), lampRadius, lampPaint);
        }
    }
}
