/*
 * Draws the strs labels as equal sectors around the centre, all turned by angle. startRotate
 * animates angle forward over 3 s while slowing down, then reduces it modulo 360 and reports the
 * chosen position to the listener. angle is the state shared by the animator and onDraw, and each
 * animation frame invalidates the view so that it redraws.
 */
package com.midedor.chefu.app.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The turning disc of the lucky wheel: one sector per label, the first one under the pointer at
 * the top. startRotate turns the disc a few times and stops with the given sector at the top,
 * then tells the AnimationEndListener.
 */
public class RotatePan extends View {

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    /**
     * Set through setStr, which turns null into an empty array; when the array is empty, onDraw
     * draws nothing.
     */
    public String[] strs = new String[0];
    private AnimationEndListener listener;
    /**
     * Current turn in degrees, clockwise. It only grows while spinning and is reduced below 360
     * when a spin ends.
     */
    private float angle;
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    public void setStr(String[] strs) {
        this.strs = strs == null ? new String[0] : strs;
        invalidate();
    }

    public void startRotate(final int position) {
        float sweep = 360f / strs.length;
        float current = angle % 360;
        // Sector position is centred at the top when the disc has turned -position * sweep.
        float stop = (360 - position * sweep - current + 720) % 360;
        // Example: 6 labels, angle 0, position 2: sweep = 60 and stop = (360 - 120 + 720) % 360 =
        // 240. The disc turns 1440 + 240 = 1680 degrees and ends at 240, which is -120, so sector
        // 2 is at the top.
        ValueAnimator animator = ValueAnimator.ofFloat(angle, angle + 4 * 360 + stop);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Whole turns look the same, so reducing angle changes nothing on screen. It also
                // keeps current below 360 for the next startRotate.
                angle = angle % 360;
                if (listener != null) {
                    listener.endAnimation(position);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no labels there is nothing to draw, and this also avoids dividing by zero in sweep.
        if (strs.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        float sweep = 360f / strs.length;
        for (int i = 0; i < strs.length; i++) {
            // Canvas angles start at the right and run clockwise. The -90 therefore puts the
            // centre of sector 0 at the top when angle is 0, and sector i follows i * sweep
            // further on.
            float start = angle - 90 - sweep / 2 + i * sweep;
            sectorPaint.setColor(i % 2 == 0 ? Color.parseColor("#FFE08A") : Color.parseColor("#FFFFFF"));
            canvas.drawArc(oval, start, sweep, true, sectorPaint);
            canvas.save();
            // Turning by the sector's centre angle plus 90 points that sector straight up, so the
            // text drawn 0.32 * size above the centre lands inside it.
            canvas.rotate(start + sweep / 2 + 90, cx, cy);
            canvas.drawText(strs[i], cx, cy - size * 0.32f, textPaint);
            canvas.restore();
        }
    }
}
