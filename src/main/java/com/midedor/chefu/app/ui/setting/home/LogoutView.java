/*
 * View for a logout flow, with loading hooks from LoadingView and a callback for when logout
 * completes.
 */
package com.midedor.chefu.app.ui.setting.home;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;

public interface LogoutView extends MvpView, LoadingView {

    void onLogout();
}
