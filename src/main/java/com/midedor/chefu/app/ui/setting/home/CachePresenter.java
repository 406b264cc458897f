/*
 * Fetches the app's total cache size and clears the cache, each as a single-shot Observable run
 * through SchedulersCompat.applyExecutorSchedulers and registered with addSubscription. Results go
 * back to a CacheView: loadCacheSize reports the size through onSize, cleanCache reports through
 * onClean, and either failure sends a fixed error message to onError.
 */
package com.midedor.chefu.app.ui.setting.home;

import android.content.Context;

import com.midedor.chefu.app.tools.DataCleanManager;
import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;

import javax.inject.Inject;

import rx.Emitter;
import rx.Observable;

public class CachePresenter extends BasePresenter<CacheView> {

    /**
     * Context handed to DataCleanManager for both the size lookup and the clearing.
     */
    final Context mContext;

    @Inject
    public CachePresenter(Context context) {
        this.mContext = context;
    }

    void loadCacheSize() {
        // Emits exactly one size string and then completes, so the DROP backpressure mode has only
        // one item to deal with.
        Observable<String> observable = Observable.<String>create(emitter -> {
            try {
                emitter.onNext(DataCleanManager.getTotalCacheSize(mContext));
                emitter.onCompleted();
            } catch (Exception e) {
                // Any exception from the size lookup becomes an onError, so the view gets the
                // failure message instead of the lambda throwing.
                emitter.onError(e);
            }
        }, Emitter.BackpressureMode.DROP).compose(SchedulersCompat.applyExecutorSchedulers());

        addSubscription(observable.subscribe(mView::onSize,
                e -> mView.onError("获取缓存失败")));
    }

    void cleanCache() {
        addSubscription(
                Observable.<Integer>create(emitter -> {
                    DataCleanManager.clearAllCache(mContext);
                    // The value 1 only marks that clearAllCache returned; the subscriber ignores
                    // it and just calls onClean.
                    emitter.onNext(1);
                    emitter.onCompleted();
                }, Emitter.BackpressureMode.DROP)
                        .compose(SchedulersCompat.applyExecutorSchedulers())
                        .subscribe(
                                r -> mView.onClean(),
                                e -> mView.onError("清除缓存失败")
                        )
        );
    }
}
