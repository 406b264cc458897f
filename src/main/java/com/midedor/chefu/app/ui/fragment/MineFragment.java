/*
 * Shows the "mine" tab as one of two panels: a login form when no token is stored, or an account
 * panel once a token exists. onResume and onHiddenChanged read the stored token to pick the panel,
 * and when it is present they call net_appuserInfo, which parses the profile into myBean and has
 * setData fill the views. A login tap is validated in onClick, then net_login posts the phone,
 * password and push device id, stores the returned token, switches panels and fetches the profile.
 * The token in SPTools is the shared login state, and mVerified is set from the profile or from
 * VerifyActivity's result and is passed back to VerifyActivity.
 */
package com.midedor.chefu.app.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.LoginBean;
import com.midedor.chefu.app.bean.MyBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.activity.AddressManagerActivity;
import com.midedor.chefu.app.ui.activity.CashActivity;
import com.midedor.chefu.app.ui.activity.DrivingManagementActivity;
import com.midedor.chefu.app.ui.activity.ForgetPwdActivity;
import com.midedor.chefu.app.ui.activity.MainActivity;
import com.midedor.chefu.app.ui.activity.MyCarsActivity;
import com.midedor.chefu.app.ui.activity.MyPointsActivity;
import com.midedor.chefu.app.ui.activity.OilCardBalanceActivity;
import com.midedor.chefu.app.ui.activity.OrderActivity;
import com.midedor.chefu.app.ui.activity.RegisiterActivity;
import com.midedor.chefu.app.ui.activity.ShareActivity;
import com.midedor.chefu.app.ui.setting.home.SettingActivity;
import com.midedor.chefu.app.ui.user.verify.VerifyActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Every button, text entry and layout wired in initView uses this fragment as its click listener,
 * so onClick dispatches purely on view id.
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initView looks up every child through it, so it must be
     * assigned before initView runs.
     */
    private View mView;

    private TextView tv_toolsbar_title;
    private Button btn_login;
    private EditText edit_account;
    private EditText edit_password;
    private Button btn_register;
    private Button btn_forgetPwd;
    /**
     * Together with sv_login this is one of two panels, and every branch that changes visibility
     * shows exactly one of them.
     */
    private LinearLayout ll_no_login;
    private ScrollView sv_login;

    //静态变量保存手机号密码
    public static String min_str_username = "";
    /**
     * Both static fields are overwritten with the current field text, empty or not, each time the
     * fragment is hidden, and they are shared by every instance of the fragment.
     */
    public static String min_str_pwd = "";

    /**
     * Created fresh in each login's onBefore and null until the first login, which is why the
     * dismiss calls check for null first.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds the last successful profile response and stays null until then; setData is only called
     * right after it is assigned.
     */
    private MyBean myBean;

    private TextView tv_username;// 用户名手机号
    private TextView tv_oil_card_balance;// 用户油卡余额
    private TextView tv_my_points;// 用户积分
    private TextView tv_cash;// 用户现金
    private TextView tv_agent_order;// 代驾订单
    private TextView tv_insurance_order;// 保险订单
    private TextView tv_oil_order;// 加油订单
    private TextView tv_illegal_order;// 违章订单
    private TextView tv_my_cars;// 我的车辆
    private TextView tv_address_management;// 地址管理
    private TextView tv_driving_management;// 司机管理
    private TextView tv_share;// 分享
    private TextView tv_setting;// 设置
    private TextView tv_user_info;// 个人信息
    private LinearLayout ll_order;// 订单布局
    private LinearLayout ll_oil_card_balance;// 油卡余额布局
    private LinearLayout ll_my_points;// 我的积分布局
    private LinearLayout ll_cash;// 现金卡券布局

    /**
     * Passed to VerifyActivity.start and matched as a request code in onActivityResult; it is also
     * compared against the result code coming back from the settings screen.
     */
    final int CODE_VERIFY = 102;
    /**
     * True only when the profile's certification is "1" or when verification returns RESULT_OK;
     * each later profile fetch recomputes it.
     */
    boolean mVerified;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // initView has to wire the views before the view is returned.
        mView = inflater.inflate(R.layout.fragment_mine, container, false);
        initView();
        return mView;
    }


    /**
     * 在fragment显示和隐藏的时候都会调用，用hidden的值来区别：
     * 显示时hidden为false，在此处做刷新操作；隐藏时hidden为true，保存输入的账号密码
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment stores the current field text in the static fields, while a newly
        // shown one re-checks the login state.
        if (hidden) {
            //保存账号密码
            min_str_username = edit_account.getText().toString();
            min_str_pwd = edit_password.getText().toString();
        } else {
            // An empty stored token means logged out. Otherwise the profile request starts
            // asynchronously, so the account panel shows its previous values until the response
            // arrives.
            if (SPTools.get(getActivity(), "token", "").equals("")) {
                ll_no_login.setVisibility(View.VISIBLE);
                sv_login.setVisibility(View.GONE);
            } else {
                net_appuserInfo();
                ll_no_login.setVisibility(View.GONE);
                sv_login.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 可见时根据登录状态切换界面，已登录则刷新个人信息
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires for hidden tabs when the host activity resumes; the isHidden check
        // leaves them alone, and onHiddenChanged handles them when they are shown.
        if (!isHidden()) {
            if (SPTools.get(getActivity(), "token", "").equals("")) {
                ll_no_login.setVisibility(View.VISIBLE);
                sv_login.setVisibility(View.GONE);
            } else {
                net_appuserInfo();
                ll_no_login.setVisibility(View.GONE);
                sv_login.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        ll_no_login = (LinearLayout) mView.findViewById(R.id.ll_no_login);
        sv_login = (ScrollView) mView.findViewById(R.id.sv_login);
        tv_toolsbar_title = (TextView) mView.findViewById(R.id.tv_toolsbar_title);
        // The title is set once here and is not changed when the panels switch.
        tv_toolsbar_title.setText(R.string.login);
        btn_login = (Button) mView.findViewById(R.id.btn_login);
        edit_account = (EditText) mView.findViewById(R.id.edit_account);
        edit_password = (EditText) mView.findViewById(R.id.edit_password);
        btn_register = (Button) mView.findViewById(R.id.btn_register);
        btn_forgetPwd = (Button) mView.findViewById(R.id.btn_forgetPwd);
        // These three buttons, like the entries below, route their clicks through onClick.
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        btn_forgetPwd.setOnClickListener(this);

        tv_username = (TextView) mView.findViewById(R.id.tv_username);// 用户名
        tv_oil_card_balance = (TextView) mView.findViewById(R.id.tv_oil_card_balance);// 用户油卡余额
        tv_my_points = (TextView) mView.findViewById(R.id.tv_my_points);// 用户积分
        tv_cash = (TextView) mView.findViewById(R.id.tv_cash);// 用户现金

        tv_agent_order = (TextView) mView.findViewById(R.id.tv_agent_order);// 代驾订单
        tv_insurance_order = (TextView) mView.findViewById(R.id.tv_insurance_order);// 保险订单
        tv_oil_order = (TextView) mView.findViewById(R.id.tv_oil_order);// 加油订单
        tv_illegal_order = (TextView) mView.findViewById(R.id.tv_illegal_order);// 违章订单

        tv_my_cars = (TextView) mView.findViewById(R.id.tv_my_cars);// 我的车辆
        tv_address_management = (TextView) mView.findViewById(R.id.tv_address_management);// 地址管理
        tv_driving_management = (TextView) mView.findViewById(R.id.tv_driving_management);// 司机管理
        tv_share = (TextView) mView.findViewById(R.id.tv_share);// 分享
        tv_setting = (TextView) mView.findViewById(R.id.tv_setting);// 设置

        tv_user_info = (TextView) mView.findViewById(R.id.tv_user_info);// 个人信息

        ll_order = (LinearLayout) mView.findViewById(R.id.ll_order);// 订单布局
        ll_oil_card_balance = (LinearLayout) mView.findViewById(R.id.ll_oil_card_balance);// 油卡余额布局
        ll_my_points = (LinearLayout) mView.findViewById(R.id.ll_my_points);// 我的积分布局
        ll_cash = (LinearLayout) mView.findViewById(R.id.ll_cash);// 现金卡券布局

        tv_username.setOnClickListener(this);
        tv_agent_order.setOnClickListener(this);
        tv_insurance_order.setOnClickListener(this);
        tv_oil_order.setOnClickListener(this);
        tv_illegal_order.setOnClickListener(this);
        tv_my_cars.setOnClickListener(this);
        tv_address_management.setOnClickListener(this);
        tv_driving_management.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_setting.setOnClickListener(this);

        ll_order.setOnClickListener(this);
        tv_user_info.setOnClickListener(this);
        ll_oil_card_balance.setOnClickListener(this);
        ll_my_points.setOnClickListener(this);
        ll_cash.setOnClickListener(this);

        // Hides the soft keyboard on ACTION_DOWN, before the click is delivered; returning false
        // leaves the event unconsumed, so the button's click still reaches onClick.
        btn_login.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 按下登录按钮时关闭软键盘
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // getCurrentFocus returns null when no view holds focus, and the window token
                    // is checked as well before the keyboard is hidden.
                    if (getActivity().getCurrentFocus() != null
                            && getActivity().getCurrentFocus().getWindowToken() != null) {
                        manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }
                return false;
            }
        });
    }


    /**
     * 网络请求登录
     */
    public void net_login(String phone, String passwd) {
        // The device id from the push service is sent as deviceId with deviceType fixed at "0";
        // the same id is also written to the log together with the phone.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        Log.i("gson", "phone = " + phone + "deviceId = " + pushService.getDeviceId());
        RequestCall call = OkHttpUtils
                .post()
                .url(Urls.loginUrl)
                .addParams("phone", phone)
                .addParams("passwd", passwd)
                .addParams("deviceType", "0")
                .addParams("deviceId", pushService.getDeviceId())
                .build();
        // BaseCallBack delivers the server reply as a BaseBean; because onAfter does nothing here,
        // onError and onResponse each close the dialog themselves.
        call.execute(new BaseCallBack(getActivity()) {
            @Override
            public void onBefore(Request request) {
                // The dialog is not cancelable, so it stays up until a response or an error
                // dismisses it.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("登录中...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(getActivity(), e);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                // A ret of 1 means success; any other value only shows the server's message.
                if (response.getRet() == 1) {
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(response.getData(), LoginBean.class);

                    // This token is the value onResume and onHiddenChanged test. The phone is read
                    // from the field rather than from the response, so it must be stored before
                    // the fields are cleared below.
                    SPTools.put(getActivity(), "token", loginBean.getToken());
                    SPTools.put(getActivity(), "phoneNum", edit_account.getText().toString());
                    // The manager phone is stored only when the response holds a butler with a
                    // non-empty phone; otherwise any value stored earlier stays.
                    if (loginBean.getButler() != null && !TextUtils.isEmpty(loginBean.getButler().getPhone())) {
                        SPTools.put("managerPhone", loginBean.getButler().getPhone());
                    }

                    // Clears the typed credentials before switching to the account panel.
                    edit_account.setText("");
                    edit_password.setText("");
                    ll_no_login.setVisibility(View.GONE);
                    sv_login.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).showNavigation();

                    // Fetches the profile right away so the account panel is filled without
                    // waiting for onResume.
                    net_appuserInfo();

                    ToastUitl.showToast(getActivity(), response.getMessage());

                } else {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }

                // Runs for both success and failure replies, so the dialog never stays open after
                // a response.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Requires myBean to be non-null; it is only called from net_appuserInfo after a successful
     * parse.
     */
    private void setData() {
        tv_username.setText(myBean.getPhone());// 用户名
        tv_oil_card_balance.setText(myBean.getOilcardBalance());// 用户油卡余额
        // Concatenating with "" turns the points value into a String before it is passed to
        // setText.
        tv_my_points.setText("" + myBean.getIntegralBalance());// 用户积分
        tv_cash.setText(myBean.getVoucherCount());// 用户现金

        String certification = myBean.getCertification();
        // "1".equals also treats a null certification as unverified. For example, "0" or null
        // gives the label "实名认证", and "1" gives "已实名认证".
        mVerified = "1".equals(certification);
        if (!mVerified) {
            // 未认证（0） ，已认证（1）
            certification = "实名认证";
        } else {
            certification = "已实名认证";
        }
        tv_user_info.setText(certification); // 个人信息

    }

    /**
     * 网络请求个人信息
     */
    public void net_appuserInfo() {
        // Sends the stored token as a header, or an empty string when none is stored; the "" +
        // turns the stored value into a String.
        RequestCall call = OkHttpUtils
                .post()
                .url(Urls.appuserInfoUrl)
                .addHeader("token", "" + SPTools.get(getActivity(), "token", ""))
                .build();
        call.execute(new BaseCallBack(getActivity()) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(Call call, Exception e) {
                // Errors are only reported, so the account panel keeps whatever values it already
                // showed.
                NetErrorTools.onError(getActivity(), e);
            }

            @Override
            public void onResponse(BaseBean response) {
                // On success the old myBean is replaced and every profile view is refreshed
                // through setData.
                if (response.getRet() == 1) {
                    Gson gson = new Gson();
                    myBean = gson.fromJson(response.getData(), MyBean.class);
                    setData();
                } else {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case that opens a screen assigns intent here and starts the activity immediately.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_login:
                // The checks run in order and the first one that fails shows its toast and stops.
                // A 10-digit number, for example, passes the empty check but fails the length-11
                // test and shows "手机号格式不正确".
                if (edit_account.getText().toString().trim().equals("")) {
                    ToastUitl.showToast(getActivity(), "请输入手机号");
                } else if (ZUtils.isBlank(edit_account.getText().toString()) ||
                        !(edit_account.getText().toString().length() == 11) ||
                        !ZUtils.isLegalPhoneNumDetail(edit_account.getText().toString())) {
                    ToastUitl.showToast(getActivity(), "手机号格式不正确");
                } else if (edit_password.getText().toString().trim().equals("")) {
                    ToastUitl.showToast(getActivity(), "请输入密码");
                } else if (edit_password.getText().length() < 6 || edit_password.getText().length() > 18
                        || !ZUtils.checkPwd(edit_password.getText().toString())) {
                    ToastUitl.showToast(getActivity(), "请输入6-18位密码");
                } else {
                    // Sends the raw field text without trimming, which is the same text the checks
                    // above measured.
                    net_login(edit_account.getText().toString(), edit_password.getText().toString());
                }
                break;
            case R.id.btn_register:
                intent = new Intent(getActivity(), RegisiterActivity.class);
                startActivity(intent);
                break;
            // 忘记密码
            case R.id.btn_forgetPwd:
                intent = new Intent(getActivity(), ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_agent_order:
                intent = new Intent(getActivity(), OrderActivity.class);
                // The four order entries open OrderActivity with index 0 to 3, while ll_order
                // opens it without an index.
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.tv_insurance_order:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.tv_oil_order:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.id.tv_illegal_order:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("index", 3);
                startActivity(intent);
                break;
            case R.id.tv_my_cars:// 我的车辆
                intent = new Intent(getActivity(), MyCarsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_address_management:// 地址管理
                intent = new Intent(getActivity(), AddressManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_driving_management:// 司机管理
                intent = new Intent(getActivity(), DrivingManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_share:// 分享
                intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting:// 设置
                intent = new Intent(getActivity(), SettingActivity.class);
                // Only the settings screen is started for a result, with request code 101, so its
                // reply reaches onActivityResult.
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_order:// 订单
                intent = new Intent(getActivity(), OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_oil_card_balance:// 油卡余额
                intent = new Intent(getActivity(), OilCardBalanceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_points:// 我的积分
                intent = new Intent(getActivity(), MyPointsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_cash:// 现金卡券
                intent = new Intent(getActivity(), CashActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_info:// 个人信息-实名认证
                // Passes the current verification flag, and CODE_VERIFY, which onActivityResult
                // matches as a request code.
                VerifyActivity.start(getActivity(), mVerified, CODE_VERIFY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A settings result whose code equals CODE_VERIFY hides the MainActivity navigation.
        if (requestCode == 101 && resultCode == CODE_VERIFY) {
            ((MainActivity) getActivity()).hideNavigation();
        } else if (requestCode == CODE_VERIFY && resultCode == Activity.RESULT_OK) {
            // Marks the user verified locally without fetching the profile again; the next
            // net_appuserInfo response sets mVerified from the server's certification value.
            mVerified = true;
            tv_user_info.setText("已实名认证");
        }
    }
}
