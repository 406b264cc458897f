package com.midedor.chefu.app.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.midedor.chefu.app.app.MyApp;

/**
 * Short messages for the user. The forms without a Context use the application context, so they
 * also work where no activity is at hand. A call from a background thread (a network callback's
 * parse step, an Rx error) is posted to the main thread, where a toast has to be shown.
 */
public class ToastUitl {

    private ToastUitl() {
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        show(MyApp.getContext(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showToast(String msg, int duration) {
        show(MyApp.getContext(), msg, duration);
    }

    private static void show(final Context context, final String msg, final int duration) {
        // No context (the application not created yet, a detached fragment): nothing to show on.
        if (context == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
