/*
 * Stand-in for the Baidu search SDK's GeoCodeResult (not served), written from the app's calls; the
 * stand-in geocoder makes none (the app only asks for reverse geocoding).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
