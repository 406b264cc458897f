/*
 * Checks the message centre under Robolectric: it is reached from the home tab, every message can
 * be selected and deleted, and deleting needs a selection. setUp logs in an account whose stub
 * data yields 11 messages and opens MessageActivity before each test. The tests work the toolbar's
 * edit button, the select-all and delete controls, and item clicks, then count the list's rows.
 */
package com.midedor.chefu.app.game;

import static com.midedor.chefu.app.Screens.click;
import static com.midedor.chefu.app.Screens.fromTab;
import static com.midedor.chefu.app.Screens.list;
import static com.midedor.chefu.app.Screens.rows;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.home.HomeFragment;
import com.midedor.chefu.app.home.message.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Both fields are rebuilt in setUp, so each test starts from the full list of 11.
     */
    private MessageActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        TestServer.server();
        TestServer.loggedIn("13800000021", "abc123");
        activity = start(MessageActivity.class);
        list = list(activity.findViewById(R.id.ptrlv));
    }

    /**
     * Counts rows through the shared rows helper, which each assertion uses after a delete.
     */
    private int messages() {
        return rows(list);
    }

    @Test
    public void theHomeTabOpensTheMessages() {
        assertEquals(MessageActivity.class.getName(),
                fromTab(R.id.rb_tab1, HomeFragment.class, R.id.iv_msg).getComponent().getClassName());
    }

    @Test
    public void selectAllAndDelete() {
        assertFalse(activity.isFinishing());
        assertEquals(11, messages());
        click(activity, R.id.tv_toolsbar_right_String);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tools).getVisibility());
        click(activity, R.id.tv_allselect);
        // These two clicks leave edit mode and enter it again before select-all is used once more.
        click(activity, R.id.tv_toolsbar_right_String);
        click(activity, R.id.tv_toolsbar_right_String);
        click(activity, R.id.tv_allselect);
        // The label switching to 取消全选 shows that every message is selected, so the delete that
        // follows must empty the list.
        assertEquals("取消全选", text(activity, R.id.tv_allselect));
        click(activity, R.id.tv_alldelete);
        assertEquals(0, messages());
    }

    @Test
    public void deleteNeedsAChoice() {
        click(activity, R.id.tv_toolsbar_right_String);
        click(activity, R.id.tv_alldelete);
        assertEquals("请选择要删除的消息", ShadowToast.getTextOfLatestToast());
        assertEquals(11, messages());

        // In edit mode, the click at position 2 selects a single message, so delete removes
        // exactly one of the 11.
        list.performItemClick(null, 2, 2);
        click(activity, R.id.tv_alldelete);
        assertEquals(10, messages());
    }
}
