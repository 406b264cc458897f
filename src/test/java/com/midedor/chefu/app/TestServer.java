package com.midedor.chefu.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.basemvp.ServiceApi;
import com.midedor.chefu.app.url.Urls;
import com.midedor.chefu.data.BuildConfig;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import stub.server.ChefuServer;
import stub.server.UserState;

/**
 * The server stand-in for the tests: started once per Robolectric sandbox on a free port of
 * 127.0.0.1, and the app pointed at it through the chefu.server property before the app's URL
 * classes load. Tests call {@link #server()} first (in @Before), which also clears its state.
 */
public final class TestServer {
    private static final ChefuServer SERVER = ChefuServer.start("127.0.0.1", 0);

    static {
        System.setProperty("chefu.server", SERVER.baseUrl());
        // Each Robolectric sandbox loads its own copy of the app and of this class; the URL
        // classes read the property once, so they are loaded now, while it names this sandbox's
        // server, not later, after another sandbox has set it to its own.
        String bases = Urls.baseUrl + Urls.basePay + ServiceApi.baseUrl + BuildConfig.API_URL;
    }

    private TestServer() {
    }

    /** The server, with the state of earlier tests cleared, and the app's stored login cleared. */
    public static ChefuServer server() {
        SERVER.reset();
        MyApp.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().clear().commit();
        reopenButterKnifeClicks();
        return SERVER;
    }

    /**
     * ButterKnife's click listener lets no click through after one until the main looper runs its
     * re-enable task; the looper is reset between tests, so a test that ends right after a click
     * would leave the @OnClick views of the next tests deaf.
     */
    private static void reopenButterKnifeClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A registered user whose token the app holds, as after a login. */
    public static UserState loggedIn(String phone, String password) {
        UserState user = SERVER.createUser(phone, password);
        String token = SERVER.issueToken(user);
        MyApp.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("phoneNum", phone).commit();
        return user;
    }

    /** Runs the main looper until the condition holds (answers come back through it), at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast with this text; on failure names the latest toast. */
    public static void expectToast(String expected) {
        try {
            waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + expected + "\" expected, latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits for a showing dialog that holds a view with this id, and returns it. */
    public static Dialog waitForDialog(int viewId) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

}
