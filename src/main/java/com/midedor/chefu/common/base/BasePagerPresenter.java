/*
 * Tracks page position and the more-pages flag for presenters that load lists page by page.
 */
package com.midedor.chefu.common.base;

import com.midedor.chefu.common.ui.common.DataManager;

public abstract class BasePagerPresenter<V extends MvpView> extends BasePresenter<V> {
    volatile int pageNumber = 0;
    protected volatile boolean hasMore = true;
    protected final DataManager mDataManager;

    public BasePagerPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    public abstract void load(boolean isLoadMore);

    protected void clearData() {
        pageNumber = 0;
        this.hasMore = true;
    }

    /**
     * Post-increment returns the current page and then advances, so successive calls after
     * clearData give 0, 1, 2.
     */
    protected int getNextPageNumber() {
        return pageNumber++;
    }

    /**
     * Undoes one advance, never going below 0, and sets hasMore to false.
     */
    protected void reducePageNumber() {
        if (pageNumber > 0) {
            pageNumber = pageNumber - 1;
        }
        this.hasMore = false;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }
}
