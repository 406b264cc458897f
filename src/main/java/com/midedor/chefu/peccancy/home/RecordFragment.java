/*
 * Shows the user's cars as a row of snapping cards, with the peccancy records for the card in view
 * listed below, and passes user actions to two presenters. onCreate attaches both presenters after
 * injection, and onViewCreated wires the adapters, the snap helper and the refresh gesture before
 * asking for the car list. Results come back through the CarInfoView and PeccancyRecordView
 * callbacks, which fill the adapters and toggle the add-car tip. A new car arrives from the host
 * activity through addCar.
 */
package com.midedor.chefu.peccancy.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midedor.chefu.common.base.BaseTokenFragment;
import com.midedor.chefu.common.util.ViewUtil;
import com.midedor.chefu.data.domain.CarInfo;
import com.midedor.chefu.data.domain.PeccancyRecord;
import com.midedor.chefu.peccancy.di.ActivityComponent;
import com.midedor.chefu.peccany.R;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The host must be RecordsActivity, because the menu item and the tip both cast getActivity() to
 * it to open the add-car screen.
 */
public final class
RecordFragment
    extends BaseTokenFragment
    implements CarInfoView, PeccancyRecordView, RecordAdapter.OnImageClickListener, CarInfoAdapter.OnCarDeleteListener {

    /** Cards of car info. */
    RecyclerView mCards;
    /** Records of peccancy. */
    RecyclerView mRecords;
    /** Swipe refresh layout. */
    SwipeRefreshLayout mRefresh;
    /** Tip for add car. */
    TextView mAddCar;

    /** {@link AlertDialog} to show progress. */
    AlertDialog mProgressDialog;
    /** Card adapter. */
    @Inject
    CarInfoAdapter mCarInfoAdapter;
    /** Peccancy record adapter. */
    @Inject
    RecordAdapter mRecordAdapter;
    /** Presenter of car information. */
    @Inject
    CarInfoPresenter mCarInfoPresenter;
    /** Presenter of peccancy record information. */
    @Inject
    PeccancyRecordPresenter mRecordPresenter;
    /** The {@link PagerSnapHelperEx} of cards. */
    private PagerSnapHelperEx mPagerSnapHelperEx;

    public static RecordFragment newInstance() {
        return new RecordFragment();
    }

    /**
     * Injection has to come first, since the presenters are only set by inject and onAttach hands
     * them this fragment as their view; setHasOptionsMenu makes the add-car menu appear.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dagger
        getComponent(ActivityComponent.class).inject(this);
        mCarInfoPresenter.onAttach(this);
        mRecordPresenter.onAttach(this);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are only looked up here; their listeners and adapters are set in onViewCreated.
        View view = inflater.inflate(R.layout.peccancy_fragment_recordes, container, false);
        mCards = (RecyclerView) view.findViewById(R.id.cards);
        mRecords = (RecyclerView) view.findViewById(R.id.records);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mAddCar = (TextView) view.findViewById(R.id.addCar);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.peccancy_addcar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle;
        if (item.getItemId() == R.id.addCar) {

            ((RecordsActivity) getActivity()).addCar();
            handle = true;
        }
        else {

            handle = super.onOptionsItemSelected(item);
        }

        return handle;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set on delete listener.
        mCarInfoAdapter.setOnCarDeleteListener(this::onDelete);

        // Cards.
        LinearLayoutManager managerH = new LinearLayoutManager(getContext());
        // Horizontal layout plus the snap helper pages the cards one at a time, and the helper's
        // page listener and getCurrentPosition give the card index used below.
        managerH.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCards.setLayoutManager(managerH);
        mPagerSnapHelperEx = new PagerSnapHelperEx();
        mPagerSnapHelperEx.attachToRecyclerView(mCards);
        // Each page change replaces the records shown with the ones for the new card; false
        // selects the cache load, while the refresh handler passes true.
        mPagerSnapHelperEx.setPageChangeListener(position -> {
            // Load from cache with the card at the position.
            mRecordPresenter.loadRecord(mCarInfoAdapter.getCardInfo(position), false);
        });
        mRefresh.setOnRefreshListener(() -> {
            // Refresh the peccancy records.
            CarInfo carInfo = mCarInfoAdapter.getCardInfo(mPagerSnapHelperEx.getCurrentPosition());
            // A null card means there is nothing to reload, so the spinner is stopped here;
            // otherwise it keeps spinning until hideLoading.
            if (carInfo == null) {
                mRefresh.setRefreshing(false);
            }
            else {
                // Clear peccancy record window.
                mRecordAdapter.clear();
                mRecordPresenter.loadRecord(carInfo, true);
            }
        });
        mCards.setAdapter(mCarInfoAdapter);
        // Peccancy records.
        mRecords.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecords.setAdapter(mRecordAdapter);
        // Tip.
        mAddCar.setOnClickListener(v -> ((RecordsActivity) getActivity()).addCar());

        // Load car info.
        mCarInfoPresenter.carInfo();
    }

    @Override
    public void onDestroyView() {
        // Detaching here ties the presenters' link to this fragment to the lifetime of its view.
        super.onDestroyView();

        // Dagger
        mRecordPresenter.onDetach();
        mCarInfoPresenter.onDetach();
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused by later calls.
        if (mProgressDialog == null) {
            mProgressDialog = ViewUtil.createProgressDialog(getActivity(), R.string.prompt_loading, false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Also ends a pull-to-refresh, so one hideLoading call closes whichever indicator is
        // showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onCarsInfo(List<CarInfo> carInfo) {
        // An empty list only shows the add-car tip and leaves the adapter and snap helper
        // unchanged.
        if (carInfo.size() == 0) {
            // Add car.
            mAddCar.setVisibility(View.VISIBLE);
        }
        else {
            mCarInfoAdapter.setInfo(carInfo);
            // If has car, then load current car's records.
            mPagerSnapHelperEx.onAdd(1);
        }
    }

    @Override
    public void onDeleteInfo(CarInfo info) {
        // removeInfo returns the removed card's index so the snap helper can adjust its page; the
        // car's record cache is dropped, and the tip returns once no card is left.
        int position = mCarInfoAdapter.removeInfo(info);
        mPagerSnapHelperEx.onDelete(position);
        // Notify presenter remove record cache.
        mRecordPresenter.removeCache(info);

        if (mCarInfoAdapter.getItemCount() == 0) {
            mAddCar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecords(List<PeccancyRecord> records) {
        mRecordAdapter.setRecords(records);
    }

    /**
     * This variant also updates the card itself with the returned info.
     */
    @Override
    public void onRecords(CarInfo info, List<PeccancyRecord> records) {
        mCarInfoAdapter.updateInfo(info);
        mRecordAdapter.setRecords(records);
    }

    @Override
    public void onImageClick(String imageId) {
        // Image clicks are only logged.
        Timber.i(imageId);
    }

    @Override
    public void onDelete(CarInfo info) {
        // Deletion waits for confirmation: only the positive button asks the car presenter to
        // delete, and removing the card is left to the onDeleteInfo callback.
        new AlertDialog.Builder(getContext())
            .setTitle("是否删除车辆")
            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
            .setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                // Notify presenter delete.
                mCarInfoPresenter.deleteInfo(info);
            })
            .show();
    }

    /**
     * Called by parent activity when added a car from add car activity.
     *
     * @param info car information with peccancy records.
     */
    void addCar(CarInfo info, List<PeccancyRecord> records) {
        // Hide add car tip if visible.
        if (mAddCar.getVisibility() == View.VISIBLE) {
            mAddCar.setVisibility(View.GONE);
        }

        // addInfo returns where the new card was placed; the records go into the presenter cache
        // so a later page change back to this card can load them, then the list jumps to the card
        // and shows the passed records without a load.
        int position = mCarInfoAdapter.addInfo(info);
        // Notify presenter add cache.
        mRecordPresenter.updateCache(info, records);
        mPagerSnapHelperEx.onAdd(position);
        mCards.scrollToPosition(position);
        mRecordAdapter.clear();
        mRecordAdapter.setRecords(records);
    }
}
