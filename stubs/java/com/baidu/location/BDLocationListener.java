/*
 * Stand-in for the Baidu location SDK's BDLocationListener (not served), written from the app's
 * calls: what LocationClient reports fixes to.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    /** Not called by the stand-in (there is no hotspot detection). */
    void onConnectHotSpotMessage(String message, int status);
}
