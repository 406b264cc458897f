package com.midedor.chefu.app.game;

import static com.midedor.chefu.app.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.midedor.chefu.app.R;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/** What this area's tests do beyond the shared steps of app.Screens: the game's dialogs and wheel. */
final class GameScreens {
    private GameScreens() {
    }

    /** The text of the newest ZUtils dialog (one or two buttons). */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : text(dialog.findViewById(R.id.tvContent));
    }

    /** Lets the wheel's animation run to its end. */
    static void letWheelStop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }
}
