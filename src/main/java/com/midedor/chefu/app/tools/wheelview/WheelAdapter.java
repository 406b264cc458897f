/*
 * Text item source for a wheel: count, item string, maximum length.
 */
package com.midedor.chefu.app.tools.wheelview;

public interface WheelAdapter {
    int getItemsCount();
    String getItem(int index);
    int getMaximumLength();
}
