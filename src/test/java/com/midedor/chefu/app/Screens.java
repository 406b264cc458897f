package com.midedor.chefu.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midedor.chefu.app.ui.activity.MainActivity;
import com.midedor.chefu.app.ui.activity.WebViewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.server.ChefuServer;
import stub.server.UserState;

/**
 * What every area's tests do on a screen, one copy each: start a screen, read, click, type, wait
 * for a list's rows and for the screen started next, and send a request as another screen would.
 */
public final class Screens {
    private Screens() {
    }

    /** Starts the screen with this intent, its class set, and runs the main looper. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the screen with these String extras: name, value, name, value… */
    public static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return start(type, intent);
    }

    /** MainActivity as the launcher opens it, with the tab of this radio button chosen. */
    public static ActivityController<MainActivity> onTab(int radioButton) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        click(main.get(), radioButton);
        return main;
    }

    /** Opens MainActivity on a tab (its radio button), taps the entry of that tab's fragment; the intent it starts. */
    public static Intent fromTab(int tab, Class<? extends Fragment> fragment, int entry) {
        return next(tapOnTab(tab, fragment, entry));
    }

    /** As {@link #fromTab(int, Class, int)}, for an entry that must open a screen of this type. */
    public static Intent fromTab(int tab, Class<? extends Fragment> fragment, int entry, Class<?> screen) {
        return waitForStarted(tapOnTab(tab, fragment, entry), screen);
    }

    private static MainActivity tapOnTab(int tab, Class<? extends Fragment> fragment, int entry) {
        MainActivity main = onTab(tab).get();
        click(fragment(main, fragment).getView().findViewById(entry));
        return main;
    }

    /** The screen's fragment of this type. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** Whether the view is there and shown. */
    public static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Clicks a view, then runs the main looper: ButterKnife's click listeners ignore further
     * clicks until a message it posts has run.
     */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** Focuses the field, as a tap does, and types the text. */
    public static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** The list of a pull-to-refresh list. */
    public static ListView list(View pullToRefresh) {
        return ((PullToRefreshListView) pullToRefresh).getRefreshableView();
    }

    /** Waits until the list has n rows (headers and footers aside), then lays it out so the rows exist. */
    public static <V extends AdapterView<?>> V waitForRows(V list, int n) {
        TestServer.waitUntil(() -> list.getAdapter() != null && rows(list) == n);
        layOut(list);
        return list;
    }

    /** The rows of the list, headers and footers aside. */
    public static int rows(AdapterView<?> list) {
        if (list instanceof ListView) {
            ListView l = (ListView) list;
            return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
        }
        return list.getAdapter().getCount();
    }

    /** Lays the view out on a screen 1080 wide and 6000 high, so that a list's rows exist. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The view of row i (headers aside) of a laid-out list. */
    public static View row(AdapterView<?> list, int i) {
        return list.getChildAt(position(list, i) - list.getFirstVisiblePosition());
    }

    public static String rowText(AdapterView<?> list, int i, int id) {
        return text(row(list, i), id);
    }

    /** Taps row i (headers aside), as the user does. */
    public static void tapRow(AdapterView<?> list, int i) {
        int p = position(list, i);
        list.performItemClick(row(list, i), p, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(AdapterView<?> list, int i) {
        return i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
    }

    /** What a pull from the end of the list ends in: the screen's refresh listener. */
    @SuppressWarnings("unchecked")
    public static void pullUp(View pullToRefresh) throws Exception {
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(pullToRefresh))
                .onPullUpToRefresh((PullToRefreshListView) pullToRefresh);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started (waits for it), which must be of this type. */
    public static Intent waitForStarted(Activity activity, Class<?> type) {
        Intent started = next(activity);
        if (started.getComponent() == null || !started.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + started);
        }
        return started;
    }

    /** The next screen started for a result (waits for it), which must be of this type, if one is given. */
    public static ShadowActivity.IntentForResult waitForStartedForResult(Activity activity, Class<?> type) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        TestServer.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        if (type != null && !next[0].intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next[0].intent);
        }
        return next[0];
    }

    /** The activity the screen starts next, once it has started one. */
    public static Intent next(Activity activity) {
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the web screen of this intent and fetches the page its WebView loads: the page's title. */
    public static String pageTitle(Intent webScreen) throws IOException {
        WebViewActivity web = start(WebViewActivity.class, webScreen);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = response.body().string();
            int start = html.indexOf("<title>");
            return start < 0 ? html : html.substring(start + 7, html.indexOf("</title>", start));
        }
    }

    /**
     * A request to the server stand-in as the user, as another screen would send it: form fields
     * name, value, name, value… It must succeed (ret 1); the answer's data.
     */
    @SuppressWarnings("unchecked")
    public static <T> T post(ChefuServer server, UserState user, String path, String... fields) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        Map<String, Object> answer = new Gson().fromJson(call(server, user, path, body.build()), Map.class);
        if (((Number) answer.get("ret")).intValue() != 1) throw new AssertionError(path + ": " + answer);
        return (T) answer.get("data");
    }

    /** A request to the server stand-in as the user; the whole answer. */
    public static String call(ChefuServer server, UserState user, String path, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/" + path).header("token", user.token)
                .post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
