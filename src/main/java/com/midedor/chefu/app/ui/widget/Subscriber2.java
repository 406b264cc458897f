/*
 * Routes RxJava results whose type is a BaseModule to an IBaseView. onNext reads the response's
 * ret code and either hands the response to the subclass's onSuccess, asks the view to show
 * another-login, or shows the response's message as a failure. A stream error goes to the view's
 * network-error display and then to onFailed, and completion closes the progress bar.
 */
package com.midedor.chefu.app.ui.widget;

import com.midedor.chefu.app.basemvp.BaseModule;
import com.midedor.chefu.app.basemvp.IBaseView;

import rx.Subscriber;

import timber.log.Timber;

public abstract class Subscriber2<T extends BaseModule> extends Subscriber<T> {

    IBaseView iView;

    public Subscriber2(IBaseView iView) {
        this.iView = iView;
    }


    public Subscriber2(Subscriber<?> subscriber, IBaseView iView) {
        super(subscriber);
        this.iView = iView;
    }


    public Subscriber2(Subscriber<?> subscriber, boolean shareSubscriptions, IBaseView iView) {
        super(subscriber, shareSubscriptions);
        this.iView = iView;
    }


    @Override
    public void onCompleted() {
        iView.closePrgressBar();
    }


    @Override
    public void onError(Throwable e) {
        iView.showNetError((Exception) e);
        Timber.i(iView.getClass().getSimpleName() + e.getMessage());
        onFailed();
    }


    @Override
    public void onNext(T response) {
        Timber.i("BaseModule:" + iView.getClass().getSimpleName() + response);
        // A null response is only logged, so neither onSuccess nor onFailed runs.
        if (response == null) {
            Timber.e("返回的json解析后的BaseBean为空！");
        }else {
            // ret: 1 = success, 3 = logged in elsewhere
            switch (response.getRet()) {
                case 1:
                    onSuccess(response);
                    break;
                case 3:
                    iView.showAnotherLogin();
                    break;
                default:
                    iView.showResFail(response.getMessage());
                    onFailed();
                    break;
            }
        }

    }

    public abstract void onSuccess(T response);


    /**
     * Does nothing by default; it is called after a stream error and after any ret other than 1 or
     * 3.
     */
    public void onFailed() {

    }

}
