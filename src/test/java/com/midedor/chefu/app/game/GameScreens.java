package com.midedor.chefu.app.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.midedor.chefu.app.R;

import com.midedor.chefu.app.ui.activity.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Small helpers of this area's tests. */
final class GameScreens {
    private GameScreens() {
    }

    /** The app from its first screen, on the tab of this radio button; the view of that tab's fragment. */
    static View tab(int radioButton, Class<? extends Fragment> fragment) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(radioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    /** The text of the newest ZUtils dialog (one or two buttons). */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString();
    }

    /**
     * Clicks a view, then runs the main looper: ButterKnife's click listeners ignore further
     * clicks until a message it posts has run.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the wheel's animation run to its end. */
    static void letWheelStop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }
}
