package com.midedor.chefu.common.util;

import android.support.annotation.StringRes;

import com.midedor.chefu.app.app.MyApp;

/**
 * Access to the application's resources where no Context is at hand.
 */
public class Utils {

    private Utils() {
    }

    public static String getString(@StringRes int id) {
        return MyApp.getContext().getResources().getString(id);
    }
}
