/*
 * Shows a list of driving records and starts other screens from it: a tap on any row opens
 * DrivingDetailActivity, and the add button opens AddDrivingActivity. The rows are built locally
 * by getListData, with no network request.
 */
package com.midedor.chefu.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.SearchPaccancyBean;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.ui.activity.AddDrivingActivity;
import com.midedor.chefu.app.ui.activity.DrivingDetailActivity;
import com.midedor.chefu.app.ui.adapter.SearchPaccancyListAdepter;

import java.util.ArrayList;
import java.util.List;

public class PeccancySearchFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView ls_searchPaccancy;
    private Button btn_add_driving;
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_peccancy_search, container, false);
        initView();
        return mView;
    }

    private void initView() {
        LogUtil.showLog("3");
        ls_searchPaccancy = mView.findViewById(R.id.list_paccancy_search);
        // The adapter gets its list once here; nothing in this fragment updates it later.
        SearchPaccancyListAdepter searchPaccancyListAdepter = new SearchPaccancyListAdepter(getContext(), getListData());
        ls_searchPaccancy.setAdapter(searchPaccancyListAdepter);
        ls_searchPaccancy.setOnItemClickListener(this);
        btn_add_driving = mView.findViewById(R.id.btn_add_driving);
        btn_add_driving.setOnClickListener(this);
    }

    /**
     * Returns four beans whose name, card id and date text are all identical fixed values; the
     * loop bound sets the count.
     */
    private List<SearchPaccancyBean> getListData() {
        List<SearchPaccancyBean> list_searchPeccancy = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            SearchPaccancyBean searchPaccancyBean = new SearchPaccancyBean();
            searchPaccancyBean.setDriverName("张三");
            searchPaccancyBean.setDriverCardID("000000199****00000");
            searchPaccancyBean.setDate("2012年4月20日 － 2018年4月20日");
            list_searchPeccancy.add(searchPaccancyBean);
        }
        return list_searchPeccancy;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position is ignored, so every row opens the same activity with no extras.
        startActivity(new Intent(getActivity(), DrivingDetailActivity.class));
    }

    @Override
    public void onClick(View view) {
        // Only btn_add_driving registers this listener, so the view id is not checked.
        startActivity(new Intent(getContext(), AddDrivingActivity.class));
    }

}
