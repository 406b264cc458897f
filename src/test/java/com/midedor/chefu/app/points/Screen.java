package com.midedor.chefu.app.points;

import static com.midedor.chefu.app.Screens.text;

import android.app.Activity;
import android.view.View;

import com.midedor.chefu.app.TestServer;

/** What the tests of the points and address screens wait for beyond the shared steps of app.Screens. */
final class Screen {
    private Screen() {
    }

    /** Waits until the view shows the text. */
    static void waitForText(Activity a, int id, String expected) {
        TestServer.waitUntil(() -> text(a, id).equals(expected));
    }

    /** A view that appears once the screen has laid out its pages (fragments in a pager). */
    @SuppressWarnings("unchecked")
    static <V extends View> V view(Activity a, int id) {
        TestServer.waitUntil(() -> a.findViewById(id) != null);
        return (V) a.findViewById(id);
    }
}
