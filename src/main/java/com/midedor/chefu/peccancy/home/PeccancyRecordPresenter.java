/*
 * Loads a car's violation records through the Repository and keeps each successful result in
 * memory, keyed by car id. Without refresh, a cached list goes straight to the view with no
 * request and no totals. Otherwise a request shows loading, caches the records, sums them into a
 * copy of the car and hands both to the view. removeCache drops one car's entry, so that car's
 * next load without refresh goes to the network.
 */
package com.midedor.chefu.peccancy.home;

import com.midedor.chefu.common.base.BasePresenter;
import com.midedor.chefu.common.util.SchedulersCompat;
import com.midedor.chefu.data.Repository;
import com.midedor.chefu.data.domain.CarInfo;
import com.midedor.chefu.data.domain.ImmutableCarInfo;
import com.midedor.chefu.data.domain.PeccancyRecord;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

final class PeccancyRecordPresenter extends BasePresenter<PeccancyRecordView> {

    final Repository mRepository;
    private final HashMap<String, List<PeccancyRecord>> mCache = new HashMap<>();

    @Inject
    PeccancyRecordPresenter(Repository mRepository) {
        this.mRepository = mRepository;
    }

    /**
     * A null car does nothing at all, not even showing loading.
     */
    void loadRecord(final CarInfo info, boolean refresh) {
        if (info != null) {
            if (!refresh) {
                List<PeccancyRecord> records = mCache.get(info.id());
                if (records != null) {
                    mView.onRecords(records);
                    return;
                }
            }
            mView.showLoading();
            addSubscription(mRepository.peccancyRecords(info.id()).compose(SchedulersCompat.applyExecutorSchedulers())
                    .subscribe(response -> {
                        mView.hideLoading();
                        if (response.isSuccess()) {
                            List<PeccancyRecord> records = response.data();
                            // add cache
                            updateCache(info, records);

                            // Example: two records with fines 100 and 50, scores 3 and 0 and
                            // untreated 1 and 1 give a car with fine 150, score 3 and untreated 2.
                            int fine = 0;
                            int score = 0;
                            int untreated = 0;
                            for (int i = 0; i < records.size(); i++) {
                                PeccancyRecord record = records.get(i);
                                fine += record.fine();
                                score += record.score();
                                untreated += record.untreated();
                            }
                            // Every other field is copied from the passed car; only the three
                            // totals are replaced.
                            CarInfo carInfo = ImmutableCarInfo.builder().from(info).score(score).fine(fine).untreated(untreated).build();
                            mView.onRecords(carInfo, records);
                        } else if (response.isTokenFail()) {
                            mView.onTokenFail();
                        } else {
                            mView.onError(response.message());
                        }
                    }, throwable -> {
                        Timber.e(throwable);
                        mView.hideLoading();
                        mView.onError(throwable.getMessage());
                    }));
        }
    }

    void updateCache(CarInfo info, List<PeccancyRecord> records) {
        mCache.put(info.id(), records);
    }

    void removeCache(CarInfo info) {
        mCache.remove(info.id());
    }
}
