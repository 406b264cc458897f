/*
 * Checks the prize screens under Robolectric: the prize list shows no rows when the server sends
 * no prizes, and the receiver row of a prize detail leads to address management. setUp logs in a
 * fresh account before each test.
 */
package com.midedor.chefu.app.game;

import static com.midedor.chefu.app.Screens.click;
import static com.midedor.chefu.app.Screens.list;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.home.game.detail.MyPrizeDetailActivity;
import com.midedor.chefu.app.home.game.prizes.MyPrizesActivity;
import com.midedor.chefu.app.ui.activity.AddressManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrizesTest {
    @Before
    public void setUp() {
        TestServer.server();
        TestServer.loggedIn("13800000011", "abc123");
    }

    @Test
    public void myPrizesListsNothingTheServerNeverSent() {
        MyPrizesActivity activity = start(MyPrizesActivity.class);
        assertEquals("我的奖品", text(activity, R.id.tv_toolsbar_title));
        ListView list = list(activity.findViewById(R.id.ptrflv_game_prize));
        // The adapter count equals only the header and footer views. With one header and one
        // footer the count is 2 and no prize rows exist.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
    }

    @Test
    public void prizeDetailLeadsToTheAddresses() {
        // Started with no extras; only the navigation from the receiver row is checked.
        MyPrizeDetailActivity activity = start(MyPrizeDetailActivity.class);
        click(activity, R.id.rl_receiver_msg);
        assertEquals(AddressManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
