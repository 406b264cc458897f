/*
 * Stand-in for the Baidu navigation SDK's BNaviSettingManager (not served), written from the app's
 * calls: it keeps the navigation settings the app makes, for an engine that isn't there.
 */
package com.baidu.navisdk.adapter;

import android.os.Bundle;

public class BNaviSettingManager {
    private static int showTotalRoadConditionBar;
    private static int voiceMode;
    private static int realRoadCondition;
    private static Bundle naviSdkParam = new Bundle();

    private BNaviSettingManager() {
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }

    public static void setNaviSdkParam(Bundle bundle) {
        naviSdkParam = new Bundle(bundle);
    }
}
