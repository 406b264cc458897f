/*
 * Shows either a login form or a set of vehicle service entries, and picks between them by whether
 * a non-empty "token" is stored in SPTools. switchShowView makes that choice. It runs on resume,
 * whenever the fragment becomes visible again, and after a successful login, so the layout follows
 * the stored token. judgeAndLogin checks the login input locally before net_login calls
 * ServiceApi.login; on success, net_login stores the token and the phone number. Every service
 * entry opens VehicleAgentActivity with its own "businessCode" extra, and the left toolbar button
 * hands control back to MainActivity.
 */
package com.midedor.chefu.app.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.MyFragment;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.activity.ForgetPwdActivity;
import com.midedor.chefu.app.ui.activity.MainActivity;
import com.midedor.chefu.app.ui.activity.RegisiterActivity;
import com.midedor.chefu.app.ui.activity.VehicleAgentActivity;
import com.midedor.chefu.app.ui.widget.Subscriber2;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@SuppressWarnings("ConstantConditions")
public class ManagerFragment extends MyFragment  {

    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.tv_toolsbar_title)
    TextView tvToolsbarTitle;
    @BindView(R.id.tv_toolsbar_left)
    TextView tvToolsbarLeft;
    /**
     * Set by initView through the activity component and null until then, so net_login cannot run
     * before onCreateView has finished.
     */
    @Inject
    ServiceApi serviceApi;
    /**
     * Header image whose height resetManagerView scales to the screen width.
     */
    @BindView(R.id.imageView3)
    ImageView ivManager;

    final public int REQUEST_CODE = 0x1001;
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_manager, container, false);
        // Binding must come before initView, which attaches a listener to tvToolsbarLeft; unbound
        // fields would still be null there.
        ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both run after onCreateView has bound the views, because they use btnLogin, ivManager
        // and the attached activity's resources.
        softKeyboardAdjust();
        resetManagerView();
    }

    /**
     * Keeps the image height at 791/1080 of the screen width. With integer arithmetic, a
     * 720-pixel-wide screen gives 791*720/1080 = 569520/1080 = 527 pixels.
     */
    private void resetManagerView()
    {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = ivManager.getLayoutParams();
        layoutParams.height = 791*dm.widthPixels/1080;
        // The LayoutParams object was changed in place, so a layout pass has to be requested for
        // the new height to take effect.
        ivManager.requestLayout();
    }

    /**
     * A fragment shown or hidden with show/hide gets no onResume, so the login state is refreshed
     * here whenever it becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            switchShowView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes along with its activity; it is skipped here and
        // refreshed later by onHiddenChanged.
        if(!isHidden())
        {
            switchShowView();
        }
    }


    @Override
    public void initView() {
        // Injection happens here so that serviceApi is set before any click can reach net_login.
        getActivityComponent().managerComponent().inject(this);
        tvToolsbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null once the fragment is detached, hence the check; a
                // host other than MainActivity would make the cast throw ClassCastException.
                MainActivity aty = (MainActivity) getActivity();
                if (aty != null) {
                    aty.switchFragment();
                }

            }
        });
    }

    /**
     * Hides the soft keyboard as soon as the login button is pressed down, using the window token
     * of whichever view has focus. Both the focus and the token are checked because either can be
     * null.
     */
    public void softKeyboardAdjust() {
        btnLogin.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && getActivity().getCurrentFocus() != null
                    && getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Returning false leaves the touch unconsumed, so the button still receives the click
            // that leads to onClick.
            return false;
        });
    }

    /**
     * One handler serves every button. Account actions start their own activities, while each
     * service entry logs an analytics event and starts VehicleAgentActivity with its business
     * code.
     */
    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_forgetPwd, R.id.tv_car_check_less6, R.id
            .tv_car_check_more6, R.id.tv_car_transfer, R.id.tv_resubmit_car, R.id.tv_resubmit_register, R.id
            .tv_resubmit_license, R.id.tv_license_replace, R.id.tv_new_car_native, R.id.tv_driving_license,R.id.fl_call,
            2131297004})
    public void onClick(View view) {
        // Built before the switch for every click, but only the service cases start it, each after
        // adding its own "businessCode" extra.
        Intent intent=new Intent(getActivity(),VehicleAgentActivity.class);
        switch (view.getId()) {
            case R.id.fl_call://电话客服
                MobclickAgent.onEventValue(getActivity(), "15", null, 15);
                Utils2.testCallPhone(getActivity(),"5550100");
                break;
            case R.id.btn_login: //登录
                // Both validation and the network request happen in judgeAndLogin.
                judgeAndLogin();
                break;
            case R.id.btn_register: //注册
                startActivity(new Intent(getActivity(), RegisiterActivity.class));
                break;
            case R.id.btn_forgetPwd: //忘记密码
                startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
                break;
            case R.id.tv_car_check_less6:  //6年内年检代办
                intent.putExtra("businessCode","01");
                MobclickAgent.onEventValue(getActivity(), "9", null, 9);
                startActivity(intent);
                break;
            case R.id.tv_car_check_more6:  //6年外年检代办
                intent.putExtra("businessCode","07");
                MobclickAgent.onEventValue(getActivity(), "17", null, 17);
                startActivity(intent);
                break;
            case R.id.tv_car_transfer:  //车辆过户、转移
                MobclickAgent.onEventValue(getActivity(), "10", null, 10);
                intent.putExtra("businessCode","02");
                startActivity(intent);
                break;
            case R.id.tv_resubmit_car:  //重新申请车牌
                MobclickAgent.onEventValue(getActivity(), "11", null, 11);
                intent.putExtra("businessCode","03");
                startActivity(intent);
                break;
            case R.id.tv_resubmit_register:  //重新申请档案
                MobclickAgent.onEventValue(getActivity(), "12", null, 12);
                intent.putExtra("businessCode","04");
                startActivity(intent);
                break;
            case R.id.tv_resubmit_license:  //重新申请行驶证
                MobclickAgent.onEventValue(getActivity(), "14", null, 14);
                intent.putExtra("businessCode","05");
                startActivity(intent);
                break;
            case R.id.tv_license_replace:  //行驶本更换补领
                MobclickAgent.onEventValue(getActivity(), "13", null, 13);
                intent.putExtra("businessCode","06");
                startActivity(intent);
                break;
            case R.id.tv_new_car_native:  //新车上牌辅导
                MobclickAgent.onEventValue(getActivity(), "19", null, 19);
                intent.putExtra("businessCode","08");
                startActivity(intent);
                break;
            case R.id.tv_driving_license:  //驾驶证换领/补领/免费满分学习
                MobclickAgent.onEventValue(getActivity(), "18", null, 18);
                intent.putExtra("businessCode","09");
                startActivity(intent);
                break;
        }
    }


    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty phone,
     * malformed phone, empty password, bad password. Only input that passes all four reaches
     * net_login. For example, "1380013800" has ten digits, fails the length check and shows the
     * format toast before the password is looked at.
     */
    private void judgeAndLogin() {
        if (editAccount.getText().toString().trim().equals("")) {
            ToastUitl.showToast(getActivity(), "请输入手机号");
        } else if (ZUtils.isBlank(editAccount.getText().toString()) || editAccount.getText().toString().length() != 11||!ZUtils.isLegalPhoneNumDetail(editAccount.getText().toString())) {
            ToastUitl.showToast(getActivity(), "手机号格式不正确");
        }
        else if (editPassword.getText().toString().trim().equals("")) {
            ToastUitl.showToast(getActivity(), "请输入密码");
        } else if (editPassword.getText().length() < 6 || editPassword.getText().length() > 18 || !ZUtils.checkPwd(editPassword.getText().toString())) {
            ToastUitl.showToast(getActivity(), "请输入6-18位密码");
        } else {
            // Both values are sent untrimmed, exactly as typed.
            net_login(editAccount.getText().toString(), editPassword.getText().toString());
        }
    }


    /**
     * Sends the phone, the password, the fixed string "0" and the push device ID to
     * ServiceApi.login. The request runs on the io scheduler and its result is handled on the main
     * thread.
     */
    public void net_login(String phone, String passwd) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String deviceId = pushService.getDeviceId();
        LogUtil.showLog(deviceId);
        ServiceApi api = serviceApi;
        api.login(phone, passwd, "0",pushService.getDeviceId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the main thread because of the subscribeOn(mainThread)
                        // after it, which is what allows it to show a dialog. The request itself
                        // still runs on io, set by the first subscribeOn.
                        showLoadingProgress("登录中...");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<LoginModule>(this) {
                    @Override
                    public void onSuccess(LoginModule bean) {
                        // The credentials are cleared so they do not stay in the form after login.
                        editAccount.setText("");
                        editPassword.setText("");
                        ToastUitl.showToast(getActivity(), bean.getMessage());
                        LoginModule.DataBean data = bean.getData();
                        // switchShowView reads this token, so storing it is what switches the
                        // screen to the logged-in layout.
                        if (data != null) {
                            SPTools.put(getActivity(), "token", data.getToken());
                        }
                        SPTools.put(getActivity(), "phoneNum", phone);
                        // The manager phone is stored only when the response carries a non-empty
                        // one; otherwise any value stored earlier stays.
                        if(bean.getData() != null && null != bean.getData().getButler() && !TextUtils.isEmpty(bean.getData().getButler().getPhone())) {
                            SPTools.put("managerPhone", bean.getData().getButler().getPhone());
                        }
                        switchShowView();
                    }
                });
    }


    /**
     * An empty or missing token (default "") selects the login layout and hides the back button.
     * Any other value shows the service layout, the call row and the toolbar button that returns
     * to MainActivity.
     */
    public void switchShowView() {
        if (SPTools.get(getActivity(), "token", "").equals("")) {
            tvToolsbarLeft.setVisibility(View.GONE);
            tvToolsbarTitle.setText("登录");
            llNoLogin.setVisibility(View.VISIBLE);
            llManager.setVisibility(View.GONE);
            llCall.setVisibility(View.GONE);
        } else {
            tvToolsbarLeft.setVisibility(View.VISIBLE);
            tvToolsbarTitle.setText("车管家");
            llNoLogin.setVisibility(View.GONE);
            llManager.setVisibility(View.VISIBLE);
            llCall.setVisibility(View.VISIBLE);
        }
    }
}
