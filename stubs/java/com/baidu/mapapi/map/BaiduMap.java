/*
 * Stand-in for the Baidu map SDK's BaiduMap (not served), written from the app's calls: the state of
 * one map (status, markers, info window, the device's position) that its MapView draws. There are
 * no map tiles: only what the app puts on the map is shown.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    InfoWindow infoWindow;
    /** The map opens over Beijing at zoom 12 until the app moves it. */
    MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    MyLocationData myLocation;
    boolean myLocationEnabled;
    OnMarkerClickListener markerClickListener;
    OnMapLongClickListener mapLongClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        if (overlay instanceof Marker) markers.add((Marker) overlay);
        view.redraw();
        return overlay;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        view.redraw();
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.status;
        LatLng target = next.target != null ? next.target : status.target;
        float zoom = Float.isNaN(next.zoom) ? status.zoom : next.zoom;
        status = new MapStatus(target, zoom);
        view.requestLayout();
    }

    /** No animation here: the map moves at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.redraw();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.redraw();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    /** Shows the window (only one at a time) until the next one or clear(). */
    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.redraw();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }
}
