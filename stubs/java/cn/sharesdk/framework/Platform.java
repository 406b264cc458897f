/*
 * Stand-in for ShareSDK's Platform (not served), written from the app's calls: a share target
 * known by its name (the app checks "WechatMoments", "Wechat" and "SinaWeibo"). There is no real
 * share service behind it: share() takes the parameters as shared and reports success to the
 * listener on the main thread, as the service would after the user has shared.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String label;
    private PlatformActionListener listener;

    public Platform(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    /** The name shown to the user on the platform page. */
    public String getLabel() {
        return label;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(final ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("text", params.getText());
                res.put("url", params.getUrl());
                listener.onComplete(Platform.this, ACTION_SHARE, res);
            }
        });
    }

    /** What is shared on one platform; the app changes the text for Weibo. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
