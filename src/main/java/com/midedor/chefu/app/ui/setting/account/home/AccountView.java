/*
 * Callbacks the presenter uses to report whether closing or opening the oil card payment password
 * succeeded, on top of the shared loading and error views.
 */
package com.midedor.chefu.app.ui.setting.account.home;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;

public interface AccountView extends MvpView, LoadingView {

    void onClosePasswd();

    void onClosePasswdFail();

    void onOpenPasswd();

    void onOpenPasswdFail();
}
