/*
 * Stand-in for the Baidu navigation SDK's BNOuterLogUtil (not served), written from the app's
 * calls: the switch of the engine's log.
 */
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {
    private static boolean logSwitcher;

    private BNOuterLogUtil() {
    }

    public static void setLogSwitcher(boolean on) {
        logSwitcher = on;
    }
}
