/*
 * Checks the manager's side of enterprise oil under Robolectric: the company order list with its
 * driver count, releasing an order's alert, the company's driver list, and the missing leave
 * button. Every test runs logged in as MANAGER with identity "3", the value TransferActivity
 * stores for a manager in EnterpriseRoleTest. Results are read from the views once the stub
 * server's rows have loaded. The alert release is also checked against the stored order.
 */
package com.midedor.chefu.app.enterprise;

import static com.midedor.chefu.app.Screens.*;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.TestServer.loggedIn;
import static com.midedor.chefu.app.TestServer.waitUntil;
import static com.midedor.chefu.app.enterprise.EnterpriseTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.constant.Constant;
import com.midedor.chefu.app.home.enterprise_oil.manager.charges.EnterpriseOilActivity;
import com.midedor.chefu.app.home.enterprise_oil.manager.detail.ChargeDetailActivity;
import com.midedor.chefu.app.home.enterprise_oil.manager.drivers.EnterpriseDriversActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.AccountSecurityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ChefuServer;

/** The company's orders, clearing an alert, the company's drivers. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseManagerTest {
    private ChefuServer server;

    @Before
    public void setUp() {
        server = TestServer.server();
        loggedIn(MANAGER, PWD);
        Constant.IDENTITY = "3";
    }

    @Test
    public void theCompanysOrdersAndDriverCount() {
        EnterpriseOilActivity a = start(EnterpriseOilActivity.class);
        final ListView lv = list(a.findViewById(R.id.ptrlv_enterprise_my));
        waitForRows(lv, 10);

        assertEquals(COMPANY, text(a, R.id.tv_company_name));
        // The four people counted here match the four rows that myDrivers loads.
        assertEquals("4人", text(a, R.id.tv_driver_num));
        assertEquals("王师傅", text(row(lv, 0), R.id.tv_charged_driver));
        assertEquals("警报", text(row(lv, 0), R.id.tv_charged_state));
        assertEquals("赵师傅", text(row(lv, 1), R.id.tv_charged_driver));

        click(a, R.id.tv_driver_num);
        assertEquals(EnterpriseDriversActivity.class.getName(), next(a).getComponent().getClassName());
        // The click at position 1 must carry order E1001. Unlike the driver's own view,
        // driverMsgIsShow is true here; the read defaults to false, so only an explicit true
        // passes.
        lv.performItemClick(null, 1, 0);
        Intent detail = next(a);
        assertEquals("E1001", detail.getStringExtra("orderID"));
        assertTrue(detail.getBooleanExtra("driverMsgIsShow", false));
    }

    @Test
    public void clearingAnOrdersAlert() {
        final ChargeDetailActivity a = start(ChargeDetailActivity.class,
                new Intent().putExtra("orderID", "E1001").putExtra("driverMsgIsShow", true));
        waitUntil(() -> !text(a, R.id.tv_order_num).isEmpty());
        assertEquals("王师傅", text(a, R.id.tv_driver_name));
        assertEquals("吉A12345", text(a, R.id.tv_plate_num));
        assertEquals("¥3000", text(a, R.id.tv_quota));
        assertEquals("警报", text(a, R.id.tv_charged_state));

        click(a, R.id.btn_release_alert);

        expectToast("警报已解除");
        assertEquals("已解除", text(a, R.id.tv_charged_state));
        assertEquals(View.GONE, a.findViewById(R.id.btn_release_alert).getVisibility());
        // After the release, the screen must set result code 1002 and the stored order's
        // fillStatus must become 2.
        assertEquals(1002, shadowOf(a).getResultCode());
        assertEquals(2, company(server).order("E1001").fillStatus);
    }

    @Test
    public void myDrivers() {
        EnterpriseDriversActivity a = start(EnterpriseDriversActivity.class);
        final ListView lv = list(a.findViewById(R.id.ptrlv_drivers));
        waitForRows(lv, 4);

        assertEquals("张经理", text(row(lv, 0), R.id.tv_driver_name));
        // The manager's own row comes first, and its quota shows as unlimited rather than as a
        // monthly limit.
        assertEquals("无限制", text(row(lv, 0), R.id.tv_quota));
        assertEquals("吉A12345", text(row(lv, 1), R.id.tv_plate_num));
        assertEquals(DRIVER, text(row(lv, 1), R.id.tv_phone_num));
        assertEquals("月限额：¥3000", text(row(lv, 1), R.id.tv_quota));
    }

    @Test
    public void aManagerHasNoLeaveButton() {
        AccountSecurityActivity a = start(AccountSecurityActivity.class, new Intent().putExtra("cardStatus", 2));
        // Even with cardStatus 2, a manager gets no exit-company button.
        assertEquals(View.GONE, a.findViewById(R.id.btn_exit_enterprise).getVisibility());
    }
}
