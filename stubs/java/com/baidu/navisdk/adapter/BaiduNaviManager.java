/*
 * Stand-in for the Baidu navigation SDK's BaiduNaviManager (not served), written from the app's
 * calls. There is no navigation engine here: init checks its arguments, reports the steps of an
 * engine start to the listener (start, key accepted, success) and remembers that it ran.
 * launchNavigator plans no real route: it accepts a plan of two or more points that all lie on
 * the map (a point at 0,0, a position never found, counts as none) and then reports the jump to
 * the guide screen, else a failed plan; on the main thread, after the call returns.
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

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

    /** preference (the route's preference) and isGPSNav (real or simulated guidance) change nothing here. */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
                                   final RoutePlanListener listener) {
        boolean ok = activity != null && nodes != null && nodes.size() >= 2;
        if (ok) {
            for (BNRoutePlanNode node : nodes) ok &= onMap(node);
        }
        final boolean planned = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (planned) listener.onJumpToNavigator();
                else listener.onRoutePlanFailed();
            }
        });
        return planned;
    }

    private static boolean onMap(BNRoutePlanNode node) {
        double lng = node.getLongitude();
        double lat = node.getLatitude();
        return !(lng == 0 && lat == 0) && Math.abs(lat) <= 90 && Math.abs(lng) <= 180;
    }

    /** What launchNavigator reports: the route is planned (open the guide), or it could not be. */
    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
