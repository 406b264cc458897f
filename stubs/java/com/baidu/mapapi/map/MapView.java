/*
 * Stand-in for the Baidu map SDK's MapView (not served), written from the app's calls. A plain view
 * that draws what the app put on its BaiduMap over a flat background: each marker as its icon
 * (tagged with its Marker; a tap on it goes to the marker click listener), the device's position
 * as a dot, the info window's view. Points are placed with the Web Mercator projection around the
 * map status' target at its zoom. A long press reports the pressed point to the long-click
 * listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    /** Where each drawn child sits on the map and how it hangs from that point. */
    private final Map<View, Pin> pins = new HashMap<>();
    private float touchX;
    private float touchY;

    private static final class Pin {
        final LatLng at;
        /** 0: centred on the point; 1: bottom centre on the point, moved down by yOffset. */
        final int anchor;
        final int yOffset;

        Pin(LatLng at, int anchor, int yOffset) {
            this.at = at;
            this.anchor = anchor;
            this.yOffset = yOffset;
        }
    }

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (map.mapLongClickListener == null) return false;
                map.mapLongClickListener.onMapLongClick(fromScreen(touchX, touchY));
                return true;
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
        pins.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** Rebuilds the drawn children from the map's state. */
    void redraw() {
        removeAllViews();
        pins.clear();
        float density = getResources().getDisplayMetrics().density;
        if (map.myLocationEnabled && map.myLocation != null) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.rgb(0x21, 0x76, 0xD2));
            shape.setStroke(Math.round(2 * density), Color.WHITE);
            dot.setBackground(shape);
            int size = Math.round(14 * density);
            put(dot, new LayoutParams(size, size),
                    new Pin(new LatLng(map.myLocation.latitude, map.myLocation.longitude), 0, 0));
        }
        for (final Marker marker : map.markers) {
            ImageView icon = new ImageView(getContext());
            if (marker.icon != null) icon.setImageResource(marker.icon.resourceId);
            icon.setTag(marker);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(marker);
                }
            });
            put(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                    new Pin(marker.position, 1, 0));
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.view != null) {
            if (window.view.getParent() instanceof ViewGroup) ((ViewGroup) window.view.getParent()).removeView(window.view);
            put(window.view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                    new Pin(window.position, 1, window.yOffset));
        }
    }

    private void put(View child, LayoutParams params, Pin pin) {
        pins.put(child, pin);
        addView(child, params);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Pin pin = pins.get(child);
            if (pin == null) continue;
            float[] xy = toScreen(pin.at);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = Math.round(xy[0]) - w / 2;
            int y = pin.anchor == 0 ? Math.round(xy[1]) - h / 2 : Math.round(xy[1]) - h + pin.yOffset;
            child.layout(x, y, x + w, y + h);
        }
    }

    /** Pixels per degree of longitude at the current zoom. */
    private double scale() {
        return 256.0 * Math.pow(2, map.status.zoom) / 360.0 * getResources().getDisplayMetrics().density;
    }

    private float[] toScreen(LatLng p) {
        LatLng c = map.status.target;
        double s = scale();
        double x = getWidth() / 2.0 + (p.longitude - c.longitude) * s;
        double y = getHeight() / 2.0 - (mercator(p.latitude) - mercator(c.latitude)) * s;
        return new float[]{(float) x, (float) y};
    }

    private LatLng fromScreen(float x, float y) {
        LatLng c = map.status.target;
        double s = scale();
        double lng = c.longitude + (x - getWidth() / 2.0) / s;
        double m = mercator(c.latitude) - (y - getHeight() / 2.0) / s;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(m))) - Math.PI / 2);
        return new LatLng(lat, lng);
    }

    private static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }
}
