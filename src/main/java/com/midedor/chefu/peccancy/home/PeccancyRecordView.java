/*
 * The two-argument onRecords carries fetched records together with a car holding recomputed
 * totals, and the one-argument form carries cached records alone.
 */
package com.midedor.chefu.peccancy.home;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;
import com.midedor.chefu.common.base.TokenFailView;
import com.midedor.chefu.data.domain.CarInfo;
import com.midedor.chefu.data.domain.PeccancyRecord;

import java.util.List;

public interface PeccancyRecordView extends MvpView, LoadingView, TokenFailView {

    void onRecords(CarInfo carInfo, List<PeccancyRecord> records);

    void onRecords(List<PeccancyRecord> records);


}
