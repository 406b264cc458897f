/*
 * Stand-in for the Alibaba Cloud Push SDK's CloudPushService (not served), written from the app's
 * calls. There is no push channel: the device id is made once per installation (a random id kept
 * in the stand-in's own preferences file) and stays the same afterwards.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {
    private static final String PREFS = "alibaba_push_standin";

    private Context context;

    /** Called by PushServiceFactory.init. */
    public void attach(Context context) {
        this.context = context;
    }

    /** The id of this installation, or null before PushServiceFactory.init. */
    public String getDeviceId() {
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
