package com.midedor.chefu.app.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.midedor.chefu.app.R;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/** Small helpers of this area's tests. */
final class GameScreens {
    private GameScreens() {
    }

    /** The text of the newest ZUtils dialog (one or two buttons). */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString();
    }

    /** Lets the wheel's animation run to its end. */
    static void letWheelStop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }
}
