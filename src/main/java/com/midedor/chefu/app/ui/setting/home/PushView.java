/*
 * Callbacks that tell the view whether push notifications ended up on or off.
 */
package com.midedor.chefu.app.ui.setting.home;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;

public interface PushView extends MvpView, LoadingView {

    void onPushOn();

    void onPushOff();
}
