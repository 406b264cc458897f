/*
 * Stand-in for the Alibaba Cloud Push SDK's CPushMessage (not served), written from the app's calls:
 * the type of a payload message handed to MessageReceiver.onMessage. The app reads none of its
 * members, so it has none.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
