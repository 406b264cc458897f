/*
 * Lets the user pick one of their cars and returns the choice to the caller. onCreate binds the
 * views and posts the token to the car-list endpoint. The response's data object holds a "list"
 * array, which Gson turns into MyCarsBean items for ChangeCarAdapter. Tapping a row puts owner
 * name, car id and plate number into an intent, sets result code 1001 and finishes. The add button
 * opens AddCarInfoActivity without waiting for a result, so returning does not reload the list.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.MyCarsBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.ChangeCarAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCarActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ChangeCarAdapter adapter;
    private PullToRefreshListView lv_change_car;
    private Button btn_add_car;
    private Context context = this;
    private String TAG = "ChangeCarActivity";
    /**
     * This stays null until a load succeeds; onItemClick reads it, so rows can be tapped only
     * after the adapter has been built from it.
     */
    private List<MyCarsBean> list;
    private TextView tv_none_prompt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_car);
        setTextTitle(getString(R.string.title_change_car), true);
        initView();
        net_query_carList();
    }

    private void initView() {
        lv_change_car = (PullToRefreshListView) findViewById(R.id.lv_change_car);
        lv_change_car.setOnItemClickListener(this);
        // Refresh gestures are off, so the list loads only once, in onCreate.
        lv_change_car.setMode(PullToRefreshBase.Mode.DISABLED);
        btn_add_car = (Button) findViewById(R.id.btn_add_car);
        btn_add_car.setOnClickListener(this);
        tv_none_prompt = (TextView) findViewById(R.id.tv_none_prompt);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_add_car:
                //添加车辆
                intent = new Intent(context, AddCarInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position runs one ahead of the data because the pull-to-refresh list counts a header
        // row; tapping the first car gives position 1, which reads index 0.
        intent.putExtra("ownerName", list.get(position - 1).getOwnerName());
        intent.putExtra("carId", list.get(position - 1).getCarId());
        intent.putExtra("plateNo", list.get(position - 1).getPlateNo());
        // The caller receives code 1001 and the three extras in its onActivityResult.
        setResult(1001, intent);
        finish();
    }

    public void net_query_carList() {
        LogUtil.showLog("net_query_carList");
        final String token = SPTools.get(context, "token", "") + "";
        Log.i(TAG, "url:" + Urls.carListUrl);

        RequestCall call = OkHttpUtils.post().url(Urls.carListUrl)
                .addHeader("token", token)
                .build();
        call.execute(new BaseCallBack(ChangeCarActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ChangeCarActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {

                    // Both a null data value and the text "null" count as having no cars.
                    if (null == response.getData() || response.getData().equals("null")) {
                        tv_none_prompt.setVisibility(View.VISIBLE);
                        lv_change_car.setVisibility(View.GONE);
                    } else {
                        // If the "list" key is missing, the JSONException is printed and listData
                        // stays "", which Gson turns into a null list.
                        String listData = "";
                        try {
                            listData = new JSONObject(response.getData()).get("list").toString();
                            Log.i(TAG, "listData:" + listData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        lv_change_car.setVisibility(View.VISIBLE);
                        tv_none_prompt.setVisibility(View.GONE);
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds MyCarsBean objects instead of maps.
                        list = new Gson().fromJson(listData, new TypeToken<List<MyCarsBean>>() {
                        }.getType());
                        adapter = new ChangeCarAdapter(context, list);
                        lv_change_car.setAdapter(adapter);
                    }
                } else {
                    LogUtil.showLog("else");
                    ToastUitl.showToast(context, response.getMessage());
                }

            }
        });
    }


}
