/*
 * View that receives the password status integer, along with loading and token-failure hooks from
 * its parent interfaces.
 */
package com.midedor.chefu.app.ui.setting.home;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;
import com.midedor.chefu.common.base.TokenFailView;

public interface OilPasswdView extends MvpView, LoadingView, TokenFailView {

    void onOilPasswd(int status);

}
