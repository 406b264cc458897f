/*
 * Sends the driver's answer to an enterprise invitation to the server and reports the result to
 * the view. doAccept and doRefuse both go through netRequest, with "join" or "reject". The
 * injected IBaseView is cast to InviteView, so the bound view must implement it or the constructor
 * throws ClassCastException.
 */
package com.midedor.chefu.app.home.enterprise_oil.invite;

import com.midedor.chefu.app.basemvp.BaseModule;
import com.midedor.chefu.app.basemvp.IBaseView;
import com.midedor.chefu.app.basemvp.Presenter;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.constant.Constant;
import com.midedor.chefu.app.ui.widget.Subscriber2;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class InvitePresenter extends Presenter {
    private ServiceApi serviceApi;
    private InviteView iView;

    @Inject
    public InvitePresenter(ServiceApi serviceApi,IBaseView iView) {
        this.serviceApi = serviceApi;
        this.iView= (InviteView) iView;
    }

    @Override
    public void upData(String str) {
    }

    public void doAccept(){
        netRequest(true,"join");
    }

    public void doRefuse(){
        //拒绝邀请
        netRequest(false,"reject");
    }


    /**
     * The request runs on an IO thread, while the loading indicator from doOnSubscribe and all
     * callbacks run on the main thread. isAccept is final so the anonymous subscriber can read it.
     */
    private void netRequest(final boolean isAccept,String id) {
        serviceApi.enterpriseInvite(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        iView.showLoadingProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<BaseModule>(iView) {
                    @Override
                    public void onSuccess(BaseModule bean) {
                        if (isAccept){
                            iView.accept(bean.getMessage());
                        }else if(!isAccept){
                            // Refusing sets the shared role to "0", the value TransferActivity
                            // sends to the promotional web page.
                            Constant.IDENTITY = "0";
                            iView.refuse();
                        }
                    }

                    @Override
                    public void onNext(BaseModule module) {
                        super.onNext(module);
                        // Any ret other than 1 reports acceptFail with the server message, for
                        // reject as well as join.
                        if (module.getRet() != 1) {
                            iView.acceptFail(module.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network and parsing errors also reach acceptFail, after Subscriber2 has
                        // handled them.
                        iView.acceptFail(e.getMessage());
                    }
                });
    }


    //接收邀请成功，拒绝邀请
    public interface InviteView extends IBaseView{
        void accept(String msg);

        void acceptFail(String msg);

        void refuse();

        void statment();
    }
}
