/*
 * Stand-in for the one-key-share UI class of ShareSDK (its sources were not in the first commit),
 * written from the app's calls (ShareMainActivity): collects what to share and shows the platform
 * page. There is no share service behind it: the chosen platform takes the share and reports it
 * to the callback (see cn.sharesdk.framework.Platform).
 */
package com.midedor.chefu.app.tools.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;

public class OnekeyShare {
    String title;
    String text;
    String url;
    String imageUrl;
    /** The stand-in has no sign-in step on a platform, so this only records the wish. */
    boolean disableSSO;
    PlatformActionListener callback;
    ShareContentCustomizeCallback customizeCallback;
    final ArrayList<CustomerLogo> customers = new ArrayList<CustomerLogo>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** Adds a cell of the app's own beside the platforms. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        CustomerLogo customer = new CustomerLogo();
        customer.logo = logo;
        customer.label = label;
        customer.listener = listener;
        customers.add(customer);
    }

    public void show(Context context) {
        new OnekeyShareThemeImpl(this).show(context);
    }
}
