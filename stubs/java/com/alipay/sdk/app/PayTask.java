/*
 * Stand-in for the Alipay SDK's PayTask, written from the app's calls: a plain billing stand-in.
 * The served com.alipay.sdk:alipaysdk-android cannot pay here: with no Alipay app it works through
 * Alipay's own servers (no network here, and runs must reach only the server stand-in); under
 * Robolectric its payV2 answered 4000 "系统繁忙" after its reporting call failed. So the pom no
 * longer puts it on the class path and this class stands in: every payment answers unpaid
 * (resultStatus 4000). Only a test may set {@link #paid}; then it answers 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set by tests alone: true answers a payment as made. */
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** {resultStatus, result, memo}, as the SDK gives them; blocks no longer than it takes to answer. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean ok = paid && orderInfo != null && !orderInfo.isEmpty();
        result.put("resultStatus", ok ? "9000" : "4000");
        result.put("result", ok ? orderInfo : "");
        result.put("memo", ok ? "" : "未支付");
        return result;
    }
}
