/*
 * Callback contract reporting which item index of a wheel was clicked.
 */
package com.midedor.chefu.app.tools.wheelview;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
