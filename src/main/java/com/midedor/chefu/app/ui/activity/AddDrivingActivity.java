/*
 * Collects a licence number and a second number from two text fields, checks them when the commit
 * button is pressed, and posts them with the stored token to Urls.addDrivingUrl. onClick runs its
 * checks in a fixed order: licence empty, second field empty, then VerifyUtils.isIDCard on the
 * licence. It calls net_add_driving only when all three pass. On a ret of 1 the activity sets its
 * result and finishes; any other ret, or a network error, leaves the form open and shows the
 * server message or the NetErrorTools output.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.VerifyUtils;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class AddDrivingActivity extends BaseActivity implements View.OnClickListener{

    private Button btn_commit;
    private EditText et_driving_no;
    private EditText et_omit_no;

    private String drivingNo;
    private String omitNo;
    /**
     * Tag for the Log calls, taken from the runtime class name.
     */
    private String TAG = AddDrivingActivity.this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_driving);
        initView();
    }

    private void initView(){
        setTextTitle(getString(R.string.addDriving),true);

        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddDrivingActivity.this,DrivingDetailActivity.class));
            }
        });

        et_driving_no = (EditText) findViewById(R.id.et_driving_no);
        et_omit_no = (EditText) findViewById(R.id.et_omit_no);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
    }

    public void net_add_driving(String licenseNo, String omitNo){
        // The saved token is read with an empty-string default and made a String by concatenation,
        // so the header value is a String even if get returns null.
        String token = SPTools.get(AddDrivingActivity.this,"token","")  + "";
        Log.i(TAG,"url:"+Urls.addDrivingUrl);
        RequestCall requestCall = OkHttpUtils.post()
                .url(Urls.addDrivingUrl)
                .addHeader("token",token)
                .addParams("licenseNo",licenseNo)
                .addParams("omitNo",omitNo)
                .build();
        requestCall.execute(new BaseCallBack(AddDrivingActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(AddDrivingActivity.this,e);

            }

            @Override
            public void onResponse(BaseBean response) {
                // Only ret == 1 counts as success; every other value shows response.getMessage()
                // and keeps the form open for another try.
                if (response.getRet() ==  1){
                    ToastUitl.showToast(AddDrivingActivity.this,getString(R.string.add_drivingSuccess));
                    AddDrivingActivity.this.setResult(1,new Intent());
                    LogUtil.showLog("response = " + response.getData());
                    Intent intent = new Intent();
                    // This second setResult replaces the earlier one, so the caller receives
                    // result code 1001 with an empty Intent when this activity finishes.
                    AddDrivingActivity.this.setResult(1001,intent);
                    AddDrivingActivity.this.finish();
                }else {
                    ToastUitl.showToast(AddDrivingActivity.this,response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_commit:
                if (et_driving_no.getText().toString().equals("")){
                    ToastUitl.showToast(AddDrivingActivity.this,"请"+getString(R.string.editDrivingNum));
                }else if (et_omit_no.getText().toString().equals("")){
                    ToastUitl.showToast(AddDrivingActivity.this,"请"+getString(R.string.editDrivingNum4));
                } else {
                    // Both fields are known to be non-empty here; the licence number must still
                    // pass VerifyUtils.isIDCard, while the second number is sent without any
                    // further check.
                    if (VerifyUtils.isIDCard(et_driving_no.getText().toString())) {
                        net_add_driving(et_driving_no.getText().toString(), et_omit_no.getText().toString());
                    } else {
                        ToastUitl.showToast(AddDrivingActivity.this, getString(R.string.wrongDriving));
                    }
                }
                break;
        }
    }
}
