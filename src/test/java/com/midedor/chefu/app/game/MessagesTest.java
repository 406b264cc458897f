package com.midedor.chefu.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.home.HomeFragment;
import com.midedor.chefu.app.home.message.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screen closes itself in onCreate (kept as written); its list still works while it closes. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private MessageActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        TestServer.server();
        TestServer.loggedIn("13800000021", "abc123");
        activity = Robolectric.setupActivity(MessageActivity.class);
        list = ((PullToRefreshListView) activity.findViewById(R.id.ptrlv)).getRefreshableView();
    }

    private int messages() {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void theHomeTabOpensTheMessages() {
        GameScreens.tab(R.id.rb_tab1, HomeFragment.class).findViewById(R.id.iv_msg).performClick();
        assertEquals(MessageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectAllAndDelete() {
        assertTrue(activity.isFinishing());
        assertEquals(11, messages());
        click(R.id.tv_toolsbar_right_String);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tools).getVisibility());
        click(R.id.tv_allselect);
        assertEquals("取消全选", ((TextView) activity.findViewById(R.id.tv_allselect)).getText().toString());
        click(R.id.tv_alldelete);
        assertEquals(0, messages());
    }

    @Test
    public void deleteNeedsAChoice() {
        click(R.id.tv_toolsbar_right_String);
        click(R.id.tv_alldelete);
        assertEquals("请选择要删除的消息", ShadowToast.getTextOfLatestToast());
        assertEquals(11, messages());

        list.performItemClick(null, 2, 2);
        click(R.id.tv_alldelete);
        assertEquals(10, messages());
    }
}
