/*
 * Stand-in for the one-key-share theme of ShareSDK (its sources were not in the first commit),
 * written from the app's calls (PlatformPagePort/Land take one): opens the platform page that
 * suits the screen and shares on the platform the user picks.
 */
package com.midedor.chefu.app.tools.share;

import android.content.Context;
import android.content.res.Configuration;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;

public class OnekeyShareThemeImpl {
    private final OnekeyShare share;

    public OnekeyShareThemeImpl(OnekeyShare share) {
        this.share = share;
    }

    void show(Context context) {
        ArrayList<Object> platformList = new ArrayList<Object>();
        platformList.add(new Platform("Wechat", "微信好友"));
        platformList.add(new Platform("WechatMoments", "朋友圈"));
        platformList.add(new Platform("SinaWeibo", "新浪微博"));
        for (CustomerLogo customer : share.customers) {
            // A cell with neither picture nor label would show nothing to tap.
            if (customer.logo != null || (customer.label != null && customer.label.length() > 0)) {
                platformList.add(customer);
            }
        }
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        PlatformPage page = landscape ? new PlatformPageLand(this) : new PlatformPagePort(this);
        page.show(context, platformList);
    }

    void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(share.title);
        params.setText(share.text);
        params.setUrl(share.url);
        params.setImageUrl(share.imageUrl);
        if (share.customizeCallback != null) {
            share.customizeCallback.onShare(platform, params);
        }
        platform.setPlatformActionListener(share.callback);
        platform.share(params);
    }
}
