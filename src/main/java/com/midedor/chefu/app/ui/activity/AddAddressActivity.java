/*
 * Screen that either creates a new delivery address or edits an existing one, chosen by a "type"
 * extra equal to "edit" on the launching intent. onCreate reads the mode and any prefilled values,
 * and initView copies them into the three input fields. The commit button runs a chain of checks
 * in onClick that stops at the first failure with a toast. A passing form goes to net_add_Address
 * or net_update_Address, which post the fields with the stored token header; on a success code of
 * 1 each sets a result for the caller and finishes the activity.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.ProgressDialog;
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
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Request;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_username, et_phone_num, et_address;
    private Button btn_commit;
    /**
     * These default to empty strings so that in add mode initView fills blank fields and puts the
     * cursor at position 0; in edit mode onCreate replaces them with intent extras.
     */
    private String userName = "", phoneNum = "", address = "", addressId = "";
    private String TAG = "AddAddressActivity";
    private ProgressDialog progressDialog;
    /**
     * Set only in the edit branch of onCreate; onClick uses it to choose the update request over
     * the add request.
     */
    private boolean isEdit = false;
    /**
     * Kept so that net_update_Address can hand the launching intent back as the result data.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        intent = getIntent();
        // getStringExtra is first compared to null, so a missing "type" extra falls to the add
        // branch instead of failing in equals.
        if (intent.getStringExtra("type") != null && intent.getStringExtra("type").equals("edit")) {
            setTextTitle(getString(R.string.edit_address), true);
            isEdit = true;
            //修改
            userName = intent.getStringExtra("userName");
            phoneNum = intent.getStringExtra("phoneNum");
            address = intent.getStringExtra("address");
            // addressId is only sent by the update request; in add mode it keeps its empty default
            // and is never used.
            addressId = intent.getStringExtra("addressId");
        } else {
            setTextTitle(getString(R.string.add_address), true);
        }
        initView();
    }

    //初始化
    private void initView() {
        et_username = (EditText) findViewById(R.id.et_username);
        et_username.setText(userName);
        // Puts the cursor after any prefilled name; for example, a three-character name gives
        // selection index 3.
        et_username.setSelection(userName.length());
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_phone_num.setText(phoneNum);
        et_address = (EditText) findViewById(R.id.et_address);
        et_address.setText(address);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // 上传地址
                String[] str = {"姓名", "手机号", "地址"};
                // Checks run in a fixed order and stop at the first failure: each field must be
                // non-empty after trimming, then the name characters, the phone format and the
                // address length are checked, so each tap shows at most one toast.
                if ("".equals(et_username.getText().toString().trim())) {
                    ToastUitl.showToast(this, getString(R.string.str_input) + str[0]);
                } else if ("".equals(et_phone_num.getText().toString().trim())) {
                    ToastUitl.showToast(this, getString(R.string.str_input) + str[1]);
                } else if ("".equals(et_address.getText().toString().trim())) {
                    ToastUitl.showToast(this, getString(R.string.str_input) + str[2]);
                } else if (!VerifyUtils.isChinese(et_username.getText().toString())) {
                    ToastUitl.showToast(this, str[0] + getString(R.string.str_wrongFormat));
                } else if (ZUtils.isBlank(et_phone_num.getText().toString())
                        || et_phone_num.getText().toString().length() != 11
                        || !ZUtils.isLegalPhoneNumDetail(et_phone_num.getText().toString())) {
                    ToastUitl.showToast(this, "输入" + str[1] + getString(R.string.str_wrongFormat));
                } else if (et_address.getText().toString().length() > 60) {
                    ToastUitl.showToast(this, getString(R.string.input_wrongAddress));
                } else {
                    // The untrimmed field texts are stored and sent, although the emptiness checks
                    // trimmed them.
                    userName = et_username.getText().toString();
                    address = et_address.getText().toString();
                    phoneNum = et_phone_num.getText().toString();
                    if (isEdit) {//编辑地址
                        net_update_Address(userName, address, phoneNum, addressId);
                    } else {
                        net_add_Address(userName, address, phoneNum);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加地址接口
     *
     * @param userName 用户名称,
     * @param address  地址,
     * @param phoneNum 手机号
     */
    public void net_add_Address(String userName, String address, String phoneNum) {
        // Appending an empty string turns the stored preference value into a String for the
        // header.
        String token = SPTools.get(this, "token", "") + "";
        Log.i(TAG, "userName:" + userName + "address:" + address + "phoneNum:" + phoneNum);
        Log.i(TAG, "url:" + Urls.addressAppendUrl);
        RequestCall call = OkHttpUtils.post()
                .url(Urls.addressAppendUrl)
                .addHeader("token", token)
                .addParams("name", userName)
                .addParams("phone", phoneNum)
                .addParams("address", address)
                .build();
        // BaseCallBack is built with this activity and delivers a parsed BaseBean to onResponse;
        // request failures go to onError, which passes the exception to NetErrorTools.
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                NetErrorTools.onError(AddAddressActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                // The server message is shown on every response, whether or not ret signals
                // success.
                ToastUitl.showToast(AddAddressActivity.this, response.getMessage());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A ret of 1 marks success; any other value leaves the screen open, with the
                // message toast as the only feedback.
                if (response.getRet() == 1) {
                    LogUtil.showLog("response = " + response.getData());
                    Intent intent = new Intent();
                    // Result extras are read back from the input fields when the response arrives,
                    // not from the method parameters, and the new address id comes from the
                    // response data.
                    intent.putExtra("name", et_username.getText().toString());
                    intent.putExtra("id", response.getData());
                    intent.putExtra("phone", et_phone_num.getText().toString());
                    intent.putExtra("address", et_address.getText().toString());
                    // Result code 1001 tells the caller that a new address was created; the update
                    // path uses 1 instead.
                    setResult(1001, intent);
                    finish();


                }
            }
        });
    }

    /**
     * 更新收货地址
     *
     * @param userName  用户名称,
     * @param address   地址,
     * @param phoneNum  手机号
     * @param addressId 地址Id
     */
    public void net_update_Address(String userName, String address, String phoneNum, String addressId) {
        String token = SPTools.get(this, "token", "") + "";
        Log.i(TAG, "userName:" + userName + "address:" + address + "phoneNum:" + phoneNum + "addressId:" + addressId);
        Log.i(TAG, "url:" + Urls.addressUpdateUrl);
        RequestCall call = OkHttpUtils.post()
                .url(Urls.addressUpdateUrl)
                .addHeader("token", token)
                .addParams("name", userName)
                .addParams("phone", phoneNum)
                .addParams("address", address)
                .addParams("addressId", addressId)
                .build();
        // onBefore shows a progress dialog before the request is sent, and onResponse dismisses it
        // before checking ret.
        call.execute(new BaseCallBack(this) {

            @Override
            public void onError(Call call, Exception e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                NetErrorTools.onError(AddAddressActivity.this, e);
            }

            @Override
            public void onBefore(Request request) {
                progressDialog = new ProgressDialog(AddAddressActivity.this);
                progressDialog.setMessage(getString(R.string.progress));
                progressDialog.show();
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onResponse(BaseBean response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.getRet() == 1) {
                    ToastUitl.showToast(AddAddressActivity.this, getString(R.string.edite_addressSuccess));
                    // Returns the launching intent, so the caller gets back the extras it supplied
                    // rather than the edited values.
                    setResult(1, intent);
                    finish();
                } else {
                    ToastUitl.showToast(AddAddressActivity.this, response.getMessage());
                }
            }
        });
    }
}
