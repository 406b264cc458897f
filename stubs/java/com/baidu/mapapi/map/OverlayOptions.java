/*
 * Stand-in for the Baidu map SDK's OverlayOptions (not served), written from the app's calls: what
 * BaiduMap.addOverlay makes an overlay from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
