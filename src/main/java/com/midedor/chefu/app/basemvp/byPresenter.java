/*
 * Lets a presenter bind a view of type V and release it.
 */
package com.midedor.chefu.app.basemvp;

public interface byPresenter<V extends IBaseView> {
    //绑定view  解绑view
    void attachView(V iHomeView);
    void detachView();

}
