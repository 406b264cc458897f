/*
 * Drives the order flows under Robolectric against the stub server: booking a vehicle-admin
 * service with a voucher, WeChat and Alipay payments, listing orders by kind and deleting one,
 * following an order's progress, and reading its detail. Most orders are created directly through
 * the server before a screen opens on them, so each test starts at the step it checks. Payment
 * outcomes come from the static WeChat flag and from server payment calls made at chosen moments.
 * tearDown resets that flag and destroys any pay screen a test built.
 */
package com.midedor.chefu.app.orders;

import static com.midedor.chefu.app.Screens.click;
import static com.midedor.chefu.app.Screens.fragment;
import static com.midedor.chefu.app.Screens.list;
import static com.midedor.chefu.app.Screens.onTab;
import static com.midedor.chefu.app.Screens.post;
import static com.midedor.chefu.app.Screens.row;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.text;
import static com.midedor.chefu.app.Screens.waitForRows;
import static com.midedor.chefu.app.Screens.waitForStarted;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.orders.Orders.agentOrder;
import static com.midedor.chefu.app.orders.Orders.confirm;
import static com.midedor.chefu.app.orders.Orders.orderMsg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.manager.ManagerFragment;
import com.midedor.chefu.app.ui.activity.MainActivity;
import com.midedor.chefu.app.ui.activity.OrderActivity;
import com.midedor.chefu.app.ui.activity.OrderMsgActivity;
import com.midedor.chefu.app.ui.activity.PayActivity;
import com.midedor.chefu.app.ui.activity.PayFailActivity;
import com.midedor.chefu.app.ui.activity.PaySuccessActivity;
import com.midedor.chefu.app.ui.activity.SelectVoucherActivity;
import com.midedor.chefu.app.ui.activity.VehicleAgentActivity;
import com.midedor.chefu.app.ui.fragment.MineFragment;
import com.midedor.chefu.app.ui.fragment.OrderDetailFragment;
import com.midedor.chefu.app.ui.fragment.OrderStatusFragment;
import com.midedor.chefu.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.ChefuServer;
import stub.server.Json;
import stub.server.OrderArea;
import stub.server.UserState;

