/*
 * Stand-in for the Alibaba Cloud Push SDK's PushServiceFactory (not served), written from the
 * app's calls: init(context) once from the application, then getCloudPushService() anywhere.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AmsGlobalHolder.setContext(app);
        SERVICE.attach(app);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
