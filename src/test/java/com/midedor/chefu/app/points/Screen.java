package com.midedor.chefu.app.points;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.midedor.chefu.app.TestServer;

import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.ChefuServer;
import stub.server.UserState;

/** What the tests of the points and address screens do on a screen. */
final class Screen {
    private Screen() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return start(type, intent);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text, then returns it. */
    static void waitForText(Activity a, int id, String expected) {
        TestServer.waitUntil(() -> text(a, id).equals(expected));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestServer.waitUntil(() -> true);
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Waits until the list has n rows (headers aside), then lays it out so rows exist. */
    static <V extends AdapterView<?>> V waitForRows(V list, int n) {
        TestServer.waitUntil(() -> list.getAdapter() != null && rows(list) == n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static int rows(AdapterView<?> list) {
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        return list.getAdapter().getCount() - headers - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0);
    }

    /** The view of row i (headers aside) of a laid-out list. */
    static View row(AdapterView<?> list, int i) {
        int p = i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        return list.getChildAt(p - list.getFirstVisiblePosition());
    }

    /** Taps row i (headers aside), as the user does. */
    static void tapRow(AdapterView<?> list, int i) {
        int p = i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(row(list, i), p, p);
        TestServer.waitUntil(() -> true);
    }

    /** A view that appears once the screen has laid out its pages (fragments in a pager). */
    @SuppressWarnings("unchecked")
    static <V extends View> V view(Activity a, int id) {
        TestServer.waitUntil(() -> a.findViewById(id) != null);
        return (V) a.findViewById(id);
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
}
