/*
 * Shows one service station's details and starts turn-by-turn navigation to it. On creation it
 * opens a loading dialog, starts the Baidu location client and builds a one-column grid with a
 * header view. Each location fix stores the device coordinates and posts them with the station id
 * to the detail endpoint. The response fills the header (and, when the service list is empty, a
 * separate standalone header), stores the station coordinates and rebuilds the adapter. The
 * navigate button plans a route only after both a parsed response and a non-zero fix exist;
 * tapping the station name dials its phone.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.bumptech.glide.Glide;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.StoreDetailBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.HeaderGridView;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.ui.adapter.StoreDetailAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 站点详情页
 */
public class StoreDetailActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "StoreDetailActivity";
    /**
     * 导航
     */
    private Button btn_go;
    private HeaderGridView listView;
    private LinearLayout ll_store_header;
    /**
     * Backing list handed to each new StoreDetailAdapter; location fixes and successful responses
     * both clear it.
     */
    private List<StoreDetailBean.ServiceTypeResponseListBean> listData = new ArrayList<>();
    private StoreDetailAdapter adapter;
    /**
     * Stays null until a response with non-"null" data is parsed; onClick treats null as "not
     * loaded yet".
     */
    private StoreDetailBean bean;
    private ImageView iv_title;
    private TextView tv_store_name;
    private TextView tv_store_address;
    private TextView tv_distance;
    /**
     * Replaced in onCreate by the "id" intent extra, which is null when the extra is absent.
     */
    private String shopId = "";
    /**
     * The _noList views are filled only when the service list comes back empty, at which point
     * ll_store_header is made visible.
     */
    private ImageView iv_title_noList;
    private TextView tv_store_name_noList;
    private TextView tv_store_address_noList;
    private TextView tv_distance_noList;

    /**
     * Navigation destination parsed from the response's lng/lat strings; both stay 0.0 until a
     * response arrives.
     */
    private double goLng;
    private double goLat;
    /**
     * Initial loading spinner, dismissed in the onAfter of every request, so the first finished
     * request hides it.
     */
    private ProgressDialog dialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and the listener unregistered before the field is cleared, so no
        // callbacks arrive after destroy.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        myListener = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        shopId = getIntent().getStringExtra("id");
        initView();

    }

    private void initView() {
        // Only shown while the activity is not finishing, because showing a window for a finishing
        // activity can fail.
        dialog = new ProgressDialog(this);
        if (!isFinishing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在加载，请稍后...");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
        }
        // Title stays empty until a response sets it to the shop name.
        setTextTitle("", true);

        // Separate dialog for route planning, shared by onClick and DemoRoutePlanListener.
        progressDialog = new ProgressDialog(this);
        //声明LocationClient类
        mLocClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocClient.registerLocationListener(myListener);
        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备

        // bd09ll matches the BD09LL coordinate type given to both route nodes in onClick, so fixes
        // can be used as a start point without conversion.
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，

        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要

        option.setOpenGps(true);//可选，默认false,设置是否使用gps

        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”

        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到

        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个Service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集

        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

        mLocClient.setLocOption(option);
        // From here fixes reach myListener, and each one triggers net_storeDetail.
        mLocClient.start();

        btn_go = (Button) findViewById(R.id.btn_go);
        listView = (HeaderGridView) findViewById(R.id.listView);

        // Inflated against listView so its layout params resolve, but not attached; addHeaderView
        // attaches it.
        View header = getLayoutInflater().inflate(R.layout.layout_store_header, listView, false);
        listView.addHeaderView(header);
        // Pull-to-refresh is disabled; updates come only from location fixes.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.getRefreshableView().setNumColumns(1);
        iv_title = (ImageView) header.findViewById(R.id.iv_title);
        tv_store_name = (TextView) header.findViewById(R.id.tv_store_name);
        tv_store_name.setOnClickListener(this);
        tv_store_address = (TextView) header.findViewById(R.id.tv_store_address);
        tv_distance = (TextView) header.findViewById(R.id.tv_distance);


        ll_store_header = (LinearLayout) findViewById(R.id.ll_store_header);
        // Hidden until a response returns an empty service list.
        ll_store_header.setVisibility(View.GONE);
        iv_title_noList = (ImageView) findViewById(R.id.iv_title_noList);
        tv_store_name_noList = (TextView) findViewById(R.id.tv_store_name_noList);
        tv_store_name_noList.setOnClickListener(this);
        tv_store_address_noList = (TextView) findViewById(R.id.tv_store_address_noList);
        tv_distance_noList = (TextView) findViewById(R.id.tv_distance_noList);


        btn_go.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go:
                //开始导航
                if (bean == null || (latitude == 0 && longitude == 0)) {
                    // Shown while the station or the device position is missing; a fix at exactly
                    // 0,0 is treated as no fix.
                    ToastUitl.showToast("正在加载，请稍后...", Toast.LENGTH_SHORT);
                    break;
                }
                // 构建 导航参数
                BNRoutePlanNode sNode = new BNRoutePlanNode(longitude, latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                // The start node is the device position and the end node the station, both passed
                // longitude first.
                BNRoutePlanNode eNode = new BNRoutePlanNode(goLng, goLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                progressDialog.setMessage("路线规划中...");
                progressDialog.show();
                if (sNode != null && eNode != null) {
                    List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                    list.add(sNode);
                    list.add(eNode);
                    // The listener keeps the start node so it can be handed to the guide screen.
                    BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new DemoRoutePlanListener(sNode));
                }
                break;
            case R.id.tv_store_name_noList:
            case R.id.tv_store_name:
                // Ignored until a response has been parsed, since the phone number comes from
                // bean.
                if (bean != null) {
                    Utils2.testCallPhone(this, bean.getPhone());
                }
                break;
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Receives the result of launchNavigator: success opens the guide screen, failure shows a
     * toast; both paths dismiss the planning dialog.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // If a guide activity is already in MainActivity.activityList, returns early, so
            // repeated taps do not open a second guide screen; the planning dialog is left showing
            // in that case.
            for (Activity ac : MainActivity.activityList) {
                if (ac.getClass().getName().endsWith("BNDemoGuideActivity")) {
                    return;
                }
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Intent intent = new Intent(StoreDetailActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            // Passed as a Serializable extra under "routePlanNode".
            bundle.putSerializable("routePlanNode", mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        @Override
        public void onRoutePlanFailed() {
            ToastUitl.showToast("算路失败,请重试", Toast.LENGTH_SHORT);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    private boolean isRestart = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        isRestart = true;
    }

    private double latitude;
    private double longitude;

    /**
     * 站点详情网络请求
     */
    public void net_storeDetail(String shopId, String lat, String lng) {
        LogUtil.showLog(TAG, "shopId:" + shopId);
        LogUtil.showLog(TAG, "lat:" + lat + "lng" + lng);
        // Posts shopId, lat and lng as form fields, with the stored token as a header.
        RequestCall call = OkHttpUtils.post().url(Urls.storeDetailUrl)
                .addHeader("token", "" + SPTools.get(this, "token", ""))
                .addParams("shopId", shopId)
                .addParams("lat", lat)
                .addParams("lng", lng)
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                // Error handling is delegated to NetErrorTools.
                NetErrorTools.onError(StoreDetailActivity.this, e);
            }

            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {
                // Runs for every request; dismissing the already dismissed dialog on later fixes
                // is harmless.
                dialog.dismiss();
            }

            @Override
            public void onResponse(BaseBean response) {
                // A ret of 1 marks success; any other value shows the server's message instead.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, "response" + response.getData().toString());
                    // A JSON null payload prints as "null", so it leaves bean and the views
                    // unchanged.
                    if (!response.getData().toString().equals("null")) {
                        bean = new Gson().fromJson(response.getData(), StoreDetailBean.class);
                        tv_store_name.setText(bean.getShopName());
                        tv_store_address.setText(bean.getAddress());
                        tv_distance.setText(bean.getDistance());
                        // Double.parseDouble throws on a null or non-numeric string, so the
                        // station must send numeric coordinates.
                        goLng = Double.parseDouble(bean.getLng());
                        goLat = Double.parseDouble(bean.getLat());

                        setTextTitle(bean.getShopName(), true);
                        // Image loading is skipped once the activity is finishing.
                        if (!isFinishing()) {
                            LogUtil.showLog(TAG, "getPic:" + bean.getShopPic());
                            Glide.with(StoreDetailActivity.this).load(bean.getShopPic()).asBitmap().into(iv_title);
                        }
                        // A null list leaves the previous adapter in place.
                        if (bean.getServiceTypeResponseList() != null) {
                            // With no services, the standalone header repeats the same name,
                            // address, distance and image, and an empty adapter is still set
                            // below.
                            if (bean.getServiceTypeResponseList().size() == 0) {
                                ll_store_header.setVisibility(View.VISIBLE);
                                tv_store_name_noList.setText(bean.getShopName());
                                tv_store_address_noList.setText(bean.getAddress());
                                tv_distance_noList.setText(bean.getDistance());
                                goLng = Double.parseDouble(bean.getLng());
                                goLat = Double.parseDouble(bean.getLat());
                                if (!isFinishing()) {
                                    LogUtil.showLog(TAG, "getPic:" + bean.getShopPic());
                                    Glide.with(StoreDetailActivity.this).load(bean.getShopPic()).asBitmap().into(iv_title_noList);
                                }
                            }
                            listData.clear();
                            listData.addAll(bean.getServiceTypeResponseList());
                            // A fresh adapter is built on each response instead of notifying the
                            // old one.
                            adapter = new StoreDetailAdapter(StoreDetailActivity.this, listData);
                            listView.setAdapter(adapter);
                        }
                    }
                } else {
                    ToastUitl.showToast(StoreDetailActivity.this, response.getMessage());
                }
            }
        });
    }


    /**
     * Created in initView and stopped in onDestroy.
     */
    LocationClient mLocClient;
    /**
     * Created at construction, so it is non-null when initView registers it.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null) {
                // A null fix is ignored and earlier coordinates are kept.
                return;
            }

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Stored as the navigation start point. Until the first fix arrives both stay 0.0, and
            // the navigate button does not plan a route until then.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Logged longitude first, under the tag "gson".
            Log.i("gson", "onReceiveLocation: " + location.getLongitude() + ":" + location.getLatitude());
            if (!isFinishing()) {
                // Each location fix clears the list and re-requests the store, so the distance
                // follows the current position. The response also clears the list before its
                // addAll, so overlapping responses do not pile up duplicate services.
                listData.clear();
                // The doubles become strings by concatenation, e.g. a fix at 31.23, 121.47 sends
                // lat "31.23" and lng "121.47".
                net_storeDetail(shopId, "" + latitude, "" + longitude);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }
}
