/*
 * Stand-in for the Alibaba Cloud Push SDK's AmsGlobalHolder (not served), written from the app's
 * calls: the package name of the app that initialised push (PushServiceFactory.init).
 */
package com.alibaba.sdk.android.ams.common.global;

import android.content.Context;

public class AmsGlobalHolder {
    private static Context context;

    private AmsGlobalHolder() {
    }

    /** Called by PushServiceFactory.init. */
    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
