/*
 * Checks the driver's side of enterprise oil under Robolectric: the home screen's quota and paged
 * order list, how an order's status looks, the profile, one order's detail, and leaving the
 * company. Every test runs logged in as DRIVER with the driver identity, and screens are started
 * directly or from an intent captured from the home screen. Each test waits for the stub server's
 * data to land in the views before checking texts, colours and visibility. Leaving the company is
 * also confirmed against the server's member list.
 */
package com.midedor.chefu.app.enterprise;

import static com.midedor.chefu.app.Screens.*;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.TestServer.loggedIn;
import static com.midedor.chefu.app.TestServer.waitUntil;
import static com.midedor.chefu.app.enterprise.EnterpriseTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.constant.Constant;
import com.midedor.chefu.app.home.enterprise_oil.manager.detail.ChargeDetailActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverOilActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info.MyMsgActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.AccountSecurityActivity;
import com.midedor.chefu.app.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ChefuServer;

/** The driver's quota and orders, profile, an order, leaving the company. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseDriverTest {
    private ChefuServer server;

    @Before
    public void setUp() {
        server = TestServer.server();
        // Login and identity are set for every test. "2" is the value TransferActivity stores for
        // a driver account in EnterpriseRoleTest.
        loggedIn(DRIVER, PWD);
        Constant.IDENTITY = "2";
    }

    @Test
    public void myQuotaAndOrdersPageByPage() {
        EnterpriseDriverOilActivity a = start(EnterpriseDriverOilActivity.class);
        final ListView lv = list(a.findViewById(R.id.ptrlv_enterprise_my));
        // The first load shows 10 of DRIVER's 14 orders.
        waitForRows(lv, 10);

        assertEquals("王师傅", text(a, R.id.tv_user_name));
        assertEquals("¥3000", text(a, R.id.tv_remainder_money));
        View newest = row(lv, 0);
        // The date and the time are in separate views, and the year text keeps a trailing space.
        assertEquals("2018-03-28 ", text(newest, R.id.tv_charged_year));
        assertEquals("09:07:13", text(newest, R.id.tv_charged_time));
        assertEquals("¥ 300", text(newest, R.id.tv_charged_money2));
        assertEquals("95号汽油", text(newest, R.id.tv_oil_rank));

        // The pull-up callback is called directly with a null view. The second page must bring the
        // list to all 14 rows.
        a.onPullUpToRefresh(null);
        waitForRows(lv, 14);
    }

    @Test
    public void anOrdersStatusShowsAsAlertReleasedOrNothing() {
        EnterpriseDriverOilActivity a = start(EnterpriseDriverOilActivity.class);
        final ListView lv = list(a.findViewById(R.id.ptrlv_enterprise_my));
        waitForRows(lv, 10);

        // Row 0 is an alert (red #E37479), row 3 has been released (green #52B786), and row 1 has
        // no status text at all.
        TextView alert = (TextView) row(lv, 0).findViewById(R.id.tv_charged_state);
        TextView released = (TextView) row(lv, 3).findViewById(R.id.tv_charged_state);
        assertEquals("警报", alert.getText().toString());
        assertEquals(Color.parseColor("#E37479"), alert.getCurrentTextColor());
        assertEquals("已解除", released.getText().toString());
        assertEquals(Color.parseColor("#52B786"), released.getCurrentTextColor());
        assertEquals("", text(row(lv, 1), R.id.tv_charged_state));
    }

    @Test
    public void myProfile() {
        EnterpriseDriverOilActivity home = start(EnterpriseDriverOilActivity.class);
        click(home, R.id.tv_user_name);
        assertEquals(MyMsgActivity.class.getName(), next(home).getComponent().getClassName());

        final MyMsgActivity a = start(MyMsgActivity.class);
        // The profile arrives from the server after the screen starts, so the test waits for the
        // name to be filled in.
        waitUntil(() -> !text(a, R.id.tv_driver_name).isEmpty());
        assertEquals("王师傅", text(a, R.id.tv_driver_name));
        assertEquals(COMPANY, text(a, R.id.tv_company_name));
        assertEquals(DRIVER, text(a, R.id.tv_phone_numb));
        assertEquals("吉A12345", text(a, R.id.tv_car_num));
        assertEquals("¥ 3000", text(a, R.id.tv_month_quota));
        assertEquals("已绑定", text(a, R.id.tv_card_status));
    }

    @Test
    public void oneOfMyOrdersWithoutTheDriverPanel() {
        EnterpriseDriverOilActivity home = start(EnterpriseDriverOilActivity.class);
        final ListView lv = list(home.findViewById(R.id.ptrlv_enterprise_my));
        waitForRows(lv, 10);
        // The click at position 2 must carry order E1002. driverMsgIsShow defaults to true in the
        // read, so only an explicit false passes.
        lv.performItemClick(null, 2, 0);
        Intent intent = next(home);
        assertEquals(ChargeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("E1002", intent.getStringExtra("orderID"));
        assertFalse(intent.getBooleanExtra("driverMsgIsShow", true));

        final ChargeDetailActivity a = start(ChargeDetailActivity.class, intent);
        waitUntil(() -> !text(a, R.id.tv_order_num).isEmpty());
        assertEquals("QY201803270002", text(a, R.id.tv_order_num));
        assertEquals("中石油卫星路加油站", text(a, R.id.tv_charge_address));
        assertEquals("150", text(a, R.id.tv_charged_money));
        assertEquals("2018-03-27 10:14:26", text(a, R.id.tv_charged_time));
        // Because the intent said false, the detail screen hides the driver panel.
        assertEquals(View.GONE, a.findViewById(R.id.fl_driver_msg).getVisibility());
    }

    @Test
    public void leavingTheCompanyAfterConfirming() {
        // Leaving takes two steps: the exit button, then the dialog's right-hand button. The
        // result must be a toast, a jump to MainActivity, and DRIVER gone from the server's
        // members.
        AccountSecurityActivity a = start(AccountSecurityActivity.class, new Intent().putExtra("cardStatus", 2));

        click(a, R.id.btn_exit_enterprise);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();

        expectToast("您已退出" + COMPANY);
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertNull(company(server).member(DRIVER));
    }
}
