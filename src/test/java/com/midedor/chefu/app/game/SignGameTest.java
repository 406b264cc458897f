/*
 * Exercises the sign-in and prize-wheel screen against the stub server. open() launches
 * SignActivity and waits for the sign-in status text. Tests sign in, spin through the GameScreens
 * helpers and check navigation through the intents the activity starts. Preconditions such as an
 * earlier sign-in are set on the UserState before opening.
 */
package com.midedor.chefu.app.game;

import static com.midedor.chefu.app.Screens.click;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.text;
import static com.midedor.chefu.app.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.home.game.SignActivity;
import com.midedor.chefu.app.home.game.prizes.MyPrizesActivity;
import com.midedor.chefu.app.ui.activity.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ChefuServer;
import stub.server.UserState;

@RunWith(RobolectricTestRunner.class)
public class SignGameTest {
    /**
     * Kept so a test can read the server's own date, not the machine's, when faking an earlier
     * sign-in.
     */
    private ChefuServer server;

    @Before
    public void setUp() {
        server = TestServer.server();
    }

    private SignActivity open() {
        final SignActivity activity = start(SignActivity.class);
        waitUntil(() -> text(activity, R.id.tv_sign_day).length() > 0);
        return activity;
    }

    @Test
    public void signInSpinAndSeeMyPrizes() {
        UserState user = TestServer.loggedIn("13800000001", "abc123");
        final SignActivity activity = open();
        assertEquals("未签到", text(activity, R.id.tv_sign_day));

        click(activity, R.id.btn_sign);
        // Sign-in completes asynchronously, so the status change marks when the toast and balance
        // can be checked.
        waitUntil(() -> "已签到".equals(text(activity, R.id.tv_sign_day)));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // A balance of 0 plus one sign-in reward gives 10.
        assertEquals(10, user.integralBalance);

        click(activity, R.id.iv_go);
        // Lets the spin run out so the prize dialog is shown before its text is read.
        GameScreens.letWheelStop();
        assertEquals("恭喜您获得：111,请到XX查看详情", GameScreens.dialogText());

        click(activity, R.id.tv_my_prize);
        // getNextStartedActivity consumes the intent, so the toolbar check below reads only the
        // share screen's intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPrizesActivity.class.getName(), next.getComponent().getClassName());
        click(activity, R.id.tv_toolsbar_right_String);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondSignInOnOneDayIsRefused() {
        UserState user = TestServer.loggedIn("13800000002", "abc123");
        // Marking today, by the server's date, as the last sign-in makes the screen start as
        // already signed in.
        user.lastSignIn = server.today();
        SignActivity activity = open();
        assertEquals("已签到", text(activity, R.id.tv_sign_day));

        click(activity, R.id.btn_sign);
        assertEquals("您今天已经签到过了！", GameScreens.dialogText());
        // The refused sign-in adds nothing to the balance.
        assertEquals(0, user.integralBalance);
    }

    @Test
    public void threeSpinsAPage() {
        TestServer.loggedIn("13800000003", "abc123");
        SignActivity activity = open();
        // The first three spins each win; the fourth tap below is refused.
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.iv_go);
            GameScreens.letWheelStop();
            assertEquals("恭喜您获得：111,请到XX查看详情", GameScreens.dialogText());
        }
        click(activity, R.id.iv_go);
        assertEquals("亲，抽奖次数已用光", GameScreens.dialogText());
        // Drains the started-intent queue so the read after the prize tap gets that tap's intent.
        shadowOf(activity).getNextStartedActivity();
        click(activity, R.id.tv_my_prize);
        assertEquals(MyPrizesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
