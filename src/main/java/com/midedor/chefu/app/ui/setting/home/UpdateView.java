/*
 * Callbacks UpdatePresenter uses to report a check: onUpdate with the newer version and its URL,
 * or onLatest.
 */
package com.midedor.chefu.app.ui.setting.home;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;
import com.midedor.chefu.common.base.TokenFailView;

public interface UpdateView extends MvpView, LoadingView, TokenFailView {

    void onUpdate(String version, String url);

    void onLatest();
}
