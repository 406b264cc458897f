/*
 * Displays one driving licence in read-only form. onCreate reads the drivingLicenseId extra from
 * the launching Intent and binds the TextViews. It then calls net_driving_detail, which posts that
 * id with the stored token. On success the callback parses the returned data into a
 * DrivingDetailBean and copies each field into its TextView. On a non-success result the server
 * message is shown as a toast and the fields stay as the layout left them.
 */
package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.DrivingDetailBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 驾驶证详情界面
 */
public class DrivingDetailActivity extends BaseActivity {
    /**
     * Log tag passed to LogUtil for every message from this screen.
     */
    private String TAG = "DrivingDetailActivity";
    /**
     * Supplied by the caller as an Intent extra (DrivingManagementActivity puts it there from the
     * tapped row); it is null when the extra is absent.
     */
    private String drivingLicenseId;//用户驾驶证id
    private TextView tv_licenseNo;//驾驶证号
    private TextView tv_omitNo;//档案编号
    private TextView tv_drivingType;//准驾车型
    private TextView tv_drivingStatus;//驾驶证状态
    private TextView tv_deductPoints;//当前累计扣分
    private TextView tv_firstDate;//初次领证日期
    private TextView tv_clearPointsDate;//扣分清零时间
    private TextView tv_examinedDate;//审验日期
    private TextView tv_licenseDate;//失效日期
    private TextView tv_name;//当事人
    /**
     * Last parsed detail; it is only assigned in the response callback and stays null until a
     * successful load.
     */
    private DrivingDetailBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_detail);
        setTextTitle(getString(R.string.drivingDetail), true);
        drivingLicenseId = getIntent().getStringExtra("drivingLicenseId");
        // initView must run before the request, because the response callback writes straight into
        // the TextViews it looks up.
        initView();
        net_driving_detail();
    }

    private void initView(){
        tv_licenseNo=(TextView)findViewById(R.id.tv_licenseNo);
        tv_omitNo=(TextView)findViewById(R.id.tv_omitNo);
        tv_drivingType=(TextView)findViewById(R.id.tv_drivingType);
        tv_drivingStatus=(TextView)findViewById(R.id.tv_drivingStatus);
        tv_deductPoints=(TextView)findViewById(R.id.tv_deductPoints);
        tv_firstDate=(TextView)findViewById(R.id.tv_firstDate);
        tv_clearPointsDate=(TextView)findViewById(R.id.tv_clearPointsDate);
        tv_examinedDate=(TextView)findViewById(R.id.tv_examinedDate);
        tv_licenseDate=(TextView)findViewById(R.id.tv_licenseDate);
        tv_name=(TextView)findViewById(R.id.tv_name);
    }

    /**
     * 驾驶证详情
     */
    public void net_driving_detail() {
        // Logs the endpoint and the id together, joined by a semicolon.
        LogUtil.showLog(TAG, Urls.drivingDetailUrl + ";" + drivingLicenseId);
        RequestCall requestCall = OkHttpUtils
                .post()
                .url(Urls.drivingDetailUrl)
                .addHeader("token", ""+ SPTools.get(DrivingDetailActivity.this, "token", ""))
                .addParams("drivingLicenseId", drivingLicenseId)
                .build();
        requestCall.execute(new BaseCallBack(DrivingDetailActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(DrivingDetailActivity.this, e);
            }
            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // A successful reply may carry no detail: data whose text form is "null" is
                    // skipped, leaving every field blank instead of parsing.
                    if (!response.getData().toString().equals("null")) {
                        // Gson maps the data payload onto DrivingDetailBean; each getter below
                        // fills one label.
                        bean = new Gson().fromJson(response.getData(), DrivingDetailBean.class);
                        tv_licenseNo.setText(bean.getLicenseNo());
                        tv_omitNo.setText(bean.getOmitNo());
                        tv_drivingType.setText(bean.getDrivingType());
                        tv_drivingStatus.setText(bean.getDrivingStatus());
                        // Concatenating with "" turns the returned value into text, so the
                        // CharSequence form of setText is used and not the int resource-id form.
                        tv_deductPoints.setText(""+bean.getDeductPoints());
                        tv_firstDate.setText(bean.getFirstDate());
                        tv_clearPointsDate.setText(bean.getClearPointsDate());
                        tv_examinedDate.setText(bean.getExaminedDate());
                        tv_licenseDate.setText(bean.getLicenseDate());
                        tv_name.setText(bean.getName());
                    }
                } else {
                    ToastUitl.showToast(DrivingDetailActivity.this, response.getMessage());
                }
            }
        });
    }

}
