/*
 * Callbacks SetPasswdPresenter makes on its screen, together with the loading and base view
 * methods.
 */
package com.midedor.chefu.app.ui.setting.account.setpasswd;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;

public interface SetPasswdView extends MvpView, LoadingView{

    void onSetPasswd();

    void onTokenFail();
}
