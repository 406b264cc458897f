package com.midedor.chefu.app.oil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.ChefuServer;
import stub.server.Json;
import stub.server.UserState;

/** What the oil-card and store tests do on a screen. */
final class Ui {
    private Ui() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens MainActivity, picks the tab (its radio button), taps the entry and returns the screen it opens. */
    static Intent fromTab(int tab, Class<? extends Fragment> fragment, int entry, Class<?> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        TestServer.waitUntil(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) f.getView().findViewById(entry).performClick();
        }
        return waitForStarted(main, screen);
    }

    /** The device's last known position, as Android's LocationManager reports it. */
    static void deviceAt(double lat, double lng) {
        Application app = (Application) MyApp.getContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A default delivery address, as the address screens leave it. */
    static Map<String, Object> withAddress(UserState user) {
        Map<String, Object> a = Json.map("addressId", "a1", "name", "张三", "phone", "13900000000",
                "address", "长春市朝阳区人民大街1号", "isDefault", "1");
        user.<List<Map<String, Object>>>extra("addresses", ArrayList::new).add(a);
        return a;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    static void click(View v) {
        v.performClick();
        TestServer.waitUntil(() -> true);
    }

    static ListView list(View ptr) {
        return ((PullToRefreshListView) ptr).getRefreshableView();
    }

    /** Waits until the list has n rows (headers aside), then lays it out so the rows exist. */
    static <V extends AdapterView<?>> V waitForRows(V list, int n) {
        TestServer.waitUntil(() -> list.getAdapter() != null && rows(list) == n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    static int rows(AdapterView<?> list) {
        if (list instanceof ListView) {
            ListView l = (ListView) list;
            return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
        }
        return list.getAdapter().getCount();
    }

    /** The view of row i (headers aside) of a laid-out list. */
    static View row(AdapterView<?> list, int i) {
        int p = i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        return list.getChildAt(p - list.getFirstVisiblePosition());
    }

    static String rowText(AdapterView<?> list, int i, int id) {
        return text(row(list, i).findViewById(id));
    }

    /** Taps row i (headers aside), as the user does. */
    static void tapRow(AdapterView<?> list, int i) {
        int p = i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(row(list, i), p, p);
        TestServer.waitUntil(() -> true);
    }

    /** Waits until row i of the list shows the text in the view with this id. */
    static void waitForRowText(AdapterView<?> list, int i, int id, String expected) {
        TestServer.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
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

    /** What a pull from the end of the list ends in: the screen's refresh listener. */
    @SuppressWarnings("unchecked")
    static void pullUp(View ptr) throws Exception {
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(ptr)).onPullUpToRefresh((PullToRefreshListView) ptr);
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

    /** A request to the server stand-in as the user, as another screen would send it. */
    static void post(ChefuServer server, UserState user, String path, String... params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) body.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + "/" + path).header("token", user.token)
                .post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String answer = response.body().string();
            if (!answer.contains("\"ret\":1")) throw new AssertionError(path + ": " + answer);
        }
    }

    static Intent waitForStarted(Activity a, Class<?> type) {
        Intent[] next = new Intent[1];
        TestServer.waitUntil(() -> {
            next[0] = shadowOf(a).getNextStartedActivity();
            return next[0] != null;
        });
        if (!next[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        return next[0];
    }
}
