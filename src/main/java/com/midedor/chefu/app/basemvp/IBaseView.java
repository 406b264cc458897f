/*
 * Callbacks a view offers presenters: error, loading and failure display, re-login prompt, setup
 * hooks, and a nullable data update.
 */
package com.midedor.chefu.app.basemvp;

import android.support.annotation.Nullable;

public interface IBaseView {
    void showNetError(Exception e);
    void showLoadingProgress();
    void closePrgressBar();
    void showResFail(String msg);
    void showAnotherLogin();

    void initView();

    void initData();

    void showUpData(@Nullable Object object);
}
