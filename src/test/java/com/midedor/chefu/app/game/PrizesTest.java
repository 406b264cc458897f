package com.midedor.chefu.app.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.home.game.detail.MyPrizeDetailActivity;
import com.midedor.chefu.app.home.game.prizes.MyPrizesActivity;
import com.midedor.chefu.app.ui.activity.AddressManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        MyPrizesActivity activity = Robolectric.setupActivity(MyPrizesActivity.class);
        assertEquals("我的奖品", ((TextView) activity.findViewById(R.id.tv_toolsbar_title)).getText().toString());
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.ptrflv_game_prize)).getRefreshableView();
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
    }

    @Test
    public void prizeDetailLeadsToTheAddresses() {
        MyPrizeDetailActivity activity = Robolectric.setupActivity(MyPrizeDetailActivity.class);
        GameScreens.click(activity, R.id.rl_receiver_msg);
        assertEquals(AddressManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
