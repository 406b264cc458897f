package com.midedor.chefu.common.base;

/**
 * Presenter bound to one view between onAttach and onDetach.
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * Set or attach the view to this presenter
     */
    void onAttach(V mvpView);

    /**
     * Detaches the view from this presenter.
     */
    void onDetach();
}
