/*
 * Callbacks the add-car presenter uses: the inherited loading and token-failure hooks, plus
 * onSuccess with the new car and its violation records.
 */
package com.midedor.chefu.peccancy.addCar;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;
import com.midedor.chefu.common.base.TokenFailView;
import com.midedor.chefu.data.domain.CarInfo;
import com.midedor.chefu.data.domain.PeccancyRecord;

import java.util.List;

public interface AddCarView extends MvpView, LoadingView, TokenFailView
{
    void onSuccess(CarInfo info, List<PeccancyRecord> records);
}
