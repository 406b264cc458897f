/*
 * Shows a OnekeyShare panel with a title, text, link and image URL, and reports successful shares
 * through OnShareCallBack. showShare stores the link and text in fields that the inner
 * ShareContentSina customizer reads later, appending the link to the Sina Weibo text. On
 * completion, the platform name is mapped to a code: "3" for SinaWeibo, "2" for Wechat, "1" for
 * WechatMoments. Errors and cancellations only show a toast. setOnShareCallBack must be called
 * before a share completes on one of those three platforms, because the completion handler calls
 * it without a null check.
 */
package com.midedor.chefu.app.tools.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.ToastUitl;

import java.util.HashMap;

/**
 * 第三方分享的工具类
 */

public class ShareMainActivity extends FragmentActivity {
    private String TAG = "ShareMainActivity";

    public void showShare(Context context,final String title,final String content,
                          String url, String logo) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentSina());
        oks.disableSSOWhenAuthorize();
        oks.setText(content);

        oks.setTitle(title);
        oks.setUrl(url);
        // Kept in fields because ShareContentSina builds the Sina text from them when a platform
        // is chosen, after this method has returned.
        uri=url;
        this.content = content;

        oks.setImageUrl(logo);

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Other platform names complete without any callback.
                if("SinaWeibo".equals(platform.getName())){
                    onShareCallBack.setOnShareCallBack("3");
                }
                if("Wechat".equals((platform.getName()))){
                    Log.d("TAG",platform.getName());
                    onShareCallBack.setOnShareCallBack("2");
                }
                if("WechatMoments".equals((platform.getName()))){
                    onShareCallBack.setOnShareCallBack("1");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {


                ToastUitl.showToast(MyApp.getContext(), "分享失败");


            }

            @Override
            public void onCancel(Platform platform, int i) {
                // Cancelling shows the same failure toast as an error.
                ToastUitl.showToast(MyApp.getContext(), "分享失败");
            }
        });
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), 0);

        String label = "";
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {

            }
        };

        oks.setCustomerLogo(enableLogo, label, listener);
        Bitmap disabledLogo = BitmapFactory.decodeResource(context.getResources(), 0);
        String label2 = "";
        View.OnClickListener listener2 = new View.OnClickListener() {
            public void onClick(View v) {

            }
        };
        oks.setCustomerLogo(disabledLogo, label2, listener2);
        oks.show(context);
    }

    public String  uri="";
    private String content = "" ;
    public  class  ShareContentSina implements ShareContentCustomizeCallback {
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            LogUtil.showLog("aaa", "name:  " + platform.getName());
            if ("SinaWeibo".equals(platform.getName())) {
                LogUtil.showLog("aaa", "SinaWeibo");
                // The link is appended directly after the text with no separator.
                paramsToShare.setText(content+uri);
            }

        }


    }
    /**
     * 设置分享成功后的回调
     */
    OnShareCallBack onShareCallBack;
    /**
     * Replaces any earlier callback; only the most recent one receives platform codes.
     */
    public void setOnShareCallBack(OnShareCallBack onShareCallBack){
        this.onShareCallBack=onShareCallBack;
    }
    public interface OnShareCallBack{
        void setOnShareCallBack(String platform);
    }
}
