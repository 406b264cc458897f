/*
 * Presenter for the prizes list. It keeps a ServiceApi and the list view, and narrows the injected
 * IBaseView to MyPrizesView.
 */
package com.midedor.chefu.app.home.game.prizes;

import android.support.annotation.Nullable;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;

import javax.inject.Inject;

public class MyPrizesPresenter extends Presenter {

    ServiceApi serviceApi;
    MyPrizesView iView;

    @Inject
    public MyPrizesPresenter(ServiceApi serviceApi,IBaseView iView){
        this.serviceApi = serviceApi;
        // Throws ClassCastException if the view that is supplied does not implement MyPrizesView.
        this.iView = (MyPrizesView) iView;
    }

    @Override
    public void upData(@Nullable String status) {
    }

    interface MyPrizesView extends IBaseView {
    }
}
