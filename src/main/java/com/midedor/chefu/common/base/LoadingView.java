/*
 * Implemented by views that show and hide a loading indicator.
 */
package com.midedor.chefu.common.base;

public interface LoadingView {
    void showLoading();

    void hideLoading();
}
