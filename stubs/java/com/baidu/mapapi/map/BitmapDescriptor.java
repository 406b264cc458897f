/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not served), written from the app's calls: a
 * marker icon, here the app resource it was made from.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
