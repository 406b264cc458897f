/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not served), written from the app's
 * calls: the address of a point.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address;

    ReverseGeoCodeResult(ERRORNO error, String address) {
        this.error = error;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
