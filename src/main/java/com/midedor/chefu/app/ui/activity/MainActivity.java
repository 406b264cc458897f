/*
 * Hosts three tabs in a RadioGroup, each backed by a fragment that is added once to one container
 * and then shown or hidden. Choosing a tab swaps fragment visibility and collapses or restores the
 * tab bar by changing its height, while lastFragment remembers tab 1 or 3 so the second tab and
 * Back can return to it. When the device has a network, startup also prepares a storage folder,
 * asks for location and storage permissions on API 23 and above, and initializes the navigation
 * SDK. The permission callback resumes that initialization and also places a call to the stored
 * manager phone for request code 4097.
 */
package com.midedor.chefu.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.home.HomeFragment;
import com.midedor.chefu.app.manager.ManagerFragment;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.ui.fragment.MineFragment;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup group;
    private ImageView ivManager;
    private HomeFragment homeFragment = null;
    private ManagerFragment manager = null;
    private MineFragment mineFragment = null;
    private Handler handler;
    private long mExitTime;
    /**
     * Only 1 and 3 are ever stored here; tab 2 never records itself, so switchFragment always
     * leads back to the first or third tab.
     */
    private int lastFragment = 1;
    public static List<Activity> activityList = new LinkedList<Activity>();

    /**
     * 百度导航相关
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String[] authComArr = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Request codes matched in onRequestPermissionsResult to tell the navigation permission reply
     * apart from others.
     */
    private static final int authBaseRequestCode = 1;
    private static final int authComRequestCode = 2;
    private String mSDCardPath = null;

    /**
     * Folder created under the external storage root and passed with that root to the navigation
     * SDK init.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    /**
     * Set only when the SDK reports a nonzero auth status; after a successful check it stays null
     * and is logged as such.
     */
    String authinfo = null;
    private ViewGroup.LayoutParams radioGroupParams;
    /**
     * Saved original heights let showNavigation restore the bar after hideNavigation has set its
     * height to 0.
     */
    private int radioGroupHeight;
    private int managerHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        // initData must follow initViews because it reads layout params from views that initViews
        // looks up.
        initData();
    }

    private void initData() {
        // The same LayoutParams object is kept and mutated by showNavigation and hideNavigation,
        // then reapplied to the group.
        radioGroupParams = group.getLayoutParams();
        radioGroupHeight = radioGroupParams.height;
        managerHeight = ivManager.getLayoutParams().height;
    }

    private void initViews() {

        group = (RadioGroup) findViewById(R.id.main_tab_bar);
        ivManager = (ImageView) findViewById(R.id.iv_manager);
        group.setOnCheckedChangeListener(this);

        // After recreation the fragment manager already holds the old fragments; reusing them here
        // keeps a second copy of each tab from being added on top. The list can be null when
        // nothing was restored.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof MineFragment) {
                    mineFragment = (MineFragment) f;
                } else if (f instanceof ManagerFragment) {
                    manager = (ManagerFragment) f;
                } else if (f instanceof HomeFragment) {
                    homeFragment = (HomeFragment) f;
                }
            }
        }
        // Each missing fragment is added to the same container, so all three stay attached and
        // only showFragment decides which one is visible.
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            addFragment(mineFragment);
        }
        if (manager == null) {
            manager = new ManagerFragment();
            addFragment(manager);
        }

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            addFragment(homeFragment);
        }

        // Navigation setup is tried at startup only when a network is present; otherwise it just
        // logs and skips.
        if (ZUtils.isNetWork(MainActivity.this)) {
            initLoc();
        } else {
            LogUtil.showLog("无网络链接");
        }
    }

    private void initLoc() {
        BNOuterLogUtil.setLogSwitcher(true);
        if (initDirs()) {
            initNavi();
        }
    }

    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        // Returns false when external storage is not mounted or when creating the folder throws;
        // an existing folder is used as is.
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    // 基础权限是否已经全部授权
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        // Returns false as soon as any one of the base permissions is not granted.
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void initNavi() {
        // From API 23 on, missing permissions are requested and init stops here; it resumes from
        // onRequestPermissionsResult once the user answers.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!hasBasePhoneAuth()) {
                this.requestPermissions(authBaseArr, authBaseRequestCode);
                return;
            }
        }
        BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // A status of 0 means the key check passed; any other value records the failure
                // text with the SDK message.
                if (0 != status) {
                    authinfo = "key校验失败, " + msg;
                }

                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.showLog("authinfo = " + authinfo);
                        if (0 != status) {
                        }
                    }
                });
            }

            // Settings are applied only after the engine reports a successful init.
            public void initSuccess() {
                initSetting();
            }

            public void initStart() {
            }

            public void initFailed() {

                ToastUitl.showToast("百度导航引擎初始化失败", 0);
            }
        }, null, null, null);
    }

    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    private void initSetting() {
        // Turns on the total road-condition bar, voice mode and real-time road conditions, each
        // passed the value 1.
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This check runs before and apart from the switch below, so a call-phone grant is handled
        // whatever the navigation state.
        if (manager != null) {
            // 4097: call-phone permission request issued by the manager tab
            if (requestCode == 4097 && PermissionChecker.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Utils2.callPhone(MainActivity.this, (String) SPTools.get("managerPhone", ""));
            }
        }
        switch (requestCode) {
            case authBaseRequestCode:
                // A nonzero entry means a permission was denied (PERMISSION_GRANTED is 0), which
                // shows a toast and stops; if all are granted, or the array is empty, initNavi
                // runs again and rechecks the permissions itself.
                for (int ret : grantResults) {
                    if (ret != 0) {
                        ToastUitl.showToast("缺少导航基本的权限!", 0);
                        return;
                    }
                }
                initNavi();
                break;
            case authComRequestCode:
                for (int ret : grantResults) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tab1:
                // Records tab 1, restores the bar and shows the home fragment; switchFragment then
                // checks the already checked button, which RadioGroup ignores, so this does not
                // fire again.
                lastFragment = 1;
                showNavigation();
                showFragment(homeFragment, manager, mineFragment);
                switchFragment();
                break;

            case R.id.rb_tab2:
                // Collapses the bar and leaves lastFragment unchanged so Back or switchFragment
                // can return to the previous tab.
                hideNavigation();
                showFragment(manager, homeFragment, mineFragment);
                break;

            case R.id.rb_tab3:
                lastFragment = 3;
                // An empty token means no logged-in user, in which case the bar is collapsed while
                // the mine tab is shown.
                if (SPTools.get(this, "token", "").equals("")) {
                    hideNavigation();
                } else {
                    showNavigation();
                }
                showFragment(mineFragment, homeFragment, manager);
                switchFragment();
                break;
        }
    }

    public void switchFragment() {
        // Checking the stored tab's button fires onCheckedChanged for it when another tab is
        // currently checked, which swaps the fragments back.
        switch (lastFragment) {
            case 1:
                group.check(R.id.rb_tab1);
                break;
            case 3:
                group.check(R.id.rb_tab3);
                break;
        }
    }

    public void showNavigation() {
        radioGroupParams.height = radioGroupHeight;
        group.setLayoutParams(radioGroupParams);

        ivManager.setVisibility(View.VISIBLE);
    }

    public void hideNavigation() {
        // Collapsing by height rather than visibility keeps the group in the layout, and the
        // manager icon is hidden along with it.
        radioGroupParams.height = 0;
        group.setLayoutParams(radioGroupParams);

        ivManager.setVisibility(View.GONE);
    }

    public void addFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.main_framelayout, fragment);
        ft.commit();
    }

    public void showFragment(Fragment showFragment, Fragment hide1, Fragment hide2) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(showFragment);
        ft.hide(hide1);
        ft.hide(hide2);
        // Allowing state loss lets a tab switch commit even after the activity state was saved, at
        // the cost of that change not being kept.
        ft.commitAllowingStateLoss();
    }

    /**
     * 双击返回 退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // From tab 2, Back returns to the remembered tab; from tab 3 without a token it goes
            // to tab 1; otherwise two presses within 2000 ms exit, so a second press 1500 ms after
            // the first finishes the activity while one 2500 ms later only shows the toast again.
            if (group.getCheckedRadioButtonId() == R.id.rb_tab2) {
                switchFragment();
            } else if (group.getCheckedRadioButtonId() == R.id.rb_tab3 && SPTools.get(this, "token", "").equals("")) {
                lastFragment = 1;
                switchFragment();
            } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUitl.showToast(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                //直接退出程序
                finish();
            }

            // Back is always consumed here, so the default handling never runs for it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
