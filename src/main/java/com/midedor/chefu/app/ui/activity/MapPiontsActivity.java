/*
 * Shows a Baidu map centred on the device, finds nearby oil stations for the chosen company and
 * oil model, and lets the user navigate to one. Starting the location client in initView makes
 * every location fix call net_oilStation with the current filter ids and coordinates. Each
 * successful response replaces bean, clears the map and redraws the station markers through
 * addMyLocation. Each marker's title is an index shared by bean's station list and listPoints,
 * which the marker click handler uses for the info window and the route. The two filter selectors
 * re-query with the last known coordinates, and the lifecycle methods forward to MapView and
 * release the location client and geocoder.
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
import android.widget.Toast;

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
import com.midedor.chefu.app.bean.CooperateSiteBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.Condition1Adapter;
import com.midedor.chefu.app.ui.adapter.Condition2Adapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class MapPiontsActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG="MapPiontsActivity";

    MapView mMapView;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    private Marker marker1;
    private LatLng point;
    private TextView tv_select1;
    private TextView tv_select2;
    private LinearLayout ll_select1;
    private LinearLayout ll_select2;
    private GeoCoder geoCoder;
    /**
     * The same instance is registered in initView and unregistered in onDestroy, so it must not be
     * replaced while the activity lives.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Rebuilt by addMyLocation in station-list order, so index n here is the same station as index
     * n in bean and the marker titled n.
     */
    private List<LatLng> listPoints;

    /**
     * Last parsed station response; replaced on every successful request and read later by the
     * marker click handler.
     */
    private CooperateSiteBean bean;
    private ProgressDialog dialog;
    private Condition1Adapter condition1Adapter;
    private Condition2Adapter condition2Adapter;

    /**
     * Filled at most once each, from the first response that carries entries; they back the two
     * filter grids.
     */
    private List<CooperateSiteBean.OilCompanyResponseListBean> condition1List=new ArrayList<>();
    private List<CooperateSiteBean.OilModelResponseListBean> condition2List=new ArrayList<>();
    /**
     * Ids and names come from the launching intent; the names only decide the initial labels of
     * the two selectors.
     */
    private String oilCompaniesId="";
    private String oilModelId="";
    private String oilCompaniesName="";
    private String oilModelName="";
    /**
     * Current filter ids sent with every request; they start as the intent ids and change when the
     * user picks a grid entry.
     */
    private String condition1="";
    private String condition2="";

    /**
     * Last location fix; both stay 0.0 until the first fix, so a filter picked before that sends
     * "0.0" as lat and lng.
     */
    private double latitude,longitude;
    /**
     * Cleared on the first fix, so only that fix moves the camera.
     */
    private boolean isFirstLoc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_pionts);

        Intent intent=this.getIntent();
        oilCompaniesId=intent.getStringExtra("oilCompaniesId");
        oilCompaniesName=intent.getStringExtra("oilCompaniesName");
        oilModelId=intent.getStringExtra("oilModelId");
        oilModelName=intent.getStringExtra("oilModelName");
        condition1=oilCompaniesId;
        condition2=oilModelId;

        initView();
    }


    private void initView() {
        // Shown once here and dismissed in onAfter of any request, so the first finished request
        // hides it whether it succeeded or failed.
        dialog=new ProgressDialog(this);
        if (!this.isFinishing()){
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在加载，请稍后...");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
        }

        this.setTextTitle(getString(R.string.map),true);

        tv_select1 = (TextView) findViewById(R.id.tv_select1);
        tv_select2 = (TextView) findViewById(R.id.tv_select2);
        ll_select1 = (LinearLayout) findViewById(R.id.ll_select1);
        ll_select2 = (LinearLayout) findViewById(R.id.ll_select2);
        ll_select1.setOnClickListener(this);
        ll_select2.setOnClickListener(this);

        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);


        geoCoder = GeoCoder.newInstance();
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        mLocClient.registerLocationListener(myListener);
        // bd09ll matches the BD09LL coordinate type later given to the navigation nodes, so fixes
        // and station points share one coordinate system.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");

        option.setIsNeedAddress(true);
        option.setOpenGps(true);// 打开gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);// 获取位置描述
        option.setIsNeedLocationPoiList(true);// 可选，设置是否需要周边POI
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);// 可选，设置是否需要过滤GPS仿真结果
        mLocClient.setLocOption(option);
        // Starting the client begins the callbacks to MyLocationListenner, which in turn drive the
        // station requests.
        mLocClient.start();


        //长按事件
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // A long press only recentres the map on the pressed point at zoom 18; it adds no
                // marker and sends no request.
                MapStatus maps = new MapStatus.Builder().target(latLng).zoom(18).build();
                MapStatusUpdate m = MapStatusUpdateFactory.newMapStatus(maps);
                mBaiduMap.setMapStatus(m);

            }
        });

        //marker点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LogUtil.showLog(TAG,"MarkerClick");
                View layout = LayoutInflater.from(MapPiontsActivity.this).inflate(R.layout.layout_pop, null);
                TextView txt = (TextView) layout.findViewById(R.id.tv);
                TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
                // marker的标题保存的是加油站在列表中的下标
                int position=Integer.parseInt(marker.getTitle());
                // Safe to index bean here only because the markers on the map were created from
                // this same bean; a new response clears the map before drawing its own markers.
                tv_name.setText(bean.getOilStatiomListResponse().get(position).getOilStationName());
                txt.setText("￥ "+bean.getOilStatiomListResponse().get(position).getPrice());
                // Starts a reverse geocode of the station; its result is only logged and does not
                // affect the info window.
                myLatLng(listPoints.get(position));
                // The -150 vertical offset lifts the window above the marker icon instead of
                // covering it.
                InfoWindow mInfoWindow = new InfoWindow(layout, listPoints.get(position), -150);
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Tapping the info window plans a route from the last fix to this station;
                // position is captured from the click, so the route uses the station that opened
                // the window.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Longitude comes before latitude in the node constructor; a route planned
                        // before any fix starts at 0.0, 0.0.
                        BNRoutePlanNode sNode = new BNRoutePlanNode(longitude, latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                        BNRoutePlanNode eNode = new BNRoutePlanNode(listPoints.get(position).longitude, listPoints.get(position).latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                        if (sNode != null && eNode != null) {
                            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                            list.add(sNode);
                            list.add(eNode);
                            // The list order makes sNode the start and eNode the end; the listener
                            // keeps sNode and hands it to the guide screen.
                            BaiduNaviManager.getInstance().launchNavigator(MapPiontsActivity.this, list, 1, true, new DemoRoutePlanListener(sNode));

                        }
                    }
                });
                return false;
            }
        });

        // Comparing with equals needs the names to be non-null, so these extras are expected in
        // the launching intent.
        if (!oilCompaniesName.equals("")){
            tv_select1.setText(oilCompaniesName);
        }
        if (!oilModelName.equals("")) {
            tv_select2.setText(oilModelName);
        }

    }


    /**
     * Draws one marker per station in bean and rebuilds listPoints in the same order; the caller
     * clears the map first.
     */
    private void addMyLocation() {
        //添加加油站标记
        List<OverlayOptions> var = new ArrayList<>();
        listPoints = new ArrayList<>();
        int i = 0;
        for (CooperateSiteBean.OilStatiomListResponseBean opsdBean : bean.getOilStatiomListResponse()) {

            // Coordinates arrive as strings; a station with non-numeric lat or lng throws
            // NumberFormatException here and stops the loop.
            point = new LatLng(Double.parseDouble(opsdBean.getLat()), Double.parseDouble(opsdBean.getLng()));
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.map_point);

            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            var.add(option);
            // The cast holds because overlays built from MarkerOptions come back as Marker.
            marker1= (Marker) mBaiduMap.addOverlay(option);
            // The title stores the index as text, for example the third station gets "2", which
            // the click handler parses back.
            marker1.setTitle(i+"");
            listPoints.add(point);
            i++;
        }
    }


    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity唤醒时需调用MapView.onResume()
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
        // 释放地图资源
        mMapView.onDestroy();
        // Nulling the view is what the listener's guard checks, so a late fix after destruction is
        // ignored.
        mMapView = null;
        super.onDestroy();
    }


    private void myLatLng(LatLng latLng) {
        // Each call also replaces the result listener, so only the newest listener handles the
        // result.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUitl.showToast("找不到该地址！,请查看网络连接",Toast.LENGTH_SHORT);
                    // A result with an error still reaches the log line below; only a null result
                    // returns early.
                    if (reverseGeoCodeResult == null) {
                        return;
                    }
                }
                Log.i(TAG, "onGetGeoCodeResult: "+reverseGeoCodeResult.getAddress());
            }
        });
    }



    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Direction is fixed at 100 rather than taken from the fix; accuracy uses the fix
            // radius.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            latitude=location.getLatitude();
            longitude=location.getLongitude();
            Log.i(TAG, "onReceiveLocation: "+location.getLongitude()+":"+location.getLatitude());
            // Every fix, not only the first, re-sends the station query with the current filters,
            // so repeated updates keep refreshing the markers.
            if (!isFinishing()){
                clearList();
                // Coordinates are sent as decimal text, for example 39.9 becomes "39.9".
                net_oilStation(condition1,condition2,latitude+"",longitude+"");
            }
            // The map is centered at zoom 15 on the first fix only, so the later updates that
            // setLocationNotify asks for leave the user's pan and zoom alone.
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(15.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        @Override
        public void onConnectHotSpotMessage(String hotSpotMessage, int status) {

        }
    }

    private void clearList() {
    }

    @Override
    public void onClick(View view) {
        // Both selectors share one grid, so each click swaps in its own adapter and item listener
        // before the popup opens.
        switch (view.getId()){
            case R.id.ll_select1:
                gridView.setNumColumns(1);
                condition1Adapter=new Condition1Adapter(this,condition1List);
                gridView.setAdapter(condition1Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil.showLog(TAG,"---------position:"+position);
                        // A pick stores the new filter id, updates the label and re-queries at the
                        // last fix; the other filter keeps its value.
                        condition1=condition1List.get(position).getOilCompaniesId();
                        tv_select1.setText(condition1List.get(position).getOilCompaniesName());
                        net_oilStation(condition1,condition2,latitude+"",longitude+"");
                        popupWindow.dismiss();
                    }
                });
                showPopuptWindow(view, findViewById(R.id.view_shadow), tv_select1);
                break;
            case R.id.ll_select2:
                gridView.setNumColumns(1);
                condition2Adapter=new Condition2Adapter(this,condition2List);
                gridView.setAdapter(condition2Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil.showLog(TAG,"---------position:"+position);
                        // Same flow for the oil model filter, which updates condition2 and its
                        // label.
                        condition2=condition2List.get(position).getOilModelId();
                        tv_select2.setText(condition2List.get(position).getOilModelName());
                        net_oilStation(condition1,condition2,latitude+"",longitude+"");
                        popupWindow.dismiss();
                    }
                });
                showPopuptWindow(view, findViewById(R.id.view_shadow), tv_select1);
                break;
        }
    }


        /**
         * 查询附近加油站
         */
        public void net_oilStation(String oilCompaniesId, String oilModelId,String lat,String lng) {
            LogUtil.showLog(TAG,"-----lat:"+lat+";------lng:"+lng);
            LogUtil.showLog(TAG,"-----oilCompaniesId:"+oilCompaniesId+";------oilModelId:"+oilModelId);
            // The token header comes from shared preferences with an empty default; oilFilterId is
            // always sent empty.
            RequestCall call = OkHttpUtils.post().url(Urls.oilStationListUrl)
                    .addHeader("token", ""+ SPTools.get(this,"token",""))
                    .addParams("oilCompaniesId",oilCompaniesId)
                    .addParams("oilFilterId","")
                    .addParams("oilModelId",oilModelId)
                    .addParams("lat",lat)
                    .addParams("lng",lng)
                    .build();
            call.execute(new BaseCallBack(this) {
                @Override
                public void onError(Call call, Exception e) {
                    if (!isFinishing()){
                        NetErrorTools.onError(MapPiontsActivity.this,e);
                    }
                }

                @Override
                public void onBefore(Request request) {

                }

                @Override
                public void onAfter() {
                    // Runs after every request, success or error, which is what hides the loading
                    // dialog.
                    dialog.dismiss();
                }

                @Override
                public void onResponse(BaseBean response) {
                    LogUtil.showLog(TAG,response.toString());
                    // Only ret 1 counts as success; any other value shows the server message and
                    // leaves markers and lists as they were.
                    if (response.getRet() ==1){
                        LogUtil.showLog(TAG,response.getData().toString());

                        // A payload whose text is null is skipped, so an empty result keeps the
                        // previous markers on screen.
                        if (!response.getData().toString().equals("null")){
                            bean=new Gson().fromJson(response.getData(),CooperateSiteBean.class);
                            // Clearing removes the old markers and any open info window before
                            // redrawing, so no marker title can point past the new station list.
                            mBaiduMap.clear();
                            if (bean.getOilStatiomListResponse()!=null){
                                addMyLocation();
                            }
                            // The filter lists fill only once, on the first response that carries
                            // entries; later responses leave the choices unchanged.
                            if (bean.getOilCompanyResponseList()!=null&&!bean.getOilCompanyResponseList().isEmpty()&&condition1List.size()==0){
                                condition1List.addAll(bean.getOilCompanyResponseList());
                                // Without a filter passed in, the first entry's name is shown by
                                // default; it is only a label and does not change condition1.
                                if (oilCompaniesName.equals("")) tv_select1.setText(condition1List.get(0).getOilCompaniesName());

                            }
                            if (bean.getOilModelResponseList()!=null&&!bean.getOilModelResponseList().isEmpty()&&condition2List.size()==0){
                                condition2List.addAll(bean.getOilModelResponseList());
                                if (oilModelName.equals("")) tv_select2.setText(condition2List.get(0).getOilModelName());
                            }

                        }

                    }else {
                        ToastUitl.showToast(MapPiontsActivity.this,response.getMessage());
                    }
                }
            });
    }

    /**
     * 算路监听，算路成功后跳转到导航页面
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        /**
         * Holds the route's start node, which is the only node forwarded to the guide screen.
         */
        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // Opens the guide screen once route planning succeeds, passing the start node as a
            // serializable extra.
            Intent intent = new Intent(MapPiontsActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("routePlanNode", (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {
            // Shows a short toast on a failed route plan and stays on the map, so the user can tap
            // the info window again to retry.
            ToastUitl.showToast("算路失败,请重试",Toast.LENGTH_SHORT);

        }
    }


}
