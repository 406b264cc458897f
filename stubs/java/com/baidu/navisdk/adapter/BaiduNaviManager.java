/*
 * Stand-in for the Baidu navigation SDK's BaiduNaviManager (not served), written from the app's
 * calls. There is no navigation engine here: init checks its arguments, reports the steps of an
 * engine start to the listener (start, key accepted, success) and remembers that it ran.
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private boolean inited;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /**
     * sdcardRootPath and appFolderName name where the engine keeps its files; the last three
     * arguments are the app's text-to-speech hooks, which the app leaves null.
     */
    public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener,
                     Object ttsCallback, Object ttsHandler, Object ttsStateListener) {
        if (listener == null) return;
        listener.initStart();
        if (activity == null || sdcardRootPath == null || appFolderName == null) {
            listener.initFailed();
            return;
        }
        listener.onAuthResult(0, "");
        inited = true;
        listener.initSuccess();
    }

    /** What init reports, in this order: initStart, onAuthResult, then initSuccess or initFailed. */
    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }
}
