/*
 * Callbacks ResetPasswdPresenter makes on its screen. onMessage means the SMS was sent, and
 * onUpdatePasswd means the new password was saved.
 */
package com.midedor.chefu.app.ui.setting.account.updatePassworld;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;

public interface ResetPasswdView extends MvpView, LoadingView{

    void onMessage();

    void onUpdatePasswd();

    void onTokenFail();
}
