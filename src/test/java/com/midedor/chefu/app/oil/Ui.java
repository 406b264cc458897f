package com.midedor.chefu.app.oil;

import static com.midedor.chefu.app.Screens.layOut;
import static com.midedor.chefu.app.Screens.rowText;
import static com.midedor.chefu.app.Screens.rows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.mapapi.map.Marker;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.app.MyApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.Json;
import stub.server.UserState;

/** What the oil-card and store tests do beyond the shared steps of app.Screens: position, address, filters, map. */
final class Ui {
    private Ui() {
    }

    /** The device's last known position, as Android's LocationManager reports it. */
    static void deviceAt(double lat, double lng) {
        Application app = (Application) MyApp.getContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lng));
    }

    /** A new fix of the device, which Android's LocationManager hands to the screens listening. */
    static void deviceMovesTo(double lat, double lng) {
        shadowOf((LocationManager) MyApp.getContext().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(lat, lng));
    }

    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** A default delivery address, as the address screens leave it. */
    static Map<String, Object> withAddress(UserState user) {
        Map<String, Object> a = Json.map("addressId", "a1", "name", "张三", "phone", "13900000000",
                "address", "长春市朝阳区人民大街1号", "isDefault", "1");
        user.<List<Map<String, Object>>>extra("addresses", ArrayList::new).add(a);
        return a;
    }

    /** Waits until row i of the list shows the text in the view with this id. */
    static void waitForRowText(AdapterView<?> list, int i, int id, String expected) {
        TestServer.waitUntil(() -> {
            layOut(list);
            return rows(list) > i && expected.equals(rowText(list, i, id));
        });
    }

    /** The grid of the filter popup a screen (or fragment) shows; it lives in the popup's own window. */
    static AdapterView<?> popupGrid(Object screen) throws Exception {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("gridView");
                f.setAccessible(true);
                return (AdapterView<?>) f.get(screen);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no filter popup in " + screen);
    }

    /** Picks choice i in the filter popup whose grid is shown. */
    static void choose(AdapterView<?> popupGrid, int i) {
        View item = popupGrid.getAdapter().getView(i, null, (ViewGroup) popupGrid);
        popupGrid.performItemClick(item, i, i);
        TestServer.waitUntil(() -> true);
    }

    /** The markers a map shows, in the order they were added. */
    static List<View> markers(ViewGroup map) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) out.add(map.getChildAt(i));
        }
        return out;
    }
}
