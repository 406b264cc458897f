/*
 * Callback pair signalling when wheel scrolling starts and when it finishes.
 */
package com.midedor.chefu.app.tools.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
