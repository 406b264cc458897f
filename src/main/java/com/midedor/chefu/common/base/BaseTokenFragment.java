/*
 * Fragment base that adds a reusable loading dialog and shows a login prompt when onTokenFail is
 * called.
 */
package com.midedor.chefu.common.base;

import android.app.AlertDialog;

import com.midedor.chefu.common.R;
import com.midedor.chefu.common.util.ViewUtil;

public class BaseTokenFragment extends BaseFragment implements LoadingView, TokenFailView {

    AlertDialog mLoginDialog;

    @Override
    public void showLoading() {
        // The dialog is built once, on first use, and then reused; a call while it is already
        // showing does nothing.
        if (mLoginDialog == null) {
            mLoginDialog = ViewUtil.createProgressDialog(getActivity(), R.string.prompt_loading, false);
        }
        if (!mLoginDialog.isShowing()) {
            mLoginDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoginDialog != null && mLoginDialog.isShowing()) {
            mLoginDialog.dismiss();
        }
    }


    @Override
    public void onTokenFail() {
        // A new login dialog is built on each call.
        ViewUtil.createLoginDialog(getActivity()).show();
    }


}
