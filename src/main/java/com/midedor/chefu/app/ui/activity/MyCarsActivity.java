/*
 * Shows the signed-in user's cars in a list filled by the server, and lets the user open a car,
 * add one, delete one or pick the default car. Each server call is an OkHttp POST that carries the
 * stored token as a header. Replies arrive in BaseCallBack and are acted on only when ret is 1;
 * otherwise the server message is toasted. After each load the list field and the adapter are
 * replaced together, and the adapter built then is the one that routes delete and default taps
 * back to this activity. A delete removes the row locally by index, while returning from the
 * add-car screen clears and reloads the whole list.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.MyCarsBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.adapter.MyCarsAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的车辆列表页面
 * 包括添加车辆，删除车辆
 */
public class MyCarsActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyCarsAdapter.OnDefaultClick, MyCarsAdapter.OnDeleteClick, View.OnClickListener {
    private String TAG = "MyCarsActivity";
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Holds the cars from the last successful load and stays null until a reply with data arrives;
     * the delete path removes from it and then notifies the adapter.
     */
    private List<MyCarsBean> list;
    private MyCarsAdapter adapter;
    private TextView tv_add_car, add_car_none;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cars);
        initView();
    }

    private void initView() {
        setTextTitle(getResources().getString(R.string.my_cars), true);
        tv_add_car = findViewById(R.id.tv_add_car);
        tv_add_car.setOnClickListener(this);
        pullToRefreshListView = findViewById(R.id.pullToRefreshListView);
        // list is still null here, so this first adapter starts with no rows and has no delete or
        // default listener; it is replaced once the car list loads.
        adapter = new MyCarsAdapter(this, list);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnItemClickListener(this);
        // Pull-to-refresh is off, so the list is reloaded only through net_query_carList.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        add_car_none = findViewById(R.id.add_car_none);
        net_query_carList();
    }

    /**
     * 获取我的车辆列表
     * 请求头：token字段的值
     */
    public void net_query_carList() {
        LogUtil.showLog("net_query_carList");
        // Prefixing an empty string turns whatever SPTools returns into a String, so a missing
        // token is sent as the stored default.
        String token = "" + SPTools.get(this, "token", "");
        Log.i(TAG, "url:" + Urls.carListUrl);
        RequestCall call = OkHttpUtils.post()//
                .url(Urls.carListUrl)//
                .addHeader("token", token)
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                NetErrorTools.onError(MyCarsActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    // Data counts as empty both when it is null and when the server sends the text
                    // null; either case shows the no-cars view instead of the list.
                    if (response.getData() != null && !response.getData().equals("null")) {
                        String listData = "";
                        try {
                            // Only the list field of the data object is kept; if parsing fails,
                            // the exception is only printed and listData keeps its initial value.
                            listData = new JSONObject(response.getData()).get("list").toString();
                            Log.i(TAG, "listData:" + listData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pullToRefreshListView.setVisibility(View.VISIBLE);
                        add_car_none.setVisibility(View.GONE);
                        // The TypeToken subclass carries the generic List<MyCarsBean> type, which
                        // a plain class literal would lose, so Gson builds MyCarsBean objects from
                        // the JSON array.
                        list = new Gson().fromJson(listData, new TypeToken<List<MyCarsBean>>() {
                        }.getType());
                        // A new adapter is built for each load, and this is the only place the
                        // delete and default callbacks are set, so taps on its rows reach this
                        // activity only through an adapter created here.
                        adapter = new MyCarsAdapter(MyCarsActivity.this, list);
                        adapter.setOnIsDelete(MyCarsActivity.this);
                        adapter.setDefaultClick(MyCarsActivity.this);
                        pullToRefreshListView.setAdapter(adapter);
                    } else {
                        add_car_none.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    LogUtil.showLog("else");
                    ToastUitl.showToast(MyCarsActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 设置默认车辆
     * 请求头：token字段的值
     * 参数：carId、newCarId
     */
    public void net_default_car(String carId, String newCarId) {
        String token = "" + SPTools.get(this, "token", "");
        Log.i(TAG, " carId:" + carId + " newCarId:" + newCarId);
        Log.i(TAG, " url:" + Urls.carDefaultUrl);
        RequestCall call = OkHttpUtils.post()//
                .url(Urls.carDefaultUrl)//
                .addHeader("token", token)
                .addParams("carId", carId)
                .addParams("newCarId", newCarId)
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                NetErrorTools.onError(MyCarsActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    ToastUitl.showToast(MyCarsActivity.this, getString(R.string.set_defaultCar));
                    // The local list is not changed here, so notifyDataSetChanged only redraws the
                    // rows from the current list.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUitl.showToast(MyCarsActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 删除我的车辆
     * 请求头：token字段的值
     * 参数：carId
     */
    public void net_delete_car(String carId, final int position) {
        String token = "" + SPTools.get(this, "token", "");
        Log.i(TAG, "carId:" + carId);
        Log.i(TAG, "url:" + Urls.carRemoveUrl);
        RequestCall call = OkHttpUtils.post()//
                .url(Urls.carRemoveUrl)//
                .addHeader("token", token)
                .addParams("carId", carId)
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                NetErrorTools.onError(MyCarsActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    ToastUitl.showToast(MyCarsActivity.this, getString(R.string.delete_success));
                    // position was captured when the request was sent, so removing by that index
                    // assumes list still holds the same entries in the same order when the reply
                    // comes back.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUitl.showToast(MyCarsActivity.this, response.getMessage());
                }
            }
        });
    }

    @Override
    public void setDefaultClick(String carId, String newCardId) {
        // Both ids come from the adapter and are passed on unchanged as carId and newCarId.
        net_default_car(carId, newCardId);
    }

    @Override
    public void setOnIsDelete(final String id, final int position) {
        // Only the right button gets a listener here, and the delete request is sent only after it
        // is tapped.
        final Dialog dialog = ZUtils.createTwoBtnDiolog(this, getString(R.string.ensure_cancel));
        dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                net_delete_car(id, position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 跳转添加车辆页面
            case R.id.tv_add_car:
                Intent intent = new Intent(this, AddCarInfoActivity.class);
                // Request code 1 is the code onActivityResult matches to reload the list.
                startActivityForResult(intent, 1);
                break;
        }
    }

    // 接收从添加车辆页面返回的刷新信号
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The reload runs for any result code, so coming back without adding a car also
            // refetches the list.
            case 1:
                // list is null if no load has succeeded yet; otherwise clearing it empties the
                // screen while the new request is in flight.
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                net_query_carList();
                break;
        }
    }

    // listView点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position counts the pull-to-refresh header row at the top of the inner ListView, so the
        // first car tapped arrives as 1 and maps to list index 0.
        intent.putExtra("carId", list.get(position - 1).getCarId());
        startActivity(intent.setClass(this, CarDetailActivity.class));
    }
}
