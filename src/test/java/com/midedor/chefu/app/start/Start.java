/*
 * Runs the app's manifest launcher activity under Robolectric against a local ChefuServer, either
 * as a JUnit test or through main. main starts the server, puts its base URL in the chefu.server
 * system property, runs only firstScreen, prints any failure traces and exits with the test's
 * outcome. firstScreen resolves and starts the launcher activity, then uses waitFor to poll until
 * the fourth advert's title and picture are filled. It then prints the visible texts through
 * printTexts and coveredByLaterSibling, and draws the decor view into a PNG.
 */
package com.midedor.chefu.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.app.MyApp;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import stub.server.ChefuServer;

/**
 * The start command (README): starts the server stand-in, points the app at it, and has
 * Robolectric create the application and the launcher activity of the manifest; then prints the
 * texts the first screen shows and saves a screenshot of it as target/first-screen.png.
 * Argument: [port] of the server stand-in (default: a free one).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    public static void main(String[] args) {
        // With no argument the port is 0, which the class comment describes as a free port; a
        // non-numeric argument makes parseInt throw before any server starts.
        ChefuServer server = ChefuServer.start("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("chefu.server", server.baseUrl());
        System.out.println("server stand-in: " + server.baseUrl());
        // Running firstScreen through JUnitCore makes the RobolectricTestRunner and the class
        // annotations (native graphics, a 360x640dp xhdpi screen) apply, which a plain call to the
        // method would not.
        Result result = new JUnitCore().run(Request.method(Start.class, "firstScreen"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The server is stopped before System.exit, and the exit code is 0 only when the single
        // test passed.
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void firstScreen() throws Exception {
        Intent launch = MyApp.getContext().getPackageManager().getLaunchIntentForPackage(MyApp.getContext().getPackageName());
        // The launch intent's component names the launcher class; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();

        // The first screen is there once the home page's answer has filled the advert slots and
        // their pictures have loaded (pictures: at most a few seconds).
        waitFor(10_000, () -> ((TextView) screen.findViewById(R.id.advert4).findViewById(R.id.title)).length() > 0);
        // waitFor gives up without failing, so when the picture never arrives the texts and
        // screenshot are still produced, just without it.
        waitFor(5_000, () -> ((android.widget.ImageView) screen.findViewById(R.id.advert4).findViewById(R.id.image)).getDrawable() != null);

        System.out.println("first screen: " + activity.getClass().getName());
        printTexts(screen);

        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        // The bitmap has the decor view's pixel size; at xhdpi (factor 2) a 360x640dp screen gives
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/first-screen.png").getAbsoluteFile();
        // mkdirs creates target/ when it is missing; its result is ignored, and the
        // FileOutputStream below throws if the folder still does not exist.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /** The texts of the shown views, in drawing order, leaving out views that a later opaque sibling covers. */
    private static void printTexts(View view) {
        // An invisible, gone or zero-sized view is skipped together with its whole subtree, so
        // nothing inside a hidden page is printed.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Later children draw on top of earlier ones, so each child is only checked
                // against the siblings that follow it.
                if (!coveredByLaterSibling(group, i)) printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * A child counts as covered only when a later visible sibling has an opaque background and
     * bounds that fully contain the child's bounds, both in the parent's coordinates; for example
     * a child at 0,0-100,50 under a later opaque sibling at 0,0-360,640 is skipped, while a
     * partial overlap or a translucent background leaves it printed.
     */
    private static boolean coveredByLaterSibling(ViewGroup group, int index) {
        View child = group.getChildAt(index);
        for (int j = index + 1; j < group.getChildCount(); j++) {
            View later = group.getChildAt(j);
            if (later.getVisibility() == View.VISIBLE && later.getBackground() != null
                    && later.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE
                    && later.getLeft() <= child.getLeft() && later.getTop() <= child.getTop()
                    && later.getRight() >= child.getRight() && later.getBottom() >= child.getBottom()) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        // Each round runs the main looper's pending tasks so that results posted to the main
        // thread land, checks the condition, then sleeps 20 ms; a 10 000 ms limit gives roughly
        // 500 rounds, and the method returns silently on timeout.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
    }
}
