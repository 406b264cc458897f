package com.midedor.chefu.app.account;

import android.app.Activity;
import android.view.View;

/** What the account and settings tests look at beyond the shared steps of app.Screens. */
final class Screens {
    private Screens() {
    }

    static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }
}
