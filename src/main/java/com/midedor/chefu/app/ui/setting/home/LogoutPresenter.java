/*
 * Logs the user out through the Repository while showing a loading state on a LogoutView. On a
 * successful response it overwrites the stored "token" preference via SPTools and then calls
 * onLogout. A failed response, or a thrown error, is turned into a message by ErrorMessageFactory
 * and passed to onError. Either way the loading indicator is hidden again.
 */
package com.midedor.chefu.app.ui.setting.home;

import android.app.Activity;

import com.midedor.chefu.app.tools.ErrorMessageFactory;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;

import javax.inject.Inject;

import timber.log.Timber;

public class LogoutPresenter extends BasePresenter<LogoutView> {

    final Repository mRepository;
    /**
     * Used only as the Context for SPTools when the stored token is overwritten.
     */
    final Activity mActivity;

    @Inject
    public LogoutPresenter(Repository repository, Activity activity) {
        this.mRepository = repository;
        this.mActivity = activity;
    }

    void logout() {
        // Loading is shown before the request starts, and both the response and error branches
        // hide it.
        mView.showLoading();

        addSubscription(mRepository.logout()
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(
                        response -> {
                            mView.hideLoading();
                            if (response.isSuccess()) {
                                // The token is overwritten before onLogout, so whatever the view
                                // does next already sees the replaced value.
                                SPTools.put(mActivity, "token", "");
                                mView.onLogout();
                            } else {
                                mView.onError(ErrorMessageFactory.create(response));
                            }
                        },
                        e -> {
                            // Thrown errors are logged, unlike failed responses, which only reach
                            // the view.
                            Timber.e(e);
                            mView.onError(ErrorMessageFactory.create(e));
                            mView.hideLoading();
                        }
                ));
    }

}
