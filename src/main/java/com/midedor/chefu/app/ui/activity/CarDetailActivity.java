/*
 * Shows the details of one vehicle. onCreate inflates the layout and binds the eleven text fields
 * through initView. Only when the launching intent carries a "carId" extra does it post that id,
 * with the stored token, to the car-detail endpoint. The callback opens a progress dialog before
 * the request and closes it on error or response. When ret is 1 it parses the data payload into a
 * CarDetailBean and copies its fields into the views.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.CarDetailBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Request;

public class CarDetailActivity extends BaseActivity{
    private String TAG = "CarDetailActivity";
    /**
     * These label views are bound in initView and written only in the success branch of
     * net_query_carList.
     */
    private TextView tv_car_type, tv_plate_num, tv_use_type, tv_factory_plate, tv_displacemen,
            tv_car_vin, tv_engin_num, tv_first_regist_date, tv_apptoved_num,
            tv_owner_name, tv_owner_card;
    /**
     * A new dialog is made in onBefore for each request, and the error and response handlers
     * dismiss it; it stays null until the first request starts.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        initView();
        // When the extra is absent, no request is made and the fields keep their layout text.
        if (getIntent().getStringExtra("carId") != null) {
            String carId = getIntent().getStringExtra("carId");
            net_query_carList(carId);
        }


    }

    /**
     * This must run after setContentView, because findViewById searches the inflated layout;
     * otherwise the views stay null and the response handler would throw.
     */
    private void initView() {
        setTextTitle(getString(R.string.carDetail), true);
        tv_car_type = (TextView) findViewById(R.id.tv_car_type);
        tv_plate_num = (TextView) findViewById(R.id.tv_plate_num);
        tv_use_type = (TextView) findViewById(R.id.tv_use_type);
        tv_factory_plate = (TextView) findViewById(R.id.tv_factory_plate);
        tv_displacemen = (TextView) findViewById(R.id.tv_displacemen);
        tv_car_vin = (TextView) findViewById(R.id.tv_car_vin);
        tv_engin_num = (TextView) findViewById(R.id.tv_engin_num);
        tv_first_regist_date = (TextView) findViewById(R.id.tv_first_regist_date);
        tv_apptoved_num = (TextView) findViewById(R.id.tv_apptoved_num);
        tv_owner_name = (TextView) findViewById(R.id.tv_owner_name);
        tv_owner_card = (TextView) findViewById(R.id.tv_owner_card);
    }


    public void net_query_carList(String carId) {
        // The token comes from shared preferences with an empty default; appending "" turns the
        // returned Object into a String.
        String token = SPTools.get(this, "token", "") + "";
        Log.i(TAG, "carId:" + carId);
        Log.i(TAG, "url:" + Urls.carDetailUrl);
        RequestCall call = OkHttpUtils.post().url(Urls.carDetailUrl)
                .addHeader("token", token)
                .addParams("carId", carId)
                .build();

        // BaseCallBack delivers a BaseBean whose ret field is 1 on success.
        call.execute(new BaseCallBack(CarDetailActivity.this) {
            @Override
            public void onBefore(Request request) {
                progressDialog = new ProgressDialog(CarDetailActivity.this);
                progressDialog.setMessage(getString(R.string.progress));
                progressDialog.show();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(Call call, Exception e) {
                // The null check comes first because the dialog only exists once onBefore has run.
                if (progressDialog != null)
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                NetErrorTools.onError(CarDetailActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    if (progressDialog != null)
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                    // The data payload is JSON text that Gson maps onto CarDetailBean.
                    CarDetailBean bean = new Gson().fromJson(response.getData(), CarDetailBean.class);
                    // Car type code "01" selects the small-car label; any other code, including an
                    // empty one, selects the large-car label; a null carType would throw here.
                    if (bean.getCarType().equals("01")) {
                        tv_car_type.setText("小型车");
                    } else {
                        tv_car_type.setText("大型车");
                    }
                    tv_plate_num.setText(bean.getPlateNo());
                    tv_use_type.setText(bean.getUsetype());
                    tv_factory_plate.setText(bean.getFactoryPlate());
                    // The displacement is shown with "L" appended, so a value of 1.6 becomes
                    // "1.6L".
                    tv_displacemen.setText(bean.getDisplacement() + "L");
                    tv_car_vin.setText(bean.getCarVin());
                    tv_engin_num.setText(bean.getEngineNo());
                    tv_first_regist_date.setText(bean.getRecordDate());
                    tv_apptoved_num.setText(bean.getApprovedNumber());
                    tv_owner_name.setText(bean.getOwnername());
                    tv_owner_card.setText(bean.getOwnerCard());

                } else {
                    // On failure, the server message is shown only inside the isShowing check, so
                    // the toast appears only when the dialog was still on screen.
                    if (progressDialog != null)
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            ToastUitl.showToast(CarDetailActivity.this, response.getMessage());
                        }

                }
            }
        });
    }
}
