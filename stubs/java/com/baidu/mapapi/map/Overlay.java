/*
 * Stand-in for the Baidu map SDK's Overlay (not served), written from the app's calls: something
 * drawn on the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
