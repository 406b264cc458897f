/*
 * Shows a list of partner fuel stations near the device and lets the user narrow it with three
 * dropdown filters and start route navigation to a station. initView starts a location client
 * whose listener keeps the latest latitude and longitude in fields. When the fragment becomes
 * visible, and when a filter is picked, the list is cleared and net_oilStation posts the current
 * filter ids and coordinates. The response appends stations, fills each filter's options once, and
 * hooks the adapter's go-here callback, which plans a route and opens the guide screen. The host
 * activity must be OilActivity, because several steps cast getActivity() to it.
 */
package com.midedor.chefu.app.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.CooperateSiteBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ScreenTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.activity.BNDemoGuideActivity;
import com.midedor.chefu.app.ui.activity.MainActivity;
import com.midedor.chefu.app.ui.activity.OilActivity;
import com.midedor.chefu.app.ui.adapter.Condition1Adapter;
import com.midedor.chefu.app.ui.adapter.Condition2Adapter;
import com.midedor.chefu.app.ui.adapter.Condition3Adapter;
import com.midedor.chefu.app.ui.adapter.CooperateSiteAdepter;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 合作门店 页面
 */
public class CooperateSiteFragment extends Fragment implements View.OnClickListener {
    private View mView;
    private ProgressDialog progressDialog;
    private ProgressDialog dialog;

    /**
     * Log tag for every LogUtil and Log call in this fragment except the onError message.
     */
    private String TAG = "CooperateSiteFragment";

    private List<CooperateSiteBean> list;

    //加油站列表控件
    private PullToRefreshListView list_cooperate_site;

    /**
     * 加油站列表
     */
    private List<CooperateSiteBean.OilStatiomListResponseBean> listData = new ArrayList<>();

    private CooperateSiteAdepter adapter;

    /**
     * Last parsed response; each successful reply replaces it.
     */
    private CooperateSiteBean bean;

    private CooperateSiteAdepter cooperateSiteAdepter;

    //筛选条件
    private TextView tv_select1, tv_select2, tv_select3;
    //单选布局
    private LinearLayout ll_select1, ll_select2, ll_select3;
    /**
     * Selected company, model and sort ids, sent as oilCompaniesId, oilModelId and oilFilterId;
     * empty until the user picks an entry, so early queries send empty parameters.
     */
    private String condition1 = "";
    private String condition2 = "";
    private String condition3 = "";

    //当前位置
    private double latitude;
    private double longitude;
    /**
     * Mirrors the last onHiddenChanged value; while true, network errors are not shown to the
     * user.
     */
    private boolean is_hidden;

    /**
     * Set to true by the host activity's back callback registered in initView.
     */
    private boolean isRestart = false;

    protected GridView gridView;
    protected View view_line;
    /**
     * One popup content view shared by all three dropdowns; each open swaps in a new adapter and
     * item listener on its grid.
     */
    protected View cView;
    /**
     * Replaced with a new PopupWindow on every open; item clicks dismiss whichever one is current.
     */
    protected PopupWindow popupWindow_title;
    private Condition1Adapter condition1Adapter;
    private Condition2Adapter condition2Adapter;
    private Condition3Adapter condition3Adapter;

    /**
     * Options for the three dropdowns, indexed by the grid position the user taps.
     */
    private List<CooperateSiteBean.OilCompanyResponseListBean> condition1List = new ArrayList<>();
    private List<CooperateSiteBean.OilModelResponseListBean> condition2List = new ArrayList<>();
    private List<CooperateSiteBean.OilSortResponseListBean> condition3List = new ArrayList<>();

    /**
     * Registered in initView and unregistered in onDestroyView, so each created view gets exactly
     * one registration.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView reads child views from mView, so mView must be assigned before it runs.
        mView = inflater.inflate(R.layout.fragment_cooperate_site, container, false);
        initView();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * 与地图相关的一些变量
     */
    LocationClient mLocClient;

