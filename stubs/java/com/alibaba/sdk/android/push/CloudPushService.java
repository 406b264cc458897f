/*
 * Stand-in for the Alibaba Cloud Push SDK's CloudPushService (not served), written from the app's
 * calls. There is no push channel: the device id is made once per installation (a random id kept
 * in the stand-in's own preferences file) and stays the same afterwards. The account bound to
 * the device and the do-not-disturb window are kept in the same file; each operation answers its
 * callback at once, and fails when the service was not initialised.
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

    /** Binds the device to an account (the app uses the phone number). */
    public void bindAccount(String account, CommonCallback callback) {
        if (context == null || account == null || account.isEmpty()) {
            callback.onFailed("-1", context == null ? "push service not initialised" : "no account");
            return;
        }
        prefs().edit().putString("account", account).apply();
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        if (context == null) {
            callback.onFailed("-1", "push service not initialised");
            return;
        }
        prefs().edit().remove("account").apply();
        callback.onSuccess("");
    }

    /** No notification is shown between startHour:startMinute and endHour:endMinute. */
    public void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback) {
        if (context == null) {
            callback.onFailed("-1", "push service not initialised");
            return;
        }
        String window = String.format(java.util.Locale.ROOT, "%02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute);
        prefs().edit().putString("doNotDisturb", window).apply();
        callback.onSuccess(window);
    }

    public void closeDoNotDisturbMode() {
        if (context != null) prefs().edit().remove("doNotDisturb").apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
