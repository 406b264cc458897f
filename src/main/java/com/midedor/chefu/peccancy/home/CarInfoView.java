/*
 * Extends the loading and token-failure view contracts with callbacks for a loaded car list and
 * for a car whose deletion succeeded.
 */
package com.midedor.chefu.peccancy.home;

import com.midedor.chefu.common.base.LoadingView;
import com.midedor.chefu.common.base.MvpView;
import com.midedor.chefu.common.base.TokenFailView;
import com.midedor.chefu.data.domain.CarInfo;

import java.util.List;

public interface CarInfoView extends MvpView, LoadingView, TokenFailView {

    void onCarsInfo(List<CarInfo> carInfo);

    void onDeleteInfo(CarInfo carInfo);

}
