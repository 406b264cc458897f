/*
 * Runs the share-for-points screen: it loads the user's share count, the points each share earns
 * and the daily cap, then launches a share dialog. onCreate fetches this info into bean. Once bean
 * is set, the share button passes its title, content, url and logo to ShareMainActivity and
 * registers this activity as the completion callback. When a share finishes, the callback posts
 * the share channel with order classify code "01" and shows the server message. On ret 1 it
 * reloads the share info so the counts on screen update. MobclickAgent page start and end calls
 * bracket each resume and pause.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.ShareBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.share.ShareMainActivity;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 分享送积分界面
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener, ShareMainActivity.OnShareCallBack {

    private String TAG = "ShareActivity";
    private TextView tv_times;
    private TextView tv_care;
    private TextView tv_addIntegral;
    private TextView btn_share;

    /**
     * Null until net_initShare succeeds, and later replaced on each successful reload. The share
     * button does nothing while it is null.
     */
    private ShareBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        initView();
        net_initShare();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShareActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShareActivity");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        setTextTitle(getString(R.string.share_point), true);
        tv_times = (TextView) findViewById(R.id.tv_times);
        tv_care = (TextView) findViewById(R.id.tv_care);
        tv_addIntegral = (TextView) findViewById(R.id.tv_addIntegral);
        btn_share = (TextView) findViewById(R.id.btn_share);


        btn_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                // The analytics event "16" is logged on every tap, even when bean is still null
                // and no dialog opens.
                MobclickAgent.onEventValue(ShareActivity.this, "16", null, 16);
                if (bean != null) {
                    ShareBean.ShareContentResponseBean shareContentResponse = bean.getShareContentResponse();
                    // A new ShareMainActivity object is made on each tap just to call showShare;
                    // it is never started through an Intent.
                    ShareMainActivity shareMainActivity = new ShareMainActivity();
                    shareMainActivity.setOnShareCallBack(ShareActivity.this);
                    shareMainActivity.showShare(ShareActivity.this, shareContentResponse.getShareTitle(),
                            shareContentResponse.getShareContent(), shareContentResponse.getUrl(), shareContentResponse.getShareLogo());
                }
                break;
        }
    }

    public void net_initShare() {
        RequestCall call = OkHttpUtils.post()
                .url(Urls.initShareUrl)
                .addHeader("token", "" + SPTools.get(this, "token", ""))
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(ShareActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // Data is compared as text, so the literal "null" leaves the labels and bean
                    // unchanged.
                    if (!response.getData().toString().equals("null")) {
                        bean = new Gson().fromJson(response.getData(), ShareBean.class);
                        tv_addIntegral.setText("积分奖励:  ＋" + bean.getShareInfoResponse().getAddIntegral() + "积分");
                        String shareNum = bean.getShareInfoResponse().getShareNum();
                        // A count of two or more characters, such as "10", switches the text to
                        // size 40, while "9" keeps the layout size. The size is never set back, so
                        // a later shorter count stays at 40.
                        if (shareNum.length() >= 2) {
                            tv_times.setTextSize(40);
                        }
                        tv_times.setText(shareNum);
                        tv_care.setText("1、每天通过分享获得积分奖励次数不超过" + bean.getShareInfoResponse().getShareTotal() + "次。");
                    }
                } else {
                    ToastUitl.showToast(ShareActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * The passed context supplies the token and the toast. Errors are still reported against this
     * activity.
     */
    public void net_shareCallback(final Context context, String shareWayCode, String orderClassifyCode) {
        final String token = "" + SPTools.get(context, "token", "");
        Log.i(TAG, "url:" + Urls.shareCallBackUrl);
        Log.i(TAG, "shareWayCode:" + shareWayCode);
        RequestCall call = OkHttpUtils.post()
                .url(Urls.shareCallBackUrl)
                .addHeader("token", token)
                .addParams("shareWayCode", shareWayCode)
                .addParams("orderClassifyCode", orderClassifyCode)
                .build();
        call.execute(new BaseCallBack(this) {
        @Override
        public void onError(Call call, Exception e) {

            NetErrorTools.onError(ShareActivity.this, e);
        }

        @Override
        public void onResponse(BaseBean response) {
            // The server message is shown whatever ret is. Only a successful ret triggers the
            // reload below.
            ToastUitl.showToast(context, response.getMessage());
            if (response.getRet() == 1) {
                net_initShare();
            }
        }
    });
    }


    @Override
    public void setOnShareCallBack(String shareApp) {
        LogUtil.showLog(TAG, "setOnShareCallBack");
        net_shareCallback(ShareActivity.this, shareApp, "01");
    }
}
