/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served), written from the app's calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /** The API level of the installed WeChat, 0 when there is none. */
    int getWXAppSupportAPI();

    /** Hands a request to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    /** Delivers the answer carried by an intent WeChat started; false when the intent holds none for this app id. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
