/*
 * Shows the traffic-violation screen: onCreateView inflates the layout and initView wires an
 * add-car button, a header with car-detail and switch-car rows, and a pull-to-refresh grid filled
 * from getListData. Button and header clicks go to onClick, which picks the activity to start by
 * view id. onItemClick opens one activity for any grid item. Both refresh directions end at once
 * without reloading data.
 */
package com.midedor.chefu.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.CarPeccacyBean;
import com.midedor.chefu.app.tools.HeaderGridView;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.ui.activity.AddCarInfoActivity;
import com.midedor.chefu.app.ui.activity.CarDetailActivity;
import com.midedor.chefu.app.ui.activity.ChangeCarActivity;
import com.midedor.chefu.app.ui.activity.ChangeDrivingActivity;
import com.midedor.chefu.app.ui.adapter.CarPeccancyListAdepter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 查违章主界面
 */
public class CarPeccancyFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    /**
     * Root of the inflated layout; initView looks up every child through it, so it must be
     * assigned before initView runs.
     */
    private View mView;
    private Button btn_add_car;
    private HeaderGridView ls_carPeccancy;
    private LinearLayout ll_car_detail;//车辆详情
    private LinearLayout ll_change_car;//切换车辆
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mView = inflater.inflate(R.layout.fragment_car_peccancy,container, false);
        initView();
        return mView;
    }

    private void initView() {
        btn_add_car = (Button) mView.findViewById(R.id.btn_add_car);
        btn_add_car.setOnClickListener(this);
        LogUtil.showLog("1");
        ls_carPeccancy = (HeaderGridView) mView.findViewById(R.id.ls_carPeccancy);
        //添加头布局(车辆详情/切换车辆)
        View header = getActivity().getLayoutInflater().inflate(R.layout.layout_car_peccancy_header,ls_carPeccancy,false);
        ll_car_detail = (LinearLayout) header.findViewById(R.id.ll_car_detail);
        ll_car_detail.setOnClickListener(this);
        ll_change_car = (LinearLayout) header.findViewById(R.id.ll_change_car);
        ll_change_car.setOnClickListener(this);
        // The header was inflated against the grid only to get layout params, with attach false;
        // adding it here places the detail and switch-car rows above the items.
        ls_carPeccancy.addHeaderView(header);
        ls_carPeccancy.setOnItemClickListener(this);
        //设置上下拉
        ls_carPeccancy.setMode(PullToRefreshBase.Mode.BOTH);
        // Both callbacks call onRefreshComplete right away, so the pull indicator closes at once
        // and the list data is left unchanged.
        ls_carPeccancy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                    ls_carPeccancy.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                    Log.i("gson","onPullUpToRefresh");
                    ls_carPeccancy.onRefreshComplete();
            }
        });
        // A new list is built each time initView runs, which is once per view creation.
        CarPeccancyListAdepter carPeccancyListAdepter = new CarPeccancyListAdepter(getContext(),getListData());
        ls_carPeccancy.setAdapter(carPeccancyListAdepter);
        ls_carPeccancy.setOnItemClickListener(this);
    }

    private List<CarPeccacyBean> getListData() {
        List<CarPeccacyBean> list_carPeccacy = new ArrayList<>();
        // Builds four beans with identical literal text, so the grid always shows four matching
        // rows.
        for (int i = 0; i < 4; i++) {
            CarPeccacyBean carPeccacyBean = new CarPeccacyBean();
            carPeccacyBean.setPeccacyTime("setPeccacyInfo");
            carPeccacyBean.setPeccancyPosition("setPeccancyPosition");
            carPeccacyBean.setPeccancyResult("setPeccancyResult");
            list_carPeccacy.add(carPeccacyBean);
        }
        return list_carPeccacy;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three below fall through and do nothing; each case only starts an
        // activity and leaves this screen in place.
        switch (view.getId()) {
            case R.id.btn_add_car:
                //添加车辆
                startActivity(new Intent(getActivity(),AddCarInfoActivity.class));
                break;
            case R.id.ll_car_detail://车辆详情
                startActivity(new Intent(getActivity(),CarDetailActivity.class));
                break;
            case R.id.ll_change_car://切换车辆
                startActivity(new Intent(getActivity(),ChangeCarActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i and id l are ignored, so every item opens the same screen with no extras in
        // the intent.
        startActivity(new Intent(getActivity(),ChangeDrivingActivity.class));
    }
}
