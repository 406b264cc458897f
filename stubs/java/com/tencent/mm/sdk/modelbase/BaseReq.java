/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served), written from the app's calls:
 * a request the app hands to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
