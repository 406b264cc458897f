/*
 * Tests MainActivity's home, manager and mine tabs and the screens they open, under Robolectric
 * against the ChefuServer that TestServer.server() provides. Most tests start from home(), which
 * opens MainActivity and waits until the advert header has a title. They then click views and
 * check the next started intent, the latest toast, values saved through SPTools, or fields of the
 * server-side UserState. Asynchronous answers are awaited with waitUntil, and idle() drains the
 * main looper between steps. Each test that creates a user uses its own phone number.
 * advertsComeTenToAPage undoes its change to the advert catalogue in a finally block.
 */
package com.midedor.chefu.app.start;

import static com.midedor.chefu.app.Screens.click;
import static com.midedor.chefu.app.Screens.fragment;
import static com.midedor.chefu.app.Screens.pullUp;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.text;
import static com.midedor.chefu.app.Screens.waitForRows;
import static com.midedor.chefu.app.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.home.HomeFragment;
import com.midedor.chefu.app.manager.ManagerFragment;
import com.midedor.chefu.app.tools.DialogUitl;
import com.midedor.chefu.app.tools.HeaderGridView;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.ui.activity.AdvertListActivity;
import com.midedor.chefu.app.ui.activity.LoginActivity;
import com.midedor.chefu.app.ui.activity.MainActivity;
import com.midedor.chefu.app.ui.activity.StoreDetailActivity;
import com.midedor.chefu.app.ui.activity.VehicleAgentActivity;
import com.midedor.chefu.app.ui.activity.WebViewActivity;
import com.midedor.chefu.app.ui.fragment.MineFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ChefuServer;
import stub.server.UserState;

