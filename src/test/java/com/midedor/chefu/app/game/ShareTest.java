/*
 * Drives the share screen under Robolectric against the stub server. setUp starts the server and
 * logs a user in, and open() launches ShareActivity and waits for the reward line to fill. shareOn
 * taps the share button, finds the platform grid inside the newest dialog, clicks the cell with
 * the matching label and waits for the times counter to change. Tests then compare on-screen text,
 * toasts and the balance and credit log the server keeps on the UserState.
 */
package com.midedor.chefu.app.game;

import static com.midedor.chefu.app.Screens.fromTab;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.text;
import static com.midedor.chefu.app.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.tools.DialogUitl;
import com.midedor.chefu.app.ui.activity.ShareActivity;
import com.midedor.chefu.app.ui.fragment.MineFragment;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.UserState;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Server-side state of the logged-in user; tests read its balance and credit log directly
     * instead of through the screen.
     */
    private UserState user;
    private ShareActivity activity;

    @Before
    public void setUp() {
        TestServer.server();
        user = TestServer.loggedIn("13800000031", "abc123");
    }

    private void open() {
        activity = start(ShareActivity.class);
        // The reward text arrives asynchronously, so asserting before it is filled would see an
        // empty string.
        waitUntil(() -> text(activity, R.id.tv_addIntegral).length() > 0);
    }

    /** Taps the share button, then the platform cell with this label on the share page. */
    private void shareOn(String label) {
        activity.findViewById(R.id.btn_share).performClick();
        // The share dialog's grid is reached by searching its window's view tree, since no id for
        // it is used.
        GridView grid = findGrid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built afresh with getView(i, null, grid) only to read its label; if no
            // label matches, nothing is clicked.
            if (label.equals(text(grid.getAdapter().getView(i, null, grid)))) {
                grid.performItemClick(null, i, i);
            }
        }
        // The counter is read after the click and then awaited to change, which relies on the
        // server reply arriving later.
        final String before = text(activity, R.id.tv_times);
        waitUntil(() -> !before.equals(text(activity, R.id.tv_times)));
    }

    /**
     * Depth-first search returning the first GridView met, or null when the tree has none.
     */
    private static GridView findGrid(View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    @Test
    public void shareTheAppForPoints() {
        assertEquals(ShareActivity.class.getName(),
                fromTab(R.id.rb_tab3, MineFragment.class, R.id.tv_share).getComponent().getClassName());
        open();
        assertEquals("积分奖励:  ＋5积分", text(activity, R.id.tv_addIntegral));
        assertEquals("0", text(activity, R.id.tv_times));
        assertEquals("1、每天通过分享获得积分奖励次数不超过3次。", text(activity, R.id.tv_care));

        shareOn("朋友圈");
        assertEquals("分享成功，获得5积分", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(activity, R.id.tv_times));
        assertEquals(5, user.integralBalance);
    }

    @Test
    public void eachWayCountsUntilTheDailyCap() {
        open();
        shareOn("朋友圈");
        shareOn("微信好友");
        shareOn("新浪微博");
        assertEquals(15, user.integralBalance);
        StringBuilder sources = new StringBuilder();
        // The log lists the newest entry first, so the sources come out in reverse of the order
        // shared.
        for (Map<String, Object> e : user.creditLog) sources.append(e.get("creditSource")).append(';');
        assertEquals("分享到新浪微博;分享到微信好友;分享到朋友圈;", sources.toString());

        // A fourth share still counts (times goes to 4) but earns nothing: 3 × 5 = 15 stays the
        // balance.
        shareOn("朋友圈");
        assertEquals("分享成功，今日分享奖励次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(activity, R.id.tv_times));
        assertEquals(15, user.integralBalance);
    }

    @Test
    public void aTokenUsedElsewhereAsksToLogInAgain() {
        // Cleared so an alert left from an earlier test cannot satisfy the wait below.
        DialogUitl.alert = null;
        // A token the server does not know; commit writes it synchronously so it is stored before
        // the activity starts.
        MyApp.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("token", "replaced").commit();
        activity = start(ShareActivity.class);
        waitUntil(() -> DialogUitl.alert != null && DialogUitl.alert.isShowing());
        // The rejected request leaves the reward line unfilled.
        assertEquals("", text(activity, R.id.tv_addIntegral));
    }
}
