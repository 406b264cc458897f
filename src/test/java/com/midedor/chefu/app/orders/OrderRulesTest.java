/*
 * Drives the order screens under Robolectric against a stub server. Each test places orders
 * straight through the server, then starts the activities that show, pay or refund them. setUp
 * gives every test a fresh server and a logged-in user. Assertions check both the views and the
 * state the server keeps for the user, such as its orders and integral balance. statusTab reopens
 * the order page whenever a test needs the step list as the server now has it.
 */
package com.midedor.chefu.app.orders;

import static com.midedor.chefu.app.Screens.click;
import static com.midedor.chefu.app.Screens.fragment;
import static com.midedor.chefu.app.Screens.list;
import static com.midedor.chefu.app.Screens.post;
import static com.midedor.chefu.app.Screens.pullUp;
import static com.midedor.chefu.app.Screens.row;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.text;
import static com.midedor.chefu.app.Screens.waitForRows;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.orders.Orders.agentOrder;
import static com.midedor.chefu.app.orders.Orders.confirm;
import static com.midedor.chefu.app.orders.Orders.orderMsg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.tools.DialogUitl;
import com.midedor.chefu.app.ui.activity.OrderActivity;
import com.midedor.chefu.app.ui.activity.OrderMsgActivity;
import com.midedor.chefu.app.ui.activity.PayActivity;
import com.midedor.chefu.app.ui.activity.VehicleAgentActivity;
import com.midedor.chefu.app.ui.fragment.OrderStatusFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Duration;

import stub.server.ChefuServer;
import stub.server.OrderArea;
import stub.server.UserState;

/** The rules the order jobs rest on: statuses and their buttons, cancel versus refund, paging, failures. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    private ChefuServer server;
    private UserState user;

    @Before
    public void setUp() {
        server = TestServer.server();
        user = TestServer.loggedIn("13800000000", "abc123");
        // is_flash is a static field, so it is set before every test rather than left at whatever
        // an earlier test wrote into it.
        OrderStatusFragment.is_flash = "0";
    }

    @Test
    public void anOrderGoesFromUnpaidToPaidToDone() throws Exception {
        CreateOrderBean order = agentOrder(server, user, "01");
        // A new unpaid order shows a single step, and its ll1 block is visible.
        assertEquals(View.VISIBLE, statusTab(order, 1).findViewById(R.id.ll1).getVisibility());

        // Once the server marks the order paid, a freshly opened page has three steps and hides
        // ll1; row index 2 is the third step.
        OrderArea.paid(server, user, order.getOrderNo(), "微信支付");
        View paid = statusTab(order, 3);
        assertEquals(View.GONE, paid.findViewById(R.id.ll1).getVisibility());
        ListView steps = waitForRows(list(paid.findViewById(R.id.pullToRefreshListView)), 3);
        assertEquals("代办员已接单", text(row(steps, 2), R.id.tv_flowName));

        // Moving the server clock three days ahead makes the order count as done. The page grows
        // to four steps, the fourth one names 18 points, and the user's balance goes from nothing
        // credited to 18.
        server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(3)));
        View done = statusTab(order, 4);
        assertEquals("获得18积分",
                text(row(waitForRows(list(done.findViewById(R.id.pullToRefreshListView)), 4), 3), R.id.tv_flowDes));
        assertEquals(18, user.integralBalance);
        // On a done order the refund button is refused with a toast, and the stored status stays
        // "03".
        click(done.findViewById(R.id.tv_refund));
        confirm();
        expectToast("订单已完成，不能退款");
        assertEquals("03", user.orders.get(0).get("orderStatus"));
    }

    @Test
    public void aPaidOrderIsRefundedNotCancelled() throws Exception {
        CreateOrderBean order = agentOrder(server, user, "09");
        OrderArea.paid(server, user, order.getOrderNo(), "支付宝");
        // Here the order is paid before the refund is pressed. The refund succeeds, closes the
        // page, and leaves status "05" in the store.
        OrderMsgActivity msg = orderMsg(order);
        View status = fragment(msg, OrderStatusFragment.class).getView();
        waitForRows(list(status.findViewById(R.id.pullToRefreshListView)), 3);
        click(status.findViewById(R.id.tv_refund));
        confirm();
        expectToast("退款成功，款项将原路退回");
        assertTrue(msg.isFinishing());
        assertEquals("05", user.orders.get(0).get("orderStatus"));
    }

    @Test
    public void anOrderNoLongerUnpaidIsNotPaidAgain() throws Exception {
        CreateOrderBean order = agentOrder(server, user, "02");
        // The order is cancelled through the server first, so PayActivity receives an order that
        // is no longer unpaid; pressing pay only raises the toast.
        post(server, user, "order/cancel", "orderId", order.getOrderId());
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("createOrderBean", order).putExtra("orderType", "0102"));
        click(pay.findViewById(R.id.btn_pay));
        expectToast("订单已取消，无需支付");
    }

    @Test
    public void theListComesByPagesAndAnEmptyKindSaysSo() throws Exception {
        // Eleven orders are one more than the first page holds. The agent tab shows 10 rows, and a
        // pull-up brings the 11th. Index 3 opens a kind these orders do not belong to, so the
        // empty-list text shows before the tab is switched.
        for (int i = 0; i < 11; i++) agentOrder(server, user, "05");
        OrderActivity orders = start(OrderActivity.class, new Intent().putExtra("index", 3));
        TestServer.waitUntil(() -> "您还没有违章订单".equals(text(orders, R.id.tv_noData)));

        click(orders.findViewById(R.id.rb_order_agent));
        View ptr = orders.findViewById(R.id.pullToRefreshListView);
        waitForRows(list(ptr), 10);
        pullUp(ptr);
        waitForRows(list(ptr), 11);
    }

    @Test
    public void anUnknownServiceIsRefused() {
        // A businessCode the screen does not offer is refused on start with a toast.
        start(VehicleAgentActivity.class, new Intent().putExtra("businessCode", "10"));
        expectToast("暂无该业务");
    }

    @Test
    public void aTokenLoggedInElsewhereShowsTheOfflineNotice() {
        // The alert field is cleared so that only an alert raised in this test can end the wait.
        // issueToken gives the user a new token, so the one the app holds is no longer the current
        // one.
        DialogUitl.alert = null;
        server.issueToken(user);
        start(VehicleAgentActivity.class, new Intent().putExtra("businessCode", "01"));
        TestServer.waitUntil(() -> DialogUitl.alert != null && DialogUitl.alert.isShowing());
    }

    /** The status tab of the order, once it shows n steps. */
    private static View statusTab(CreateOrderBean order, int n) {
        // Each call starts a new OrderMsgActivity, so the steps are loaded again from the server's
        // current state. The call waits until n rows are shown before returning.
        View tab = fragment(orderMsg(order), OrderStatusFragment.class).getView();
        waitForRows(list(tab.findViewById(R.id.pullToRefreshListView)), n);
        return tab;
    }
}
