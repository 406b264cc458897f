/*
 * Callbacks VerifyInfoPresenter uses; onLoad receives the stored name and card number.
 */
package com.midedor.chefu.app.ui.user.verify;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;
import com.midedor.chefu.common.base.TokenFailView;

public interface VerifyInfoView extends MvpView, LoadingView, TokenFailView {

    void onLoad(String name, String cardNum);

}
