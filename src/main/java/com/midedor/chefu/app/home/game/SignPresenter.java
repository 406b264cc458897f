/*
 * Presenter for the sign-in page. It sends the view fixed wheel labels and makes two server calls
 * through ServiceApi.sign, one to read today's sign-in state and one to sign in. Each call shows
 * loading when subscribed, does the request on an IO thread and delivers the result on the main
 * thread to a SignView callback.
 */
package com.midedor.chefu.app.home.game;

import android.support.annotation.Nullable;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.ui.widget.Subscriber2;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SignPresenter extends Presenter {
    /**
     * The view handed in as IBaseView must also implement this interface, or the constructor cast
     * fails.
     */
    interface SignView extends IBaseView {
        void setSign(int status);

        void signResult(int data);
    }

    private ServiceApi serviceApi;
    private SignView iView;

    @Inject
    public SignPresenter(ServiceApi serviceApi, IBaseView iView) {
        this.serviceApi = serviceApi;
        // The cast throws ClassCastException if the injected IBaseView is not a SignView;
        // SignActivity satisfies this.
        this.iView = (SignView) iView;
    }

    @Override
    public void upData(@Nullable String data) {
        // The labels are local and fixed; no server call is made, and the data parameter is not
        // read.
        String[] strs = {"000", "111", "222", "333", "444", "555", "666", "77"};
        iView.showUpData(strs);
    }


    public void isSign() {
        // The request itself is subscribed on Schedulers.io(). Because subscription passes through
        // the later subscribeOn(mainThread) first, the doOnSubscribe loading call runs on the main
        // thread, where view updates are allowed.
        serviceApi.sign("isSignedIn")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        iView.showLoadingProgress();
                    }
                })
                .cache()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<SignModule>(iView) {
                    @Override
                    public void onSuccess(SignModule bean) {
                        // The raw status from the server goes to the view, where only 1 means
                        // signed.
                        iView.setSign(bean.getData());
                    }
                });
    }


    public void doSign() {
        serviceApi.sign("signin")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        iView.showLoadingProgress();
                    }
                })
                .cache()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<SignModule>(iView) {
                    @Override
                    public void onSuccess(SignModule bean) {

                        // This passes the raw result on; SignActivity treats -1 as failure and any
                        // other value as success.
                        iView.signResult(bean.getData());
                    }
                });
    }
}