    /**
     * Sets up location updates, the filter bar and the shared popup grid; runs on every
     * onCreateView, paired with the cleanup in onDestroyView.
     */
    private void initView() {
        progressDialog = new ProgressDialog(getActivity());
        // The application context is used so the client does not hold onto the activity.
        mLocClient = new LocationClient(getActivity().getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll asks for Baidu latitude/longitude coordinates, the same type the route nodes in
        // setData declare.
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setOpenGps(true);
        locationClientOption.setLocationNotify(true);
        locationClientOption.setIsNeedLocationDescribe(true);
        locationClientOption.setIsNeedLocationPoiList(true);
        locationClientOption.setIgnoreKillProcess(false);
        locationClientOption.SetIgnoreCacheException(false);
        locationClientOption.setEnableSimulateGps(false);
        mLocClient.setLocOption(locationClientOption);
        // Fixes arrive through myListener; until the first one, latitude and longitude stay 0.0.
        mLocClient.start();

        //下拉列表控件
        tv_select1 = (TextView) mView.findViewById(R.id.tv_select1);
        tv_select2 = (TextView) mView.findViewById(R.id.tv_select2);
        tv_select3 = (TextView) mView.findViewById(R.id.tv_select3);
        ll_select1 = (LinearLayout) mView.findViewById(R.id.ll_select1);
        ll_select2 = (LinearLayout) mView.findViewById(R.id.ll_select2);
        ll_select3 = (LinearLayout) mView.findViewById(R.id.ll_select3);
        ll_select1.setOnClickListener(this);
        ll_select2.setOnClickListener(this);
        ll_select3.setOnClickListener(this);

        // Inflated without a parent because it becomes the PopupWindow's content in
        // showPopuptWindow.
        cView = getActivity().getLayoutInflater().inflate(
                R.layout.layout_gridview, null);
        gridView = (GridView) cView.findViewById(R.id.gridView);
        view_line = (View) cView.findViewById(R.id.view_line);
        view_line.setVisibility(View.GONE);

        list_cooperate_site = (PullToRefreshListView) mView.findViewById(R.id.pullToRefreshListView);
        // Pull-to-refresh is turned off; the list is reloaded only by fresh queries, not by a pull
        // gesture.
        list_cooperate_site.setMode(PullToRefreshBase.Mode.DISABLED);
        ((OilActivity) getActivity()).setOnback(new OilActivity.OnBack() {
            @Override
            public void onBack() {
                // Only records the back event; nothing in this fragment reads the flag.
                isRestart = true;
            }
        });
    }

    /**
     * 获取网络数据
     */
    public void net_oilStation(String oilCompaniesId, String oilModelId, String oilFilterId, String lat,
                               String lng) {
        // Coordinates arrive as strings built by concatenating doubles, so a query before the
        // first location fix sends "0.0" for both lat and lng.
        LogUtil.showLog(TAG, "-----lat:" + lat + ";------lng:" + lng);
        // The token is read from SPTools with an empty-string default, so a missing token still
        // sends the header, with an empty value.
        RequestCall requestCall = OkHttpUtils.post()
                .url(Urls.oilStationListUrl)
                .addHeader("token", SPTools.get(getContext(), "token", "") + "")
                .addParams("oilCompaniesId", oilCompaniesId)
                .addParams("oilFilterId", oilFilterId)
                .addParams("oilModelId", oilModelId)
                .addParams("lat", lat)
                .addParams("lng", lng)
                .build();
        // onBefore and onAfter show and hide the host activity's progress indicator around the
        // request.
        requestCall.execute(new BaseCallBack(getActivity()) {
            @Override
            public void onBefore(Request request) {
                ((OilActivity) getActivity()).showProgress();
            }

            @Override
            public void onAfter() {
                OilActivity activity = (OilActivity) getActivity();
                // The fragment may already be detached when the reply lands, so getActivity() can
                // be null or finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.disMissProgress();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

                // Errors are shown only while the fragment is visible; the progress indicator is
                // hidden either way.
                if (!is_hidden) {
                    LogUtil.showLog("SpecialPackageFragment onError");
                    NetErrorTools.onError(getActivity(), e);
                }
                OilActivity activity = (OilActivity) getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.disMissProgress();
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                // A ret of 1 marks success; any other value shows the server's message as a toast.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // A JSON null payload prints as the text null, so the list and filters stay as
                    // they were.
                    if (response.getData().toString().equals("null")) {
                        return;
                    }
                    // Every section of the reply (stations, companies, models, sorts) is read from
                    // this one bean.
                    bean = new Gson().fromJson(response.getData(), CooperateSiteBean.class);
                    if (bean.getOilStatiomListResponse() != null) {
                        LogUtil.showLog(TAG, "getOilStatiomListResponse" + bean.getOilStatiomListResponse().size());
                        // Appends rather than replaces, so callers clear listData first with
                        // clearList to avoid duplicates.
                        listData.addAll(bean.getOilStatiomListResponse());

                        // The adapter wraps listData itself, so later replies only need
                        // notifyDataSetChanged.
                        if (adapter == null) {
                            adapter = new CooperateSiteAdepter(getContext(), listData);
                            list_cooperate_site.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        // Re-attaches the go-here handler after each reply that carries a station
                        // list.
                        setData();
                    }
                    //合作公司
                    List<CooperateSiteBean.OilCompanyResponseListBean> list = bean.getOilCompanyResponseList();
                    // The filter lists are filled only on the first response that carries entries;
                    // later queries never refresh the options or reset the labels to the first
                    // entry.
                    if (list != null && !list.isEmpty() && condition1List.size() == 0) {
                        condition1List.addAll(list);
                        tv_select1.setText(list.get(0).getOilCompaniesName());
                    }
                    //加油型号
                    if (bean.getOilModelResponseList() != null && !bean.getOilModelResponseList().isEmpty() && condition2List.size() == 0) {
                        condition2List.addAll(bean.getOilModelResponseList());
                        tv_select2.setText(condition2List.get(0).getOilModelName());
                    }
                    //排序条件
                    if (bean.getOilSortResponseList() != null && !bean.getOilSortResponseList().isEmpty() && condition3List.size() == 0) {
                        condition3List.addAll(bean.getOilSortResponseList());
                        tv_select3.setText(condition3List.get(0).getOilFilterName());
                    }


                } else {
                    // The toast text comes straight from the server response.
                    ToastUitl.showToast(getContext(), response.getMessage());
                }
            }
        });
    }

    /**
     * Wires the adapter's go-here click to Baidu route planning from the last known position to
     * the tapped station.
     */
    private void setData() {
        // 设置去这里
        adapter.setOnGoto(new CooperateSiteAdepter.OnGotoClick() {
            @Override
            public void setOnGoto(String name, final int position) {
                // This dialog is dismissed by DemoRoutePlanListener when planning fails or when it
                // jumps to the guide screen.
                progressDialog.setMessage("路线规划中...");
                progressDialog.show();

                // Start node is the device's last fix; both nodes are built with longitude first,
                // then latitude.
                BNRoutePlanNode sNode = new BNRoutePlanNode(longitude, latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                // Station coordinates are strings in the bean; Double.parseDouble throws
                // NumberFormatException if one is empty or not numeric.
                BNRoutePlanNode eNode = new BNRoutePlanNode(Double.parseDouble(listData.get(position).getLng()),
                        Double.parseDouble(listData.get(position).getLat()), "", null, BNRoutePlanNode.CoordinateType.BD09LL);

                Log.i(TAG, "point.longitude = " + Double.parseDouble(listData.get(position).getLng())
                        + "point.latitude = " + Double.parseDouble(listData.get(position).getLat()));

                if (sNode != null && eNode != null) {
                    List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                    list.add(sNode);
                    list.add(eNode);

                    // The outcome arrives on DemoRoutePlanListener, which keeps the start node for
                    // the guide screen.
                    BaiduNaviManager.getInstance().launchNavigator(getActivity(), list, 1, true,
                            new DemoRoutePlanListener(sNode));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregisters and stops the client started in initView, since a new one is created each
        // time the view is rebuilt.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the list is reloaded with the current filters and
        // the last known position.
        is_hidden = hidden;
        if (!hidden) {
            // Clearing first keeps the appending onResponse from stacking old and new results.
            clearList();
            net_oilStation(condition1, condition2, condition3, latitude + "", longitude + "");
        }
    }

    @Override
    public void onClick(View v) {
        // The three cases share one grid; each swaps in its own adapter and item listener before
        // opening the popup.
        switch (v.getId()) {
            case R.id.ll_select1:
                // 条件1
                gridView.setNumColumns(1);
                // Reads condition1List, which stays empty until a response has delivered company
                // options.
                condition1Adapter = new Condition1Adapter(getActivity(),
                        condition1List);
                gridView.setAdapter(condition1Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil.showLog(TAG, "---------position:"+position);
                        tv_select1.setText(condition1List.get(position)
                                .getOilCompaniesName());
                        // The company choice is also pushed to OilActivity along with its name.
                        condition1 = condition1List.get(position).getOilCompaniesId();
                        ((OilActivity) getActivity()).setOilCompaniesId(condition1);
                        ((OilActivity) getActivity()).setOilCompaniesName(condition1List.get(position)
                                .getOilCompaniesName());
                        // Clearing before the query keeps results from the old filter out of the
                        // list.
                        clearList();
                        net_oilStation(condition1, condition2, condition3, latitude + "", longitude + "");
                        // Dismissing triggers the popup's dismiss listener, which restores the
                        // down arrow and hides the shadow view.
                        popupWindow_title.dismiss();
                    }
                });
                showPopuptWindow(v, mView.findViewById(R.id.view_shadow), tv_select1);
                break;
            case R.id.ll_select2:
                // 条件2
                gridView.setNumColumns(1);
                condition2Adapter = new Condition2Adapter(getActivity(),
                        condition2List);
                gridView.setAdapter(condition2Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil.showLog(TAG, "---------position:"+position);
                        // The model choice is passed to OilActivity, like the company choice.
                        condition2 = condition2List.get(position).getOilModelId();
                        tv_select2.setText(condition2List.get(position)
                                .getOilModelName());
                        ((OilActivity) getActivity()).setOilModelId(condition2);
                        ((OilActivity) getActivity()).setOilModelName(condition2List.get(position)
                                .getOilModelName());
                        clearList();
                        net_oilStation(condition1, condition2, condition3, latitude + "", longitude + "");
                        popupWindow_title.dismiss();
                    }
                });
                showPopuptWindow(v, mView.findViewById(R.id.view_shadow), tv_select2);
                break;
            case R.id.ll_select3:
                // 条件3
                gridView.setNumColumns(1);
                condition3Adapter = new Condition3Adapter(getActivity(),
                        condition3List);
                gridView.setAdapter(condition3Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil.showLog(TAG, "---------position:"+position);
                        // The sort choice is kept only in this fragment; nothing is passed to
                        // OilActivity for it.
                        condition3 = condition3List.get(position).getOilFilterId();
                        tv_select3.setText(condition3List.get(position)
                                .getOilFilterName());
                        clearList();
                        net_oilStation(condition1, condition2, condition3, latitude + "", longitude + "");
                        popupWindow_title.dismiss();
                    }
                });

                showPopuptWindow(v, mView.findViewById(R.id.view_shadow), tv_select3);
                break;
            default:
                break;
        }
    }

