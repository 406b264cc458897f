/*
 * Settings screen that combines five presenters and acts as the view for each of them. onCreate
 * injects the presenters and attaches this fragment to all of them. onCreateView looks up the
 * rows, and onViewCreated turns their clicks into debounced streams that either call a presenter
 * or start an activity. The presenters reply through the view callbacks here, which open
 * confirmation dialogs, show toasts, update the push switch, or start activities. onDestroy clears
 * every click subscription and detaches each presenter.
 */
package com.midedor.chefu.app.ui.setting.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.inject.component.ActivityComponent;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.activity.FeedbackActivity;
import com.midedor.chefu.app.ui.activity.WebViewActivity;
import com.midedor.chefu.app.ui.setting.account.home.AccountActivity;
import com.midedor.chefu.app.url.Urls;
import com.midedor.chefu.common.base.BaseTokenFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 设置
 */
public class SettingFragment extends BaseTokenFragment implements OilPasswdView, PushView, CacheView, LogoutView, UpdateView {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    TextView mAccountSafe, mCheckUpdate, mCacheClean, mFeedback, mAboutUs;
    TextView mDisclaimer, mLogout;
    LinearLayout mPush;
    SwitchCompat mPushSwitch;
    /**
     * Holds every click subscription, so the single clear() in onDestroy cancels all of them.
     */
    final CompositeSubscription mClicks = new CompositeSubscription();

    @Inject OilPasswdPresenter mPasswdPresenter;
    @Inject PushPresenter mPushPresenter;
    @Inject CachePresenter mCachePresenter;
    @Inject LogoutPresenter mLogoutPresenter;
    @Inject UpdatePresenter mUpdatePresenter;

    /**
     * Last push state reported by PushPresenter. It stays false until loadPush replies, and each
     * switch click asks for the opposite of it.
     */
    boolean pushFlag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the onAttach calls, because the presenter fields are null
        // until it runs.
        getComponent(ActivityComponent.class).inject(this);
        mCachePresenter.onAttach(this);
        mPasswdPresenter.onAttach(this);
        mPushPresenter.onAttach(this);
        mLogoutPresenter.onAttach(this);
        mUpdatePresenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up here so they exist before onViewCreated subscribes to their clicks.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        mAccountSafe = (TextView) view.findViewById(R.id.accountSafe);
        mPush = (LinearLayout) view.findViewById(R.id.push);
        mCheckUpdate = (TextView) view.findViewById(R.id.checkUpdate);
        mCacheClean = (TextView) view.findViewById(R.id.cacheClean);
        mFeedback = (TextView) view.findViewById(R.id.feedback);
        mAboutUs = (TextView) view.findViewById(R.id.aboutUs);
        mDisclaimer = (TextView) view.findViewById(R.id.disclaimer);
        mLogout = (TextView) view.findViewById(R.id.logout);
        mPushSwitch = (SwitchCompat) view.findViewById(R.id.pushSwitch);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //关于我们
        mClicks.add(RxView.clicks(mAboutUs).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> startWebView(Urls.aboutUs, "关于我们")));
        // debounce lets a click through only after 300 ms with no further clicks, so a burst of
        // taps causes one action. It emits on a timer thread, which is why each stream moves back
        // to the main thread before touching UI or presenters.
        mClicks.add(RxView.clicks(mDisclaimer).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> startWebView(Urls.responseStatement, "免责声明")));

        //账号安全
        mClicks.add(RxView.clicks(mAccountSafe).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> mPasswdPresenter.loadData()));

        mClicks.add(RxView.clicks(mFeedback).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> startActivity(new Intent(getActivity(), FeedbackActivity.class))));
        //登出
        mClicks.add(RxView.clicks(mLogout).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> logout()));

        // Passes a fixed version string to the presenter; the answer comes back through onUpdate
        // or onLatest.
        mClicks.add(RxView.clicks(mCheckUpdate).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> mUpdatePresenter.checkUpdate("1.1.0")));

        //缓存
        mClicks.add(RxView.clicks(mCacheClean).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> mCachePresenter.loadCacheSize()));

        // The SwitchCompat flips its own checked state on tap, but onPushOn or onPushOff later set
        // it to the state the presenter actually reached.
        mClicks.add(RxView.clicks(mPushSwitch).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> mPushPresenter.switchPush(!pushFlag)));
        // Sets the initial switch position and pushFlag from the stored preference.
        mPushPresenter.loadPush();
    }

    void startWebView(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("toolBarName", title);
        startActivity(intent);
    }

    void logout() {
        // Only the right button is wired here: it starts the logout request and closes the dialog,
        // and the request's result arrives through onLogout or onError.
        Dialog dialog_exit = ZUtils.createTwoBtnDiolog(getActivity(), "确定退出登录");
        dialog_exit.findViewById(R.id.btnRight).setOnClickListener(v -> {
            mLogoutPresenter.logout();
            dialog_exit.dismiss();
        });
    }

    @Override
    public void onSize(String size) {
        // Confirming in this dialog runs cleanCache, which leads to the onClean toast.
        Dialog dialog_clean = ZUtils.createTwoBtnDiolog(getActivity(), String.format("缓存大小为%s，是否清理？", size));
        dialog_clean.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCachePresenter.cleanCache();
                dialog_clean.dismiss();
            }
        });
    }

    @Override
    public void onClean() {
        showToast("已经为您清空缓存");
    }

    @Override
    public void onPushOn() {
        // pushFlag is updated together with the switch, so the next tap requests the opposite of
        // this state.
        pushFlag = true;
        mPushSwitch.setChecked(true);
    }

    @Override
    public void onPushOff() {
        pushFlag = false;
        mPushSwitch.setChecked(false);
    }

    @Override
    public void onOilPasswd(int status) {
        // Passes the password status from OilPasswdPresenter straight to the account screen.
        AccountActivity.start(getActivity(), status);
    }

    @Override
    public void onDestroy() {
        // Detaching here lets the presenters drop their view; the clicks go too, pending ones
        // included.
        super.onDestroy();
        mClicks.clear();
        mCachePresenter.onDetach();
        mPasswdPresenter.onDetach();
        mPushPresenter.onDetach();
        mLogoutPresenter.onDetach();
        mUpdatePresenter.onDetach();
    }

    @Override
    public void onLogout() {
        // The result code is set before finish() so the calling activity receives it.
        getActivity().setResult(102);
        getActivity().finish();
    }

    @Override
    public void onUpdate(String version, String url) {
        // Confirming closes the dialog and opens the update URL in WebViewActivity, using the same
        // extras as startWebView.
        Dialog dialog = ZUtils.createTwoBtnDiolog(getActivity(), "检查到新版本 版本号" + version);
        dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarName", "版本更新");
                startActivity(intent);
            }
        });

        ((TextView) dialog.findViewById(R.id.btnLeft)).setText("忽略");
        ((TextView) dialog.findViewById(R.id.btnRight)).setText("马上更新");
    }

    @Override
    public void onLatest() {
        // Called when the update check finds no newer version.
        showToast("当前已是最新版本");
    }
}
