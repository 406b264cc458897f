/*
 * Shows a paged list of stores near the device, filtered by city, classify and type codes. Startup
 * shows a spinner and starts Baidu location. Each location fix, until the activity is restarted,
 * clears the list and asks net_storeList for page 1 with the new coordinates. net_storeList posts
 * the filters, coordinates and page to Urls.storeListUrl; a response appends shops to listData,
 * refills the three filter lists and sets which pull directions are allowed, and requestSeq lets
 * only the latest request act. Filter popups and pull gestures reset or advance pageno and request
 * again, and the right title button passes the current filters to ShopPointsActivity.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.StoreListBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ScreenTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.StoreCindition1Adapter;
import com.midedor.chefu.app.ui.adapter.StoreCindition2Adapter;
import com.midedor.chefu.app.ui.adapter.StoreCindition3Adapter;
import com.midedor.chefu.app.ui.adapter.StoreListAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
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

public class StoreListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private String TAG = "StoreListActivity";
    /**
     * Spinner shown once in initView and dismissed in onAfter of any request, so the first request
     * to finish hides it.
     */
    private ProgressDialog dialog;
    /**
     * Created on the first response that carries a shop list; later responses add to listData and
     * only notify it.
     */
    private StoreListAdapter adapter;

    private TextView tv_select1, tv_select2, tv_select3;
    /**
     * Codes of the chosen city, classify and type; they start empty and are sent as cityCode,
     * classifyCode and typeCode on every request.
     */
    private String condition1 = "", condition2 = "", condition3 = "";

    private PullToRefreshListView pullToRefreshListView;

    /**
     * Shops shown so far, across all loaded pages; clearList empties it before a fresh first page.
     */
    private List<StoreListBean.ShopListBean> listData = new ArrayList<StoreListBean.ShopListBean>();
    private StoreListBean bean;
    /**
     * Filter choices from the latest response that carried them; clearList empties them as well.
     */
    private List<StoreListBean.CityListBean> condition1List = new ArrayList<StoreListBean.CityListBean>();
    private List<StoreListBean.ClassifyListBean> condition2List = new ArrayList<>();
    private List<StoreListBean.TypeListBean> condition3List = new ArrayList<>();
    private StoreCindition1Adapter condition1Adapter;
    private StoreCindition2Adapter condition2Adapter;
    private StoreCindition3Adapter condition3Adapter;
    /**
     * Display names of the chosen filters, forwarded to ShopPointsActivity together with their
     * codes.
     */
    private String cityName = "";
    private String classifyName = "";
    private String typeName = "";
    /**
     * 1-based page to request; pull-up increments it, while clearList and pull-down set it back to
     * 1.
     */
    private int pageno = 1;
    /**
     * Sent to the server as the page size and also used as the last-page threshold: a page with
     * fewer shops than this stops pull-up.
     */
    private int pagesize = 10;
    /**
     * Both stay 0.0 until the first location fix arrives.
     */
    private double latitude, longitude;
    /**
     * True when the pending request came from a pull-down or a first load; a pull-up sets it
     * false, so a failed request steps pageno back in onError.
     */
    private boolean isPullDown = true;
    /**
     * Set in onRestart and never cleared here, so once the activity comes back from being stopped,
     * location fixes only update the coordinates and no longer reload the list.
     */
    private boolean isRestart = false;
    /**
     * Number of the latest list request. Responses to earlier requests are ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        initView();
    }

    /**
     * Shows the loading dialog, starts location, sets up the title bar and wires the
     * pull-to-refresh list; the first list request comes from the location listener, not from
     * here.
     */
    private void initView() {
        //初始化加載框
        dialog = new ProgressDialog(this);
        if (!isFinishing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在加载，请稍后...");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
        }


        // 定位辅助类 LocationClient
        mLocClient = new LocationClient(getApplicationContext());
        // 设置监听，当地位结果时会在MyLocationListener中显示
        mLocClient.registerLocationListener(myListener);

        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式： 高精度/低功耗/仅设备
        option.setCoorType("bd09ll"); // 设置支持返回的坐标类型，，此处选择了百度经纬度坐标系bd09ll。
        option.setIsNeedAddress(true);// 设置是否需要省市区县的具体位置信息
        option.setOpenGps(true); // 设置是否获取GPS信息
        option.setLocationNotify(true); // 是否需要位置变化主动通知
        option.setIsNeedLocationDescribe(true);// 设置是否需要地位变化位置描述
        option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果
        option.setIgnoreKillProcess(false);// 设置是否在停止Search后销毁Search进程
        option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
        option.setEnableSimulateGps(false);// 设置是否需要过滤GPS仿真结果，默认需要
        mLocClient.setLocOption(option);
        // Fixes arrive at myListener; with setLocationNotify(true) more than one may arrive, and
        // each one before a restart reloads page 1.
        mLocClient.start(); // 调用此方法开始定位

        setTextTitle(getString(R.string.stores), true);
        setTextTitleLine(false);
        // Passes the current filter names and codes on; note the mapping cityCode from condition1,
        // classifyCode from condition2 and typeCode from condition3, with empty strings when
        // nothing was picked.
        setRightBtn(true, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.showLog(TAG, "classifyName:" + classifyName);
                Intent intent = new Intent();
                intent.putExtra("cityName", cityName);
                intent.putExtra("classifyName", classifyName);
                intent.putExtra("typeName", typeName);
                intent.putExtra("cityCode", condition1);
                intent.putExtra("typeCode", condition3);
                intent.putExtra("classifyCode", condition2);
                startActivity(intent.setClass(StoreListActivity.this, ShopPointsActivity.class));
            }
        });

        tv_select1 = (TextView) findViewById(R.id.tv_select1);
        tv_select2 = (TextView) findViewById(R.id.tv_select2);
        tv_select3 = (TextView) findViewById(R.id.tv_select3);

        // gridView is the shared grid for the three filter popups, padded by 6dp converted to
        // pixels; each popup switches it to one column in onClick.
        int padding = ScreenTools.dip2px(this, 6);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setNumColumns(3);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pulling stays off until the first response or error sets a mode, so no page request can run
        // before latitude and longitude are known.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshListView.setOnItemClickListener(this);
        // Pull-down reloads from page 1, while pull-up asks for the next page and clears
        // isPullDown so onError can undo the step. Example: after page 2 has loaded, a pull-up
        // requests page 3; if it fails, pageno drops back to 2.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogUtil.showLog(TAG, "下拉刷新的任务");
                isPullDown = true;
                // clearList already sets pageno to 1 and isPullDown to true, so the surrounding
                // lines repeat what it does.
                clearList();
                pageno = 1;
                net_storeList(condition1, condition2, condition3, "" + latitude, "" + longitude, "" + pageno, "" + pagesize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogUtil.showLog(TAG, "上拉加载更多的任务");
                isPullDown = false;
                pageno++;
                net_storeList(condition1, condition2, condition3, "" + latitude, "" + longitude, "" + pageno, "" + pagesize);
            }
        });
    }


    /**
     * Each case fills the shared gridView with one filter list and a click handler, then opens it
     * as a popup for the clicked row, passing the shadow view and the matching label.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select1:
                gridView.setNumColumns(1);
                condition1Adapter = new StoreCindition1Adapter(this, condition1List);
                gridView.setAdapter(condition1Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                        LogUtil.showLog(TAG, "---------position:" + position);
                        // Picking a city stores its name and code, empties the list (which resets
                        // pageno to 1) and requests the first page with the new filter before
                        // closing the popup.
                        tv_select1.setText(condition1List.get(position).getCityName());
                        cityName = condition1List.get(position).getCityName();
                        condition1 = condition1List.get(position).getCityCode();
                        clearList();
                        net_storeList(condition1, condition2, condition3, "" + latitude, "" + longitude, "" + pageno, "" + pagesize);
                        popupWindow.dismiss();
                    }
                });
                showPopuptWindow(v, findViewById(R.id.view_shadow), tv_select1);
                break;
            case R.id.ll_select2:
                gridView.setNumColumns(1);
                condition2Adapter = new StoreCindition2Adapter(this, condition2List);
                gridView.setAdapter(condition2Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                        LogUtil.showLog(TAG, "---------getClassifyCode:" + condition2List.get(position).getClassifyCode());
                        // Same flow as the city filter, storing the classify code and name.
                        condition2 = condition2List.get(position).getClassifyCode();
                        tv_select2.setText(condition2List.get(position).getClassifyName());
                        classifyName = condition2List.get(position).getClassifyName();
                        clearList();
                        net_storeList(condition1, condition2, condition3, "" + latitude, "" + longitude, "" + pageno, "" + pagesize);
                        popupWindow.dismiss();
                    }
                });
                showPopuptWindow(v, findViewById(R.id.view_shadow), tv_select2);
                break;
            case R.id.ll_select3:
                gridView.setNumColumns(1);
                condition3Adapter = new StoreCindition3Adapter(this, condition3List);
                gridView.setAdapter(condition3Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                        LogUtil.showLog(TAG, "---------getTypeCode:" + condition3List.get(position).getTypeCode());
                        // Same flow as the city filter, storing the type code and name.
                        condition3 = condition3List.get(position).getTypeCode();
                        tv_select3.setText(condition3List.get(position).getTypeName());
                        typeName = condition3List.get(position).getTypeName();
                        clearList();
                        net_storeList(condition1, condition2, condition3, "" + latitude, "" + longitude, "" + pageno, "" + pagesize);
                        popupWindow.dismiss();
                    }
                });
                showPopuptWindow(v, findViewById(R.id.view_shadow), tv_select3);
                break;
        }
    }


    /**
     * Every argument is posted as a string; callers build lat, lng, pageno and pagesize with "" +
     * value, so pageno 3 is sent as "3".
     */
    public void net_storeList(String cityCode, String classifyCode, String typeCode, String lat, String lng, String pageno, String pagesize) {
        LogUtil.showLog(TAG, "-----lat:" + lat + ";------lng:" + lng);
        LogUtil.showLog(TAG, "-----cityCode:" + cityCode + ";------typeCode:" + typeCode);
        LogUtil.showLog(TAG, "-----classifyCode:" + classifyCode + ";------pageno:" + pageno);
        RequestCall call = OkHttpUtils
                .post()
                .url(Urls.storeListUrl)
                .addHeader("token", SPTools.get(this, "token", "") + "")
                .addParams("cityCode", cityCode)
                .addParams("typeCode", typeCode)
                .addParams("classifyCode", classifyCode)
                .addParams("lat", lat)
                .addParams("lng", lng)
                .addParams("pageno", pageno)
                .addParams("pagesize", pagesize)
                .build();
        // Each request takes the next number, and its callbacks compare it with requestSeq so an
        // older, slower answer cannot append stale shops or change the mode. Example: a filter tap
        // sends request 4 while request 3 is pending; when 3 answers, 3 != 4 and it is dropped.
        final int seq = ++requestSeq;
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                if (seq != requestSeq) {
                    return;
                }
                // A failed pull-up undoes its pageno++ so the next pull-up asks for the same page
                // again.
                if (!isPullDown) {
                    StoreListActivity.this.pageno--;
                }
                pullToRefreshListView.onRefreshComplete();
                // If the very first load fails, pulling is still disabled; turning on pull-down
                // gives the user a way to retry.
                if (pullToRefreshListView.getMode() == PullToRefreshBase.Mode.DISABLED) {
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (!StoreListActivity.this.isFinishing()) {
                    NetErrorTools.onError(StoreListActivity.this, e);
                }
            }

            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {
                dialog.dismiss();
            }

            @Override
            public void onResponse(BaseBean response) {
                if (seq != requestSeq) {
                    return;
                }
                LogUtil.showLog(TAG, response.toString());
                // Only ret 1 counts as success; any other value shows the server message and
                // leaves only pull-down enabled.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());

                    // A data field that prints as null is skipped, leaving the list and mode as
                    // they were.
                    if (!response.getData().toString().equals("null")) {
                        bean = new Gson().fromJson(response.getData(), StoreListBean.class);
                        if (bean.getShopList() != null) {
                            LogUtil.showLog(TAG, "getShopList：" + bean.getShopList().size());
                            // Shops are appended, so a first page must follow clearList or earlier
                            // shops would stay in front of it.
                            listData.addAll(bean.getShopList());
                            if (adapter == null) {
                                adapter = new StoreListAdapter(StoreListActivity.this, listData);
                                pullToRefreshListView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // Each filter list is replaced only when the response includes it,
                            // otherwise it keeps its current contents.
                            if (bean.getCityList() != null) {
                                condition1List.clear();
                                condition1List.addAll(bean.getCityList());
                            }
                            if (bean.getClassifyList() != null) {
                                condition2List.clear();
                                condition2List.addAll(bean.getClassifyList());
                            }
                            if (bean.getTypeList() != null) {
                                condition3List.clear();
                                condition3List.addAll(bean.getTypeList());
                            }

                            // When the page is empty, only pull-down stays enabled. That stops
                            // further paging until the list is refreshed.
                            if (bean.getShopList().toString().equals("[]")) {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                            }

                            //判断是否全部加载成功了
                            if (bean.getShopList().size() < Integer.parseInt(pagesize)) {
                                pullToRefreshListView.onRefreshComplete();
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        } else {
                            LogUtil.showLog(TAG, "else");
                            // A success without a shop list also ends the refresh and allows only
                            // pull-down.
                            pullToRefreshListView.onRefreshComplete();
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }

                } else {
                    ToastUitl.showToast(StoreListActivity.this, response.getMessage());
                    pullToRefreshListView.onRefreshComplete();
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // From here on, location fixes stop reloading the list, so returning from another screen
        // keeps the loaded pages and chosen filters.
        isRestart = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping the client keeps further fixes from reaching this listener
        // after the activity is gone.
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        super.onDestroy();
    }

    /**
     * Also empties the three filter lists and notifies the shop adapter; the filter lists stay
     * empty until a response refills them.
     */
    private void clearList() {
        // A cleared list is loaded again from its first page.
        pageno = 1;
        isPullDown = true;
        listData.clear();
        condition1List.clear();
        condition2List.clear();
        condition3List.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The tapped position is one ahead of listData's index, so position - 1 picks the shop
        // whose id goes to StoreDetailActivity.
        LogUtil.showLog(TAG, "---position---" + position + listData.get(position - 1).getId());
        startActivity(new Intent(this, StoreDetailActivity.class).putExtra("id", listData.get(position - 1).getId()));
    }

    /************************************定位相关***********************************/

    LocationClient mLocClient;
    /**
     * Created with the activity, so it exists before initView registers it with the location
     * client.
     */
    public MyLocationListenner myListener = new MyLocationListenner();


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves latitude and longitude unchanged.
            if (location == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // Coordinates are stored before the reload so this request and later pulls send them.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i(TAG, "onReceiveLocation: " + location.getLongitude() + ":" + location.getLatitude());
            // Each fix before a restart clears the list and requests page 1 at the new position;
            // the isFinishing check keeps a late fix from starting a request.
            if (!isFinishing() && !isRestart) {
                clearList();
                net_storeList(condition1, condition2, condition3, "" + latitude, "" + longitude, "" + pageno, "" + pagesize);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

}
