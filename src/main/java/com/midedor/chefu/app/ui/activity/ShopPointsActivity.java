/*
 * Shows shops on a Baidu map around the user's position, filtered by a city code, a classification
 * code and a type code. The codes arrive in the launching intent and can be changed from three
 * dropdown panels. Each location fix and each filter pick clears the option lists and posts the
 * current codes and coordinates to the store list endpoint. The response replaces the map markers
 * and refills the option lists. A marker tap shows the shop's name and address, and tapping that
 * popup plans a route from the last fix to the shop and then opens the guide screen.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.StoreListBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.StoreCindition1Adapter;
import com.midedor.chefu.app.ui.adapter.StoreCindition2Adapter;
import com.midedor.chefu.app.ui.adapter.StoreCindition3Adapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class ShopPointsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ShopPointsActivity";
    BaiduMap mBaiduMap;

    MapView mMapView;

    GeoCoder geoCoder;

    LocationClient mLocClient;
    /**
     * The same instance is registered in initView and unregistered in onDestroy, so it must stay
     * this one object for the unregister to match.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    private TextView tv_select1,tv_select2,tv_select3;
    private LinearLayout ll_select1,ll_select2,ll_select3;
    /**
     * Option lists behind the three filter panels; they are filled only from store list responses
     * and emptied by clearList before each request.
     */
    private List<StoreListBean.CityListBean> condition1List = new ArrayList<>();
    private List<StoreListBean.ClassifyListBean> condition2List = new ArrayList<>();
    private List<StoreListBean.TypeListBean> condition3List = new ArrayList<>();
    private String cityName="";
    private String classifyName="";
    private String typeName="";

    /**
     * Coordinates of the latest fix, 0.0 until the first one arrives; they are sent with every
     * request and used as the navigation start point.
     */
    private double latitude , longitude;
    private boolean isFirstLoc = true;
    private StoreCindition1Adapter condition1Adapter;
    private StoreCindition2Adapter condition2Adapter;
    private StoreCindition3Adapter condition3Adapter;
    /**
     * Last parsed response; the marker click handler indexes its shop list, so it must describe
     * the markers currently on the map.
     */
    private StoreListBean bean;
    private LatLng point;
    private ProgressDialog dialog;
    /**
     * Shop points in response order, so index i matches shop i and the marker whose title is "i".
     */
    private List<LatLng> listPoints;
    private Marker marker1;
    /**
     * Filter codes sent with every request; they start from the intent and are replaced when the
     * user picks a panel entry.
     */
    private String condition1="";
    private String condition2="";
    private String condition3="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_points);
        Intent intent = getIntent();
        // Codes and display names come in pairs from the intent: the codes drive requests, the
        // names only set the panel labels.
        condition1 = intent.getStringExtra("cityCode");
        condition3 = intent.getStringExtra("typeCode");
        condition2 = intent.getStringExtra("classifyCode");

        LogUtil.showLog(TAG,"condition2:"+condition2);
        cityName = intent.getStringExtra("cityName");
        classifyName = intent.getStringExtra("classifyName");
        typeName = intent.getStringExtra("typeName");
        // Builds the UI and also starts location, whose first fix issues the first store request.
        initView();
    }

    private void initView() {
        // The spinner stays up until the first request finishes, because onAfter dismisses it
        // whatever the outcome; the isFinishing check keeps it from showing on an activity already
        // closing.
        dialog = new ProgressDialog(this);
        if (!isFinishing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在加载，请稍后...");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
        }
        setTextTitle(getString(R.string.map), true);

        tv_select1 = (TextView) findViewById(R.id.tv_select1);
        tv_select2 = (TextView) findViewById(R.id.tv_select2);
        tv_select3 = (TextView) findViewById(R.id.tv_select3);
        ll_select1 = (LinearLayout) findViewById(R.id.ll_select1);
        ll_select2 = (LinearLayout) findViewById(R.id.ll_select2);
        ll_select3 = (LinearLayout) findViewById(R.id.ll_select3);
        ll_select1.setOnClickListener(this);
        ll_select2.setOnClickListener(this);
        ll_select3.setOnClickListener(this);

        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        geoCoder = GeoCoder.newInstance();

        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes are requested in bd09ll so they match the map's coordinates and the BD09LL route
        // nodes built for navigation.
        option.setCoorType("bd09ll");

        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述

        option.setIsNeedLocationPoiList(true);//可选，设置是否需要周边poi信息

        option.setIgnoreKillProcess(false);
        //可选，设置是否在stop的时候杀死定位进程

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);

        mLocClient.setLocOption(option);
        // From here fixes are delivered to myListener, and each one triggers a store request.
        mLocClient.start();
        LogUtil.showLog(TAG, "++++++++++cityName:" + cityName);
        LogUtil.showLog(TAG, "---------classifyName:" + classifyName);
        LogUtil.showLog(TAG, "---------typeName:" + typeName);
        // A label is overwritten only when a name was passed; an empty name keeps the layout's
        // default text.
        if (!cityName.equals("")) {
        tv_select1.setText(cityName);
        }
        if (!classifyName.equals("")) {
            tv_select2.setText(classifyName);
        }
        if (!typeName.equals("")) {
        tv_select3.setText(typeName);
        }
        // A long press only recenters the map at zoom 18 on the pressed point; it does not load or
        // filter shops.
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {

            @Override
            public void onMapLongClick(LatLng latLng) {
                // 定义地图状态
                MapStatus maps = new MapStatus.Builder()
                        .target(latLng).zoom(18).build();
                // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                MapStatusUpdate m = MapStatusUpdateFactory.newMapStatus(maps);
                mBaiduMap.setMapStatus(m);
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            public boolean onMarkerClick(final Marker marker) {
                LogUtil.showLog(TAG,"MarkerClick");
                //创建InfoWindow展示的view
                View layout = LayoutInflater.from(ShopPointsActivity.this).inflate(R.layout.layout_pop,null);
                TextView txt = (TextView) layout.findViewById(R.id.tv);
                TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
                // The title is the marker's index set in addMyLocation: for the third shop the
                // title is "2", so shop list entry 2 and listPoints entry 2 are read.
                final int position = Integer.parseInt(marker.getTitle());
                tv_name.setText(bean.getShopList().get(position).getName());
                txt.setText(bean.getShopList().get(position).getAddress());

                // Reverse geocoding here only logs the shop's address; the popup text comes from
                // the response.
                myLatLng(listPoints.get(position));

                //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
                InfoWindow mInfoWindow = new InfoWindow(layout, listPoints.get(position), -150);
                //显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The start node reads latitude and longitude when the popup is tapped, so
                        // it uses the newest fix, not the one current at marker click.
                        BNRoutePlanNode sNode = new BNRoutePlanNode(longitude, latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                        BNRoutePlanNode eNode = new BNRoutePlanNode(listPoints.get(position).longitude, listPoints.get(position).latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                        if (sNode != null && eNode != null) {
                            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                            list.add(sNode);
                            list.add(eNode);
                            BaiduNaviManager.getInstance().launchNavigator(ShopPointsActivity.this, list, 1, true, new DemoRoutePlanListener(sNode));
                        }

                    }
                });
                return false;
            }
        });
    }

    private void addMyLocation() {

        List<OverlayOptions> overlays = new ArrayList<>();
        // A new list on each call restarts indices at 0, keeping them aligned with the titles
        // given to the new markers.
        listPoints= new ArrayList<>();
        int markerIndex = 0;
        for (StoreListBean.ShopListBean station : bean.getShopList()) {


            // Lat and lng arrive as strings; a value that is not a number throws
            // NumberFormatException, and no further markers are added for that response.
            point=new LatLng(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLng()));

            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.map_point);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            overlays.add(option);
            marker1 = (Marker) mBaiduMap.addOverlay(option);
            // The index stored as title is the only link from a clicked marker back to its shop
            // and point.
            marker1.setTitle(""+markerIndex);

            listPoints.add(point);
            markerIndex++;
        }

    }

    @Override
    protected void onPause() {
        // The map view must get the activity's pause and resume calls to pause and resume its own
        // rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        geoCoder.destroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // With mMapView null, any fix that still arrives returns early in onReceiveLocation.
        mMapView = null;
        super.onDestroy();
    }


    /**
     * 显示我的位置(经纬度转为文字)
     */
    private void myLatLng(final LatLng latLng) {
        // Each call starts one reverse-geocode request and replaces the geocoder's single result
        // listener.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // On failure a toast is shown, but only a null result stops here; a result
                // carrying an error still reaches the log line.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详情检索失败
                    ToastUitl.showToast("找不到该地址！,请查看网络连接",0);
                    if (reverseGeoCodeResult == null) {
                        return;
                    }
                }

                Log.i(TAG, "onGetGeoCodeResult: " + reverseGeoCodeResult.getAddress());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_select1:
                // The grid and popup used by all three panels are not declared here; because one
                // grid is shared, every open resets its column count, adapter and item listener to
                // the chosen panel.
                gridView.setNumColumns(1);
                condition1Adapter = new StoreCindition1Adapter(this, condition1List);
                gridView.setAdapter(condition1Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        LogUtil.showLog(TAG, "---------position:" + position);
                        // A pick updates this code and its label, then clears the option lists and
                        // refetches with all three current codes.
                        condition1 = condition1List.get(position).getCityCode();
                        tv_select1.setText(condition1List.get(position).getCityName());
                        clearList();
                        // Coordinates are sent as text; before any fix this gives "0.0" for both.
                        net_storeList(condition1, condition2, condition3, latitude + "", longitude + "");
                        popupWindow.dismiss();

                    }
                });

                showPopuptWindow(view, findViewById(R.id.view_shadow), tv_select1);
                break;
            case R.id.ll_select2:
                gridView.setNumColumns(1);
                condition2Adapter = new StoreCindition2Adapter(this, condition2List);
                gridView.setAdapter(condition2Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        LogUtil.showLog(TAG, "---------position:" + position);
                        // Same flow as the city panel, changing the classification code and label.
                        condition2 = condition2List.get(position).getClassifyCode();
                        tv_select2.setText(condition2List.get(position).getClassifyName());
                        clearList();
                        net_storeList(condition1, condition2, condition3, latitude + "", longitude + "");
                        popupWindow.dismiss();
                    }
                });

                showPopuptWindow(view, findViewById(R.id.view_shadow), tv_select1);
                break;
            case R.id.ll_select3:
                gridView.setNumColumns(1);
                condition3Adapter = new StoreCindition3Adapter(this, condition3List);
                gridView.setAdapter(condition3Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        LogUtil.showLog(TAG, "---------position:" + position);
                        // Same flow, changing the type code and label.
                        condition3 = condition3List.get(position).getTypeCode();
                        tv_select3.setText(condition3List.get(position).getTypeName());
                        clearList();
                        net_storeList(condition1, condition2, condition3, latitude + "", longitude + "");
                        popupWindow.dismiss();
                    }
                });

                showPopuptWindow(view, findViewById(R.id.view_shadow), tv_select1);
                break;
            default:
                break;
        }
    }


    public void net_storeList(String cityCode, String classifyCode, String typeCode, String lat, String lng) {

        LogUtil.showLog(TAG, "-----lat:" + lat + ";------lng:" + lng);
        LogUtil.showLog(TAG, "-----cityCode:" + cityCode + ";------typeCode:" + typeCode);

        // The token stored under "token" is sent as a header; the default of "" gives an empty
        // header when none is saved.
        RequestCall call = OkHttpUtils.post().url(Urls.storeListUrl).addHeader("token", "" + SPTools.get(this, "token", ""))
                .addParams("cityCode", cityCode)
                .addParams("typeCode", typeCode)
                .addParams("classifyCode", classifyCode)
                .addParams("lat", lat).addParams("lng", lng)
                .build();

        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ShopPointsActivity.this,e);
            }

            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {
                // Runs after each request whatever its result, which is how the initial spinner is
                // closed.
                dialog.dismiss();
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                // Only ret 1 is handled as success; any other value shows the server's message and
                // leaves the map as it was.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // When data is JSON null, nothing changes on the map, but the option lists
                    // stay empty because clearList ran before the request.
                    if (!response.getData().toString().equals("null")) {
                        bean = new Gson().fromJson(response.getData(), StoreListBean.class);
                        // Clearing removes every overlay, including an open popup, before new
                        // markers are added, so old markers cannot point to indices of the new
                        // response.
                        mBaiduMap.clear();
                        if (bean.getShopList() != null) {
                            LogUtil.showLog(TAG, "getShopList" + bean.getShopList().size());
                            addMyLocation();
                        }
                        if (bean.getCityList() != null) {
                            // Filter lists are appended to, not replaced; clearList must run
                            // before each request or options repeat.
                            condition1List.addAll(bean.getCityList());
                        }
                        if (bean.getClassifyList() != null) {
                            condition2List.addAll(bean.getClassifyList());
                        }
                        if (bean.getTypeList() != null) {
                            condition3List.addAll(bean.getTypeList());
                        }

                    }

                } else {
                    // The old markers and bean stay, but the option lists were already cleared
                    // before this request.
                    ToastUitl.showToast(ShopPointsActivity.this,response.getMessage());
                }

            }
        });


    }
    /**
     * Must run before each request, since responses append to these lists.
     */
    private void clearList() {
        condition1List.clear();
        condition2List.clear();
        condition3List.clear();
    }

    /**
     * 定位SDK监听函数
     */
    public  class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null map view means onDestroy has run, so the fix is dropped.
            if (location == null || mMapView == null) {
                return;
            }
            // Direction is fixed at 100 rather than read from the fix, so the location arrow
            // always points the same way.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Stored for requests and navigation before the request below reads them.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i(TAG, "onReceiveLocation: " + location.getLongitude() + ":" + location.getLatitude());
            if (!isFinishing()) {
                // Every fix, not only the first, empties the option lists and sends a new request
                // with the current codes.
                clearList();
                net_storeList(condition1, condition2, condition3, latitude + "", longitude + "");
            }
            // Updates the my-location layer enabled in initView.
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix centers the map at zoom 15, so later fixes keep any pan or zoom
            // the user made, including the zoom-18 long-press view.
            if (isFirstLoc) {
                isFirstLoc = false;
                //设置地图中心点为当前经纬度并设置缩放比例
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(15.0f);
                //给地图设置状态
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }

        /**
         * Empty, so hotspot messages are ignored.
         */
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    public  class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        /**
         * The route's start node, kept so the guide screen receives it once planning succeeds.
         */
        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // The start node goes to the guide screen under the key "routePlanNode" in the intent
            // extras.
            Intent intent = new Intent(ShopPointsActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("routePlanNode", mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        @Override
        public void onRoutePlanFailed() {
            // On failure the user stays on the map and can tap the popup again to retry.
            ToastUitl.showToast("算路失败,请重试",0);
        }
    }

}
