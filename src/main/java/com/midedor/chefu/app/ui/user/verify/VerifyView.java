/*
 * Callbacks VerifyPresenter uses; onVerify signals an accepted certification.
 */
package com.midedor.chefu.app.ui.user.verify;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;
import com.midedor.chefu.common.base.TokenFailView;

public interface VerifyView extends MvpView, LoadingView, TokenFailView {

    void onVerify();

}