/** Order a vehicle-admin service, pay it, list, follow and read orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private ChefuServer server;
    /**
     * The account's orders list keeps the newest order at index 0, as
     * ordersByKindFromTheMineTabAndDeleteOne shows.
     */
    private UserState user;
    /** The pay screen of a test; destroyed after it, so it leaves no receiver registered. */
    private ActivityController<PayActivity> payController;

    @Before
    public void setUp() {
        server = TestServer.server();
        user = TestServer.loggedIn("13800000000", "abc123");
    }

    @After
    public void tearDown() {
        // The flag is static, so it must be reset here; otherwise a paid answer would carry into
        // the next test.
        WXAPIFactory.paid = false;
        // Only tests that go through payScreen set the controller, so it may be null here.
        if (payController != null) payController.destroy();
    }

    @Test
    public void vehicleAgentServiceWithAVoucherGoesToPay() throws Exception {
        // The 200 points pay for voucher 103, which the service screen then counts as one usable
        // voucher.
        user.addPoints(200, "签到", server.now());
        post(server, user, "voucher/getVoucher", "id", "103", "creditAmount", "1");
        MainActivity main = onTab(R.id.rb_tab2).get();
        View tab = fragment(main, ManagerFragment.class).getView();
        // The manager tab's block shows once its load is in; only then is the six-year inspection
        // entry clicked.
        TestServer.waitUntil(() -> tab.findViewById(R.id.ll_manager).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.tv_car_check_less6).performClick();

        VehicleAgentActivity agent = start(VehicleAgentActivity.class, waitForStarted(main, VehicleAgentActivity.class));
        TestServer.waitUntil(() -> text(agent, R.id.tv_totalCost).length() > 0);
        assertEquals("6年内年检代办", text(agent, R.id.tv_agencyBusinessName));
        assertEquals("180.0元", text(agent, R.id.tv_totalCost));
        assertEquals("1张代金券可用", text(agent, R.id.tv_voucher_name));

        click(agent.findViewById(R.id.ll_use_voucher));
        Intent choose = waitForStarted(agent, SelectVoucherActivity.class);
        // The voucher chooser is asked for vouchers of product type "0102".
        assertEquals("0102", choose.getStringExtra("productType"));
        String voucherId = (String) user.vouchers.get(0).get("id");
        // The chosen voucher is handed back the way the chooser returns it, as id, name and
        // amount; 180.0 less the 20 voucher gives 160.00.
        shadowOf(agent).receiveResult(choose, 1002, new Intent().putExtra("id", voucherId)
                .putExtra("name", "车务代办代金券20元").putExtra("money", "20"));
        assertEquals("160.00元", text(agent, R.id.tv_totalCost));

        click(agent.findViewById(R.id.tv_pay));
        Intent pay = waitForStarted(agent, PayActivity.class);
        assertEquals("0101", pay.getStringExtra("orderType"));
        CreateOrderBean bean = (CreateOrderBean) pay.getSerializableExtra("createOrderBean");
        assertEquals("160.00", bean.getPayMoney());
        // The placed order stays unpaid as "01", records the 20.00 voucher, and marks that voucher
        // used.
        assertEquals("01", user.orders.get(0).get("orderStatus"));
        assertEquals("20.00", user.orders.get(0).get("voucherRollMoney"));
        assertEquals("1", user.vouchers.get(0).get("useStatusCode"));
    }

    @Test
    public void wechatPaymentEndsUnpaid() throws Exception {
        // With the WeChat flag false, its answer is a failure. This leads to the toast and to the
        // fail screen showing the order number, while the order stays "01".
        CreateOrderBean order = agentOrder(server, user, "01");
        PayActivity pay = payScreen(order, "01");
        click(pay.findViewById(R.id.btn_pay));
        answerFromWechat(pay);
        expectToast("支付失败");
        Intent fail = waitForStarted(pay, PayFailActivity.class);
        PayFailActivity shown = start(PayFailActivity.class, fail);
        assertEquals(order.getOrderNo(), text(shown, R.id.pay_num));
        assertEquals("01", user.orders.get(0).get("orderStatus"));
    }

    @Test
    public void alipayPaymentEndsUnpaid() throws Exception {
        CreateOrderBean order = agentOrder(server, user, "05");
        PayActivity pay = payScreen(order, "05");
        // Tapping the Alipay row selects it before paying; that path also ends unpaid here.
        click(pay.findViewById(R.id.ll_alipay));
        click(pay.findViewById(R.id.btn_pay));
        expectToast("订单支付失败");
        waitForStarted(pay, PayFailActivity.class);
        assertEquals("01", user.orders.get(0).get("orderStatus"));
    }

    @Test
    public void paidWechatPaymentReachesPaySuccess() throws Exception {
        CreateOrderBean order = agentOrder(server, user, "01");
        // The flag is set before the pay screen is built, so the WeChat answer reports success.
        WXAPIFactory.paid = true;
        PayActivity pay = payScreen(order, "01");
        click(pay.findViewById(R.id.btn_pay));
        // WeChat opens once the server has answered the prepay request; paid before that, it would refuse it.
        TestServer.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The server marks the order paid between WeChat opening and its answer, so the success
        // screen can show the stored pay time and the 180.00 paid without a voucher.
        OrderArea.paid(server, user, order.getOrderNo(), "微信支付");
        answerFromWechat(pay);
        PaySuccessActivity success = start(PaySuccessActivity.class, waitForStarted(pay, PaySuccessActivity.class));
        assertEquals("微信", text(success, R.id.tv_pay_type));
        assertEquals("180.00元", text(success, R.id.pay_money));
        assertEquals(user.orders.get(0).get("payTime"), text(success, R.id.pay_order_time));
        // The pay screen finishes once the success screen is opened.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void ordersByKindFromTheMineTabAndDeleteOne() throws Exception {
        // The stored address "a1" lets the recharge order of kind 102 be placed, which the oil tab
        // lists at ￥200.00.
        user.<List<Map<String, Object>>>extra("addresses", ArrayList::new).add(Json.map("addressId", "a1",
                "name", "张三", "phone", "13900000000", "address", "长春市朝阳区人民大街1号", "isDefault", "1"));
        post(server, user, "oilRecharge/placeOrder", "rechargeKindId", "102", "addressId", "a1",
                "parentCode", "04", "voucherId", "", "code", "0401");
        CreateOrderBean kept = agentOrder(server, user, "02");
        // Two service orders are placed and the later one is cancelled; only a cancelled order
        // offers delete.
        CreateOrderBean cancelled = agentOrder(server, user, "03");
        post(server, user, "order/cancel", "orderId", cancelled.getOrderId());

        MainActivity main = onTab(R.id.rb_tab3).get();
        View tab = fragment(main, MineFragment.class).getView();
        TestServer.waitUntil(() -> tab.findViewById(R.id.sv_login).getVisibility() == View.VISIBLE);
        click(tab.findViewById(R.id.tv_oil_order));
        OrderActivity orders = start(OrderActivity.class, waitForStarted(main, OrderActivity.class));
        // The screen's first tab lists only the recharge order, so one row is expected.
        ListView list = waitForRows(list(orders.findViewById(R.id.pullToRefreshListView)), 1);
        assertEquals("油卡快充", text(row(list, 0), R.id.tv_orderTypeDes));
        assertEquals("￥200.00", text(row(list, 0), R.id.tv_payMoney));

        click(orders.findViewById(R.id.rb_order_agent));
        // The service tab lists the cancelled order above the unpaid one, and only the cancelled
        // row shows delete.
        list = waitForRows(list(orders.findViewById(R.id.pullToRefreshListView)), 2);
        assertEquals("已取消", text(row(list, 0), R.id.tv_orderStatus));
        assertEquals("待付款", text(row(list, 1), R.id.tv_orderStatus));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_delete).getVisibility());
        click(row(list, 0).findViewById(R.id.tv_delete));
        confirm();
        expectToast("删除成功");
        waitForRows(list(orders.findViewById(R.id.pullToRefreshListView)), 1);
        // A deleted order stays in the user's orders, flagged deleted. The cancelled order was
        // placed last, so it sits at index 0, with the kept order at index 1.
        assertEquals(Boolean.TRUE, user.orders.get(0).get("deleted"));
        assertEquals(kept.getOrderId(), user.orders.get(1).get("orderId"));
    }

    @Test
    public void orderProgressThenPayOrCancel() throws Exception {
        user.addPoints(200, "签到", server.now());
        post(server, user, "voucher/getVoucher", "id", "103", "creditAmount", "1");
        // Placing the business-04 order with the voucher marks that voucher used immediately.
        Map<String, Object> placed = post(server, user, "butler/placeOrder", "parentCode", "01",
                "voucherId", (String) user.vouchers.get(0).get("id"), "businessCode", "04");
        CreateOrderBean order = new Gson().fromJson(new Gson().toJson(placed), CreateOrderBean.class);
        assertEquals("1", user.vouchers.get(0).get("useStatusCode"));
        OrderMsgActivity msg = orderMsg(order);
        View status = fragment(msg, OrderStatusFragment.class).getView();
        waitForRows(list(status.findViewById(R.id.pullToRefreshListView)), 1);
        // The action block with pay and cancel is shown while the order is unpaid.
        assertEquals(View.VISIBLE, status.findViewById(R.id.ll1).getVisibility());

        click(status.findViewById(R.id.tv_pay));
        Intent pay = waitForStarted(msg, PayActivity.class);
        // The order type joins "01" and the business code: "01" + "04" = "0104".
        assertEquals("0104", pay.getStringExtra("orderType"));
        assertEquals(order.getOrderNo(), ((CreateOrderBean) pay.getSerializableExtra("createOrderBean")).getOrderNo());

        // The pay screen was only recorded and never started, so the same status fragment is still
        // live for the cancel.
        click(status.findViewById(R.id.tv_cancle));
        confirm();
        expectToast("订单已取消");
        // Cancelling adds a second progress step, hides the actions, sets the order to "04", and
        // returns the voucher to unused "0".
        ListView steps = waitForRows(list(status.findViewById(R.id.pullToRefreshListView)), 2);
        assertEquals("订单已取消", text(row(steps, 1), R.id.tv_flowName));
        assertEquals(View.GONE, status.findViewById(R.id.ll1).getVisibility());
        assertEquals("04", user.orders.get(0).get("orderStatus"));
        assertEquals("0", user.vouchers.get(0).get("useStatusCode"));
    }

    @Test
    public void orderDetailShowsTheAgentAndCallsHim() throws Exception {
        // A paid business-06 order has an agent, so the detail shows the agent block, the 80.00
        // paid and the pay way.
        CreateOrderBean order = agentOrder(server, user, "06");
        OrderArea.paid(server, user, order.getOrderNo(), "支付宝");
        Map<String, Object> stored = user.orders.get(0);
        OrderMsgActivity msg = orderMsg(order);
        View detail = fragment(msg, OrderDetailFragment.class).getView();
        TestServer.waitUntil(() -> text(detail, R.id.tv_orderNo).length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_dby).getVisibility());
        assertEquals(stored.get("agent"), text(detail, R.id.tv_agent));
        assertEquals("行驶本更换补领", text(detail, R.id.tv_type));
        assertEquals("￥80.00", text(detail, R.id.tv_practicalMoney));
        assertEquals("支付宝", text(detail, R.id.tv_payWay));

        // The permission is granted first; tapping the phone icon then starts a dial intent for
        // the stored agent phone.
        shadowOf((Application) MyApp.getContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail.findViewById(R.id.iv_agentPhone));
        Intent dial = shadowOf(msg).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + stored.get("agentPhone"), dial.getDataString());
    }

    // --- helpers

    /** PayActivity as VehicleAgentActivity opens it for a service's order. */
    private PayActivity payScreen(CreateOrderBean order, String businessCode) {
        // The order type is built as "01" plus the business code, e.g. "0101" for code "01".
        Intent intent = new Intent().putExtra("createOrderBean", order).putExtra("orderType", "01" + businessCode);
        // The controller is kept so tearDown can destroy this screen after the test.
        payController = Robolectric.buildActivity(PayActivity.class, intent).setup();
        PayActivity pay = payController.get();
        // The shown amount matching the bean's pay money confirms the screen read the order it was
        // given.
        assertEquals(order.getPayMoney(), text(pay, R.id.tv_pay_money));
        return pay;
    }

    /** WeChat comes back: the entry activity it starts passes the answer on to PayActivity. */
    private static void answerFromWechat(PayActivity pay) {
        // The entry activity is started from the captured intent, passes the answer on, and then
        // finishes itself.
        Intent back = waitForStarted(pay, WXPayEntryActivity.class);
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, back);
        assertTrue(entry.isFinishing());
    }
}
