/*
 * Presenter for the prize detail screen. It holds the ServiceApi and the view it reports to, which
 * is injected as IBaseView and narrowed to PrizesDetailView.
 */
package com.midedor.chefu.app.home.game.detail;

import android.support.annotation.Nullable;

import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;

import javax.inject.Inject;

public class PrizesDetailPresenter extends Presenter {

    ServiceApi serviceApi;
    PrizesDetailView iView;


    @Inject
    public PrizesDetailPresenter(ServiceApi serviceApi,IBaseView iView){
        this.serviceApi = serviceApi;
        // The cast throws ClassCastException if the IBaseView that is supplied does not implement
        // PrizesDetailView.
        this.iView = (PrizesDetailView) iView;
    }

    @Override
    public void upData(@Nullable String status) {

    }

    interface PrizesDetailView extends IBaseView {
    }
}
