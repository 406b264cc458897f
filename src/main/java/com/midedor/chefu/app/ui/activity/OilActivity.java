/*
 * Hosts three fragments inside one frame layout and switches them from a radio tab bar, keeping
 * all of them added and showing one at a time by hiding the rest. The third tab turns on a
 * title-bar button that opens a map screen with the oil company and model values stored here.
 * Those values are set through public setters. The class also exposes a shared loading dialog and
 * a callback hook that runs each time the activity restarts.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.ui.fragment.CooperateSiteFragment;
import com.midedor.chefu.app.ui.fragment.FastRechangeFragment;
import com.midedor.chefu.app.ui.fragment.SpecialPackageFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 油卡充值
 */
public class OilActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab bar whose child index 0, 1 or 2 selects the first, second or third fragment.
     */
    private RadioGroup group;
    private FastRechangeFragment tab1Fragment = null;
    private SpecialPackageFragment tab2Fragment = null;
    private CooperateSiteFragment tab3Fragment = null;
    private ProgressDialog progressDialog;
    /**
     * Callback run from onRestart. It must be registered through setOnback before the activity
     * restarts, since it is called without a null check.
     */
    public OnBack onBack;


    public void setOnback(OilActivity.OnBack onBack) {
        this.onBack = onBack;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onBack.onBack();
    }

    public interface OnBack{
        void onBack();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil);
        initView();
    }

    private void initView() {
        setTextTitle(getResources().getString(R.string.oil),true);
        setTextTitleLine(false);
        setRightBtn(false,"",null);
        group = (RadioGroup) findViewById(R.id.main_tab_bar);
        group.setOnCheckedChangeListener(this);
        // Fragments are added in the order tab3, tab2, tab1, and each show hides the others. The
        // last show is tab1, so the first tab is visible at start.
        if (tab3Fragment==null){
            tab3Fragment = new CooperateSiteFragment();
            addFragment(tab3Fragment);
            showFragment(tab3Fragment);
        }
        if (tab2Fragment==null){
            tab2Fragment = new SpecialPackageFragment();
            addFragment(tab2Fragment);
            showFragment(tab2Fragment);
        }
        if (tab1Fragment==null){
            tab1Fragment = new FastRechangeFragment();
            addFragment(tab1Fragment);
            showFragment(tab1Fragment);
        }else {
            showFragment(tab1Fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OilActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OilActivity");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Works out the selected tab from the position of the checked child, not from checkedId.
        // It defaults to 0 when none is checked, and every child must be a RadioButton for the
        // cast to hold.
        int count = group.getChildCount();
        int mCurrent = 0;
        for (int i = 0; i < count; i++) {
            RadioButton btnButton = (RadioButton) group.getChildAt(i);
            if (btnButton != null) {
                boolean isCheck = btnButton.isChecked();
                if (isCheck) {
                    mCurrent = i;
                    break;
                }
            }

        }
        switch (mCurrent) {
            case 0:
                // Tabs 0 and 1 hide the title-bar button that tab 2 enables.
                setRightBtn(false,"",null);
                if (tab1Fragment==null){
                    tab1Fragment = new FastRechangeFragment();
                    addFragment(tab1Fragment);
                    showFragment(tab1Fragment);
                }else if(tab1Fragment.isHidden()){
                    showFragment(tab1Fragment);
                }
                MobclickAgent.onEventValue(this,"4",null,4);
                break;
            case 1:
                setRightBtn(false,"",null);
                if (tab2Fragment==null){
                    tab2Fragment = new SpecialPackageFragment();
                    addFragment(tab2Fragment);
                    showFragment(tab2Fragment);
                    // When the fragment is created here, this break skips the analytics event
                    // below, so the event is sent only on later selections.
                    break;
                }else if(tab2Fragment.isHidden()){
                    showFragment(tab2Fragment);
                }
                MobclickAgent.onEventValue(this,"5",null,5);
                break;
            case 2:
                setRightBtn(true,"",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Values are read when the button is clicked, so the latest setter calls
                        // apply. A null set through a setter is sent as the text "null".
                        intent.putExtra("oilCompaniesId",""+oilCompaniesId);
                        intent.putExtra("oilCompaniesName",""+oilCompaniesName);
                        intent.putExtra("oilModelId",""+oilModelId);
                        intent.putExtra("oilModelName",""+oilModelName);
                        startActivity(intent.setClass(OilActivity.this,MapPiontsActivity.class));
                    }
                });
                if (tab3Fragment==null){
                    tab3Fragment = new CooperateSiteFragment();
                    addFragment(tab3Fragment);
                    showFragment(tab3Fragment);
                    break;
                }else if(tab3Fragment.isHidden()){
                    showFragment(tab3Fragment);
                }
                MobclickAgent.onEventValue(this,"6",null,6);
                break;
        }

    }

    public void addFragment(Fragment fragment){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Adds without hiding others. Callers follow with showFragment so only one fragment ends
        // up visible.
        ft.add(R.id.main_framelayout,fragment);
        ft.commit();
    }

    public void showFragment(Fragment fragment){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        //隐藏所有的Fragment
        if(tab1Fragment != null){
            ft.hide(tab1Fragment);
        }
        if(tab2Fragment != null){
            ft.hide(tab2Fragment);
        }
        if(tab3Fragment != null){
            ft.hide(tab3Fragment);
        }
        //显示需显示的Fragment
        ft.show(fragment);
        // All hides and the single show go in one transaction. Allowing state loss lets a switch
        // run after the state is saved without throwing.
        ft.commitAllowingStateLoss();
    }

    public void showProgress() {
        // The dialog is created once, non-cancelable, and reused. Later calls only show it again
        // if it is hidden.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {

            if (!progressDialog.isShowing())
                progressDialog.show();

        }

    }
    /**
     * 关闭加载框
     */
    public void disMissProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Default to empty strings, so the map screen gets "" rather than "null" until a setter is
     * called.
     */
    private String oilCompaniesId = "";
    private String oilModelId = "";
    private String oilModelName = "";
    private String oilCompaniesName = "";

    public void setOilModelName(String oilModelName) {
        this.oilModelName = oilModelName;
    }

    public void setOilCompaniesName(String oilCompaniesName) {
        this.oilCompaniesName = oilCompaniesName;
    }

    public void setOilCompaniesId(String oilCompaniesId) {
        this.oilCompaniesId = oilCompaniesId;
    }

    public void setOilModelId(String oilModelId) {
        this.oilModelId = oilModelId;
    }
}