    /**
     * Empties the shared station list and refreshes the adapter if one exists; safe to call before
     * any data has loaded.
     */
    public void clearList() {
        listData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void showPopuptWindow(final View view, final View bView, final TextView tv_select) {
        // Tapping the popup's background area closes it.
        LinearLayout ll_popbg = (LinearLayout) cView.findViewById(R.id.ll_popbg);
        ll_popbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_title.dismiss();
            }
        });
        // Popup is full width and 350 dp tall, converted to pixels by ScreenTools.dip2px;
        // focusable so it can receive back presses.
        popupWindow_title = new PopupWindow(cView, LinearLayout.LayoutParams.MATCH_PARENT, ScreenTools.dip2px(getActivity(), 350), true);
        popupWindow_title.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_title.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_title.setFocusable(true);
        // The touch interceptor returns false, so outside touches still reach the popup and
        // dismiss it.
        popupWindow_title.setOutsideTouchable(true);
        popupWindow_title.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用。这样点击外部区域无效
                return false;
            }
        });
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow_title.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), android.R.color.transparent));

        // Dismissal resets the arrow on the clicked label to point down and hides the shadow
        // overlay.
        popupWindow_title.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (tv_select != null) {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_select.setCompoundDrawables(null, null, drawable, null);
                }
                if (bView != null) bView.setVisibility(View.GONE);
            }
        });
        // Anchored below the clicked filter cell; the shadow and the up arrow are set only after
        // it is shown.
        popupWindow_title.showAsDropDown(view);
        if (bView != null) bView.setVisibility(View.VISIBLE);

        if (tv_select != null) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_select.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * Stores each non-null fix in latitude and longitude; queries and route plans read those
     * fields later.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();

                // These two fields are the only output used elsewhere; the built location data is
                // not passed on.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.i(TAG, "onReceiveLocation: " + location.getLongitude() + ":"
                        + location.getLatitude());
            }
        }

        @Override
        public void onConnectHotSpotMessage(String message, int status) {

        }
    }

    /**
     * 路线规划监听回调
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        /**
         * Start node of the planned route, handed to BNDemoGuideActivity as a serializable extra.
         */
        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // If an activity whose class name ends in BNDemoGuideActivity is already in
            // MainActivity.activityList, no second guide screen is opened and the method returns
            // before the dialog is dismissed.
            for (Activity ac : MainActivity.activityList) {

                if (ac.getClass().getName().endsWith("BNDemoGuideActivity")) {

                    return;
                }
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Starts the guide screen with the start node under the routePlanNode key.
            Intent intent = new Intent(getActivity(), BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("routePlanNode", (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        @Override
        public void onRoutePlanFailed() {
            // Shows a failure toast and closes the route-planning dialog so the user can tap
            // go-here again.
            ToastUitl.showToast("算路失败,请重试", 0);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
