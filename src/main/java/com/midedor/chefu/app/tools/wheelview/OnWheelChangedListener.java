/*
 * Callback contract reporting a wheel's value change from old to new.
 */
package com.midedor.chefu.app.tools.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
