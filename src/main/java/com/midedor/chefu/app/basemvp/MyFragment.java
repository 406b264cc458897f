/*
 * Base fragment that implements the view callbacks for presenters. It reports network errors,
 * shows one non-cancelable spinner dialog at a time, toasts failure messages and raises a re-login
 * dialog, while the setup and data hooks are left empty for subclasses. getActivityComponent
 * lazily builds one ActivityComponent, passes this fragment to ActivityModule, and then reuses it.
 */
package com.midedor.chefu.app.basemvp;

import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.tools.DialogUitl;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;

public abstract class MyFragment extends Fragment implements  IBaseView{

    /**
     * The only dialog this fragment tracks; showLoadingProgress replaces it and closePrgressBar
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    private ActivityComponent mActivityComponent;

    /**
     * Hands the exception to NetErrorTools, then dismisses any spinner so an error does not leave
     * the screen blocked.
     */
    @Override
    public void showNetError(Exception e) {

        NetErrorTools.onError(getActivity(), e);
        closePrgressBar();
    }

    @Override
    public void showLoadingProgress() {
        showLoadingProgress(null);
    }

    /**
     * A null description falls back to the loading string resource; any other value, including an
     * empty string, is shown as given.
     */
    public void showLoadingProgress(@Nullable String discribe) {
        String message;
        if (discribe == null) message = getResources().getString(R.string.loading);
        else message = discribe;
        // Dismisses any earlier dialog before replacing the field, so closePrgressBar always
        // closes the one that is visible.
        closePrgressBar();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    public void closePrgressBar() {
        // The null check covers a close call before any dialog was created, and the isShowing
        // check skips a dialog that is already gone.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void showResFail(String msg) {
        ToastUitl.showToast(MyApp.getContext(), msg);
    }

    @Override
    public void showAnotherLogin() {
        // Reads the stored token with an empty-string default, so a missing token means no relogin
        // dialog is shown.
        String token = (String) SPTools.get(MyApp.getContext(), "token", "");
        if (!token.equals("")) {
            // The condition reduces to "no alert exists, or the shared alert is hidden", which
            // keeps repeated calls from stacking relogin dialogs.
            if ((DialogUitl.alert != null && !DialogUitl.alert.isShowing()) || DialogUitl.alert == null){
                DialogUitl.showDialog(getActivity());
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void showUpData(@Nullable Object object) {

    }

    /**
     * Lazy and unsynchronized: the first call builds the component with a new NetModule, and later
     * calls return that same instance, so injected objects share one ServiceApi.
     */
    public ActivityComponent getActivityComponent() {
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).netModule(new NetModule()).build();
        }
        return mActivityComponent;
    }

}
