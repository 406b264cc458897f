package com.midedor.chefu.common.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switching for the presenters' streams, used with compose().
 */
public class SchedulersCompat {

    private SchedulersCompat() {
    }

    /**
     * The work (the request, the disk) runs on the io scheduler and the results arrive on the
     * main thread, where the view is updated.
     */
    public static <T> Observable.Transformer<T, T> applyExecutorSchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
