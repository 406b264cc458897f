/*
 * Stand-in for the Alibaba Cloud Push SDK's CommonCallback (not served), written from the app's
 * calls: the answer of one push-service operation (bind, unbind, do-not-disturb).
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