/** MainActivity's three tabs, from the launcher on, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ChefuServer server;

    @Before
    public void setUp() {
        // Tests read this server's baseUrl and catalogue and create users on it.
        server = TestServer.server();
    }

    @Test
    public void launcherOpensTheHomeTabFilledFromTheServer() throws Exception {
        Intent launch = MyApp.getContext().getPackageManager().getLaunchIntentForPackage(MyApp.getContext().getPackageName());
        // Checking that the manifest launcher is MainActivity, and then starting it with the
        // launch intent itself, makes the test follow the same route as a real launch.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Class<? extends FragmentActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        FragmentActivity main = start(launcher, launch);
        HomeFragment home = fragment(main, HomeFragment.class);
        waitUntil(() -> advertsShown(home));

        assertEquals("加油优惠", text(home.getView().findViewById(R.id.advert1), R.id.title));
        assertEquals("积分兑换", text(home.getView().findViewById(R.id.advert4), R.id.title));
        // The slideshow's first child is taken to be its ViewPager, and its adapter is expected to
        // hold three slides.
        assertEquals(3, ((ViewPager) ((ViewGroup) home.getView().findViewById(R.id.slideShowView)).getChildAt(0)).getAdapter().getCount());
        // The grid adapter's count includes three leading header positions, so subtracting 3
        // leaves the six hot-shop cells; hotShopOpensItsStore uses the same offset.
        assertEquals(6, ((HeaderGridView) home.getView().findViewById(R.id.listView)).getRefreshableView().getAdapter().getCount() - 3);
    }

    @Test
    public void hotShopOpensItsStore() {
        MainActivity main = home();
        GridView grid = ((HeaderGridView) fragment(main, HomeFragment.class).getView().findViewById(R.id.listView)).getRefreshableView();
        // Position 3 + 1 is the second shop after the three header positions, and the store it
        // opens is expected to carry id "2". A null view and id 0 are passed because only the
        // item-click listener is exercised.
        grid.performItemClick(null, 3 + 1, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void dailySignInEarnsPointsOnce() {
        // The user object lives on the server, so the test reads its integralBalance directly
        // after each sign-in.
        UserState user = TestServer.loggedIn("13800000001", "abc123");
        MainActivity main = home();
        View signIn = fragment(main, HomeFragment.class).getView().findViewById(R.id.iv_singIn);

        signIn.performClick();
        // String.valueOf turns the null returned while no toast has been shown into "null", so the
        // comparison never throws while polling.
        waitUntil(() -> "签到成功，获得10积分".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(10, user.integralBalance);

        // The first sign-in's queued work is drained before the second click. The second toast is
        // then asserted without waiting, so the already-signed-in answer must appear at once, and
        // the balance must still be 10.
        idle();
        signIn.performClick();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(10, user.integralBalance);
    }

    @Test
    public void signInWithoutLoginOpensTheLoginPage() {
        MainActivity main = home();
        // With no token saved, the click must start LoginActivity immediately, since the next
        // started activity is checked without any wait.
        fragment(main, HomeFragment.class).getView().findViewById(R.id.iv_singIn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInWithATokenUnknownToTheServerShowsTheOfflineNotice() {
        // The token "gone" is unknown to the server, and the test passes only once the static
        // DialogUitl.alert has been set and is showing.
        SPTools.put(MyApp.getContext(), "token", "gone");
        MainActivity main = home();
        fragment(main, HomeFragment.class).getView().findViewById(R.id.iv_singIn).performClick();
        waitUntil(() -> DialogUitl.alert != null && DialogUitl.alert.isShowing());
    }

    @Test
    public void advertOpensItsWebPage() {
        MainActivity main = home();
        fragment(main, HomeFragment.class).getView().findViewById(R.id.advert2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The web URL is built on the server's base URL. The same intent then starts
        // WebViewActivity, which checks the toolbar title and the URL last loaded into the
        // WebView.
        assertEquals(server.baseUrl() + "/page/ad2.html", next.getStringExtra("webUrl"));

        WebViewActivity web = start(WebViewActivity.class, next);
        assertEquals("活动资讯", text(web, R.id.tv_toolsbar_title));
        assertEquals(server.baseUrl() + "/page/ad2.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void moreAdvertsListsThemPageByPage() {
        MainActivity main = home();
        fragment(main, HomeFragment.class).getView().findViewById(R.id.adMore).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertListActivity.class.getName(), next.getComponent().getClassName());

        AdvertListActivity list = start(AdvertListActivity.class, next);
        PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.pullToRefreshListView);
        waitUntil(() -> ptr.getRefreshableView().getAdapter() != null);
        // The list adapter wraps header and footer views, so these are subtracted to count only
        // the advert rows; 10 is one full first page.
        assertEquals(10, ptr.getRefreshableView().getAdapter().getCount() - ptr.getRefreshableView().getHeaderViewsCount() - ptr.getRefreshableView().getFooterViewsCount());
        // After a full first page the mode stays BOTH, which keeps pull-up loading of the next
        // page enabled.
        assertEquals(PullToRefreshBase.Mode.BOTH, ptr.getMode());
    }

    @Test
    public void advertsComeTenToAPage() throws Exception {
        JsonArray adverts = server.catalogue().array("adverts");
        // The deep copies make the nine appended entries independent of the originals. With the 12
        // adverts implied by the count of 21, the pages hold 10, 10 and 1 rows. The mode stays
        // BOTH after the second full page and drops to PULL_FROM_START after the short third page,
        // which ends pull-up loading.
        for (int i = 0; i < 9; i++) adverts.add(adverts.get(i).deepCopy()); // 21 adverts
        try {
            AdvertListActivity list = start(AdvertListActivity.class, new Intent());
            PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.pullToRefreshListView);
            waitForRows(ptr.getRefreshableView(), 10);
            pullUp(ptr);
            waitForRows(ptr.getRefreshableView(), 20);
            assertEquals(PullToRefreshBase.Mode.BOTH, ptr.getMode());
            pullUp(ptr);
            waitForRows(ptr.getRefreshableView(), 21);
            assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr.getMode());
        } finally {
            // Removing the last nine entries restores the catalogue's size for later tests on the
            // same server, even when an assertion above fails.
            for (int i = 0; i < 9; i++) adverts.remove(adverts.size() - 1);
        }
    }

    @Test
    public void managerTabLogsInAndShowsItsServices() {
        // Each test uses a different phone number so its user does not collide with users created
        // by other tests on the same server.
        UserState user = server.createUser("13800000002", "abc123");
        MainActivity main = home();
        click(main, R.id.rb_tab2);
        View tab = fragment(main, ManagerFragment.class).getView();
        login(tab, "13800000002", "abc123");
        waitUntil(() -> tab.findViewById(R.id.ll_manager).getVisibility() == View.VISIBLE);
        // A successful login must save exactly the server user's token under "token".
        assertEquals(user.token, SPTools.get(main, "token", ""));
        assertEquals("车管家", text(tab, R.id.tv_toolsbar_title));

        tab.findViewById(R.id.tv_car_transfer).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VehicleAgentActivity.class.getName(), next.getComponent().getClassName());
        // The car-transfer entry must pass business code "02" to VehicleAgentActivity.
        assertEquals("02", next.getStringExtra("businessCode"));
    }

    @Test
    public void managerTabRefusesAWrongPassword() {
        server.createUser("13800000003", "abc123");
        MainActivity main = home();
        click(main, R.id.rb_tab2);
        View tab = fragment(main, ManagerFragment.class).getView();
        login(tab, "13800000003", "abc999");
        waitUntil(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_no_login).getVisibility());
        // After a refused login nothing is saved, so the lookup falls back to its "" default.
        assertEquals("", SPTools.get(main, "token", ""));
    }

    @Test
    public void mineTabLogsInAndShowsTheAccount() {
        server.createUser("13800000004", "abc123");
        MainActivity main = home();
        click(main, R.id.rb_tab3);
        View tab = fragment(main, MineFragment.class).getView();
        login(tab, "13800000004", "abc123");
        waitUntil(() -> "13800000004".equals(text(tab, R.id.tv_username)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.sv_login).getVisibility());
        // The phone number shown in the tab and the one saved under "phoneNum" must both be the
        // one used to log in.
        assertEquals("13800000004", SPTools.get(main, "phoneNum", ""));
    }

    @Test
    public void mineTabChecksThePhoneBeforeSending() {
        MainActivity main = home();
        click(main, R.id.rb_tab3);
        // This number has 10 digits, one fewer than the others, and the toast is asserted without
        // waiting, so the check must run before any request is sent.
        login(fragment(main, MineFragment.class).getView(), "1380000000", "abc123");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabShowsTheAccountSummary() {
        UserState user = TestServer.loggedIn("13800000005", "abc123");
        // These fields are set on the server-side user before MainActivity starts, so the mine
        // tab's request sees them. The expected oil-card text comes from oilcardBalanceText()
        // rather than a literal.
        user.integralBalance = 120;
        user.oilcardBalance = new java.math.BigDecimal("58.50");
        user.realName = "张三";
        user.cardNo = "220102199001011234";
        MainActivity main = home();
        main.findViewById(R.id.rb_tab3).performClick();
        View tab = fragment(main, MineFragment.class).getView();
        waitUntil(() -> "13800000005".equals(text(tab, R.id.tv_username)));
        assertEquals("120", text(tab, R.id.tv_my_points));
        assertEquals(user.oilcardBalanceText(), text(tab, R.id.tv_oil_card_balance));
        assertEquals("0", text(tab, R.id.tv_cash));
        // tv_cash is expected to read "0" even though no cash value was set on the user above.
        assertEquals("已实名认证", text(tab, R.id.tv_user_info));
    }

    // --- helpers

    /** MainActivity once its home tab is filled from the server. */
    /** The adverts sit in the header of the home grid, a child of the grid once it is laid out. */
    private static boolean advertsShown(HomeFragment home) {
        // findViewById can return null until the grid has laid out its header, and a non-empty
        // title shows that the home answer has filled the adverts.
        View advert = home.getView().findViewById(R.id.advert4);
        return advert != null && text(advert, R.id.title).length() > 0;
    }

    /**
     * Every test starting here gets a freshly started MainActivity whose home tab already shows
     * the server's adverts.
     */
    private static MainActivity home() {
        MainActivity main = start(MainActivity.class);
        HomeFragment home = fragment(main, HomeFragment.class);
        waitUntil(() -> advertsShown(home));
        return main;
    }

    private static void login(View tab, String phone, String password) {
        ((EditText) tab.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) tab.findViewById(R.id.edit_password)).setText(password);
        // Both fields are filled before the click, so the tab's own login handler reads them,
        // including its phone-format check.
        tab.findViewById(R.id.btn_login).performClick();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
