/*
 * Gives MVP screens a common IBaseView that presenters report to: network errors, failure
 * messages, loading and login-elsewhere map to toasts, a spinner dialog and the shared login
 * dialog. The screen's ActivityComponent is built on first request and reused, with this activity
 * as the view its presenters receive.
 */
package com.midedor.chefu.app.basemvp;

import android.app.ProgressDialog;
import android.support.annotation.Nullable;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.tools.DialogUitl;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.base.BaseActivity;

/**
 * Base activity of the MVP screens: the toolbar helpers of BaseActivity, the screen as its own
 * IBaseView, and the Dagger component built on demand (the counterpart of MyFragment).
 */
public abstract class BaseActivity2 extends BaseActivity implements IBaseView {

    private ProgressDialog progressDialog;
    private ActivityComponent mActivityComponent;

    @Override
    public void showNetError(Exception e) {
        // The error is shown first and the spinner closed after it, so a failed request does not
        // leave the blocking spinner up.
        NetErrorTools.onError(this, e);
        closePrgressBar();
    }

    @Override
    public void showLoadingProgress() {
        // Returns early while a dialog is showing, so repeated calls keep a single spinner instead
        // of stacking them.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        // Back and outside touches cannot close it; it stays until closePrgressBar or showNetError
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    public void closePrgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showResFail(String msg) {
        ToastUitl.showToast(this, msg);
    }

    @Override
    public void showAnotherLogin() {
        String token = (String) SPTools.get(this, "token", "");
        // Only a user with a stored token sees the prompt, and the check on the static
        // DialogUitl.alert stops a second dialog while one is showing.
        if (!token.equals("")) {
            if (DialogUitl.alert == null || !DialogUitl.alert.isShowing()) {
                DialogUitl.showDialog(this);
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showUpData(@Nullable Object object) {

    }

    public ActivityComponent getActivityComponent() {
        // Built lazily once per activity; later calls return the same component and its
        // ServiceApi.
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).netModule(new NetModule()).build();
        }
        return mActivityComponent;
    }
}
