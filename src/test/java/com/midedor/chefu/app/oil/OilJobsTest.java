/*
 * Drives the oil-card screens under Robolectric against the stub server, for one logged-in user.
 * Each test seeds server state, opens a screen, waits for the screen's asynchronous loads, acts on
 * it, and then checks both the views and the orders, vouchers and balance the server recorded.
 * Screens start from intents that are either built directly or captured from the screen that would
 * open them. The device position is set through the shadowed location manager before a screen
 * reads it. Tests that change the shared catalogue put it back in a finally block.
 */
package com.midedor.chefu.app.oil;

import static com.midedor.chefu.app.Screens.*;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.oil.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.home.HomeFragment;
import com.midedor.chefu.app.mine.over.ReturnMoneyActivity;
import com.midedor.chefu.app.tools.DialogUitl;
import com.midedor.chefu.app.ui.activity.BNDemoGuideActivity;
import com.midedor.chefu.app.ui.activity.MapPiontsActivity;
import com.midedor.chefu.app.ui.activity.OilActivity;
import com.midedor.chefu.app.ui.activity.OilCardBalanceActivity;
import com.midedor.chefu.app.ui.activity.PayActivity;
import com.midedor.chefu.app.ui.fragment.CooperateSiteFragment;
import com.midedor.chefu.app.ui.fragment.FastRechangeFragment;
import com.midedor.chefu.app.ui.fragment.MineFragment;
import com.midedor.chefu.app.ui.fragment.SpecialPackageFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Clock;
import java.time.Duration;
import java.util.Map;

import okhttp3.Dispatcher;
import stub.server.ChefuServer;
import stub.server.Json;
import stub.server.OilArea;
import stub.server.OrderArea;
import stub.server.UserState;

/** Recharge, special packages, gas stations in a list and on a map, balance, cash-back. */
@RunWith(RobolectricTestRunner.class)
public class OilJobsTest {
    /**
     * Tests seed this server, read it back, and in some cases change its catalogue or clock.
     */
    private ChefuServer server;
    /**
     * Holds the orders, vouchers, addresses and card balance the server keeps for the logged-in
     * account; assertions read these lists directly.
     */
    private UserState user;

    @Before
    public void setUp() {
        server = TestServer.server();
        // Logging in before any screen starts means the server answers each request the screens
        // make for this user.
        user = TestServer.loggedIn("13800000000", "abc123");
    }

    private OilActivity oil() {
        // An empty intent is used by tests that do not depend on which screen opened this one.
        return start(OilActivity.class, new Intent());
    }

    /** The tab's view: the three tabs' views hold the same ids, so each is looked up in its own. */
    private static View fast(OilActivity oil) {
        return fragment(oil, FastRechangeFragment.class).getView();
    }

    private static View special(OilActivity oil) {
        return fragment(oil, SpecialPackageFragment.class).getView();
    }

    private static GridView grid(View tab, int id, int rows) {
        return waitForRows((GridView) tab.findViewById(id), rows);
    }

    /**
     * Opens the stations tab once the list the screen loads on opening is in (all tabs load then),
     * and waits for the list the tab loads when shown.
     */
    private static ListView sites(OilActivity oil) {
        ListView stations = list(oil.findViewById(R.id.pullToRefreshListView));
        // The unfiltered station catalogue gives six rows, the same six the map shows in
        // emptyFilterListsFromTheServerLeaveTheStationsShown; the second wait below relies on the
        // tab's reload returning that same count.
        waitForRows(stations, 6);
        ((RadioButton) oil.findViewById(R.id.rb_oil_site)).setChecked(true);
        return waitForRows(stations, 6);
    }

    /** Pays an order as the payment screens would, once it is settled. */
    private void paid(String orderType, String rechargeKindId) {
        // The order number is built from type and kind, e.g. "0401-101", so two paid orders in one
        // test differ only while their type and kind pairs differ.
        OilArea.paid(server, user, Json.map("orderType", orderType, "rechargeKindId", rechargeKindId,
                "orderNo", orderType + "-" + rechargeKindId));
    }

    @Test
    public void quickRechargeOrdersTheChosenAmountAndOpensPayment() {
        // The stored default address lets the recharge order carry address id "a1", which is
        // checked further down.
        withAddress(user);
        OilActivity oil = start(OilActivity.class, fromTab(R.id.rb_tab1, HomeFragment.class, R.id.tv_yhqc, OilActivity.class));
        View fast = fast(oil);
        GridView amounts = grid(fast, R.id.gv_fast_rechange, 4);
        assertEquals("0.00", text(fast, R.id.tv_money_surplus));
        assertEquals("收货地址:长春市朝阳区人民大街1号", text(fast, R.id.tv_address));

        // Row 1 of the four amounts is the one whose price reads 200.00 with a 5.00 gift.
        tapRow(amounts, 1);
        assertEquals("200.00", text(fast, R.id.tv_pay_needed));
        assertEquals("赠送5.00元", text(fast, R.id.tv_original_price));
        click(fast.findViewById(R.id.btn_ensure));

        Intent pay = waitForStarted(oil, PayActivity.class);
        assertEquals("0401", pay.getStringExtra("orderType"));
        CreateOrderBean bean = (CreateOrderBean) pay.getSerializableExtra("createOrderBean");
        assertEquals("200.00", bean.getPayMoney());
        // Only one order has been placed so far, so index 0 is the order just created; it stays
        // unpaid until the server's payment step runs.
        Map<String, Object> order = user.orders.get(0);
        assertEquals(bean.getOrderNo(), order.get("orderNo"));
        assertEquals(OrderArea.UNPAID, order.get("orderStatus"));
        assertEquals("a1", order.get("addressId"));
        OrderArea.paid(server, user, bean.getOrderNo(), "支付宝"); // as the payment's notification would
        // Payment credits the paid amount plus the gift: 0.00 + 200.00 + 5.00 gives the 205.00
        // shown.
        assertEquals("205.00", user.oilcardBalanceText());
    }

    @Test
    public void specialPackageTakesTheSuggestedVoucher() throws Exception {
        withAddress(user);
        // The points are added first, so the voucher claim posted next can be paid for with them.
        user.addPoints(500, "签到", server.now());
        post(server, user, "voucher/getVoucher", "id", "102", "creditAmount", "1");
        OilActivity oil = oil();
        View special = special(oil);
        // The first wait covers the load made when the screen opens, before the special tab is
        // selected; the second wait covers the tab's own reload.
        grid(special, R.id.gv_special_package, 3);
        ((RadioButton) oil.findViewById(R.id.rb_oil_special)).setChecked(true);
        GridView packages = grid(special, R.id.gv_special_package, 3);
        // The tab loads its page again when shown: wait for that answer's voucher.
        TestServer.waitUntil(() -> "加油代金券50元".equals(text(special, R.id.tv_voucher_name)));

        tapRow(packages, 0);
        // Package 0 shows 900.00 to pay against 1000.00 before; the order then records the 50.00
        // voucher, and that voucher is marked used as "1".
        assertEquals("900.00", text(special, R.id.tv_pay_needed));
        assertEquals("￥1000.00", text(special, R.id.tv_original_price));
        click(special.findViewById(R.id.btn_ensure));

        Intent pay = waitForStarted(oil, PayActivity.class);
        assertEquals("0402", pay.getStringExtra("orderType"));
        assertEquals("900.00", ((CreateOrderBean) pay.getSerializableExtra("createOrderBean")).getPayMoney());
        assertEquals("50.00", user.orders.get(0).get("voucherRollMoney"));
        assertEquals("1", user.vouchers.get(0).get("useStatusCode"));
    }

    @Test
    public void findsStationsNearMeAndNavigatesToOne() {
        // The position is set before the screen starts, so the first load measures distances from
        // it; this gives 1.1km for the top station.
        deviceAt(43.8800, 125.3200);
        OilActivity oil = oil();
        ListView stations = sites(oil);
        assertEquals("中国石化人民大街加油站", rowText(stations, 0, R.id.tv_oil_name));
        assertEquals("1.1km", rowText(stations, 0, R.id.tv_oil_distance));
        assertEquals("油价:￥6.95/升", rowText(stations, 0, R.id.tv_oil_price));

        click(row(stations, 0).findViewById(R.id.ll_oil_goto));
        // The route node carries the device's own coordinates, so navigation starts where the
        // device is.
        BNRoutePlanNode from = (BNRoutePlanNode) waitForStarted(oil, BNDemoGuideActivity.class)
                .getSerializableExtra("routePlanNode");
        assertEquals(125.32, from.getLongitude(), 1e-9);
        assertEquals(43.88, from.getLatitude(), 1e-9);
    }

    @Test
    public void seesStationsOnTheMapAndNavigatesToOne() throws Exception {
        deviceAt(43.8800, 125.3200);
        OilActivity oil = oil();
        sites(oil);
        // Opens the company filter; choice 2 in its popup is the company whose name the map intent
        // then carries.
        click(oil.findViewById(R.id.ll_select1));
        choose(popupGrid(fragment(oil, CooperateSiteFragment.class)), 2);
        click(oil.findViewById(R.id.tv_toolsbar_right));
        Intent toMap = waitForStarted(oil, MapPiontsActivity.class);
        assertEquals("中国石油", toMap.getStringExtra("oilCompaniesName"));

        // The map is started from the captured intent, so it opens on the same company filter the
        // list had.
        MapPiontsActivity map = start(MapPiontsActivity.class, toMap);
        ViewGroup mapView = map.findViewById(R.id.bmapView);
        TestServer.waitUntil(() -> markers(mapView).size() == 2); // the two 中国石油 stations
        assertEquals("中国石油", text(map, R.id.tv_select1));
        // Tapping the first marker fills the info bubble with that station's name and price.
        click(markers(mapView).get(0));
        assertEquals("中国石油自由大路加油站", text(mapView.findViewById(R.id.tv_name)));
        assertEquals("￥ 6.93", text(mapView.findViewById(R.id.tv)));

        // The click that starts navigation is taken by the bubble's parent view, not by the name
        // text.
        click((View) mapView.findViewById(R.id.tv_name).getParent());
        BNRoutePlanNode from = (BNRoutePlanNode) waitForStarted(map, BNDemoGuideActivity.class)
                .getSerializableExtra("routePlanNode");
        assertEquals(43.88, from.getLatitude(), 1e-9);

        mapView.performLongClick(); // the user looks elsewhere, and the device moves meanwhile
        // The map status is read after the long click; zoom 18 is the view the user left it at.
        MapStatus browsed = ((MapView) mapView).getMap().getMapStatus();
        assertEquals(18f, browsed.zoom, 0f);
        deviceMovesTo(43.8810, 125.3210);
        TestServer.waitUntil(() -> markers(mapView).size() == 2);
        // assertSame shows the map status object was kept through the device move and the marker
        // reload, so the map did not jump back to the device.
        assertSame(browsed, ((MapView) mapView).getMap().getMapStatus());
    }

    @Test
    public void emptyFilterListsFromTheServerLeaveTheStationsShown() {
        // The catalogue is shared server data, so its companies array is swapped for an empty one
        // and restored in finally, whether the test passes or fails.
        JsonObject catalogue = server.catalogue().object("oil");
        JsonElement companies = catalogue.remove("companies");
        catalogue.add("companies", new JsonArray());
        try {
            deviceAt(43.8800, 125.3200);
            sites(oil());
            MapPiontsActivity map = start(MapPiontsActivity.class, "oilCompaniesId", "", "oilCompaniesName", "",
                    "oilModelId", "", "oilModelName", "");
            ViewGroup mapView = map.findViewById(R.id.bmapView);
            // With empty filter extras and no companies to choose from, the map still shows all
            // six stations.
            TestServer.waitUntil(() -> markers(mapView).size() == 6);
        } finally {
            catalogue.add("companies", companies);
        }
    }

    @Test
    public void showsTheBalanceAndItsMovementsByKind() {
        // A 0401 recharge of kind 101 adds 102.00, and a 0402 package of kind 201 pays its first
        // 100.00 cash-back part with 900.00 still to come. A 50.00 spend follows, so the balance
        // is 102.00 + 100.00 − 50.00 = 152.00, with 202.00 recharged in total.
        paid("0401", "101");
        paid("0402", "201");
        OilArea.spend(server, user, new BigDecimal("50"), "加油消费");
        OilCardBalanceActivity balance = start(OilCardBalanceActivity.class,
                fromTab(R.id.rb_tab3, MineFragment.class, R.id.ll_oil_card_balance, OilCardBalanceActivity.class));
        ListView rows = waitForRows(list(balance.findViewById(R.id.pullToRefreshListView)), 3);
        assertEquals("152.00", text(balance, R.id.tv_oilCardBalance));
        assertEquals("900.00 元", text(balance, R.id.tv_oilCardBackMoney));
        assertEquals("总充值:  202.00", text(balance, R.id.tv_totalRechargeMoney));
        assertEquals("总支出:  50.00", text(balance, R.id.tv_totalExpendMoney));
        // The spend is the newest movement, so it sits in row 0.
        assertEquals("-50.00", rowText(rows, 0, R.id.tv_back_money));

        ((RadioButton) balance.findViewById(R.id.rb_balance_out)).setChecked(true);
        // The out tab holds only the spend; the in tab then holds the recharge and the first
        // cash-back part, with +100.00 on top.
        waitForRows(rows, 1);
        ((RadioButton) balance.findViewById(R.id.rb_balance_in)).setChecked(true);
        waitForRows(rows, 2);
        assertEquals("+100.00", rowText(rows, 0, R.id.tv_back_money));
    }

    @Test
    public void listsTheCashBackStillToCome() {
        // A single package leaves 900.00 pending as nine parts of 100.00. The list starts at
        // period 2 of 10 because part 1 reached the card at payment.
        paid("0402", "201");
        OilCardBalanceActivity balance = start(OilCardBalanceActivity.class, new Intent());
        TestServer.waitUntil(() -> text(balance, R.id.tv_oilCardBackMoney).equals("900.00 元"));
        click(balance.findViewById(R.id.tv_see_history));
        ReturnMoneyActivity back = start(ReturnMoneyActivity.class, waitForStarted(balance, ReturnMoneyActivity.class));
        assertEquals("待返总额：900.00 元", text(back, R.id.tv_total_return));
        ListView parts = waitForRows(list(back.findViewById(R.id.ptrlv_return)), 9);
        assertEquals("第2/10期", rowText(parts, 0, R.id.tv_return_period));
        assertEquals("+100.00元", rowText(parts, 0, R.id.tv_return_money));

        // a month on, the second part has reached the card
        server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(31)));
        ReturnMoneyActivity later = start(ReturnMoneyActivity.class, new Intent());
        waitForRows(list(later.findViewById(R.id.ptrlv_return)), 8);
        assertEquals("200.00", user.oilcardBalanceText());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void stationsFilterByCompanyAndModelAndSortByPrice() throws Exception {
        deviceAt(43.8800, 125.3200);
        OilActivity oil = oil();
        ListView stations = sites(oil);
        AdapterView<?> popup = popupGrid(fragment(oil, CooperateSiteFragment.class));

        click(oil.findViewById(R.id.ll_select2));
        // Model choice 2 leaves three stations, and sort choice 1 puts the cheapest of those
        // first.
        choose(popup, 2); // 98#
        waitForRows(stations, 3);
        assertEquals("中国石化人民大街加油站", rowText(stations, 0, R.id.tv_oil_name));
        click(oil.findViewById(R.id.ll_select3));
        choose(popup, 1); // cheapest first
        waitForRowText(stations, 0, R.id.tv_oil_name, "中国石化卫星路加油站");
        assertEquals("油价:￥8.15/升", rowText(stations, 0, R.id.tv_oil_price));
        click(oil.findViewById(R.id.ll_select1));
        choose(popup, 3); // 壳牌
        waitForRows(stations, 1);
        // After the company filter narrows the list to one station, the model label is unchanged,
        // so the filters add up rather than reset each other.
        assertEquals("98#汽油", text(oil, R.id.tv_select2));
    }

    @Test
    public void aFirstRechargeNeedsAnAddressLaterOnesDoNot() {
        OilActivity first = oil();
        View fast = fast(first);
        GridView amounts = grid(fast, R.id.gv_fast_rechange, 4);
        // The user has neither an address nor an earlier recharge, so the no-address block is
        // shown and confirming a recharge only raises the address toast.
        assertEquals(View.VISIBLE, fast.findViewById(R.id.ll_addess_none).getVisibility());
        tapRow(amounts, 0);
        click(fast.findViewById(R.id.btn_ensure));
        expectToast("地址有误，请确认后再次提交");

        // After one paid recharge, the first-recharge block is hidden, the balance reads 102.00,
        // and a new order goes through with an empty addressId.
        paid("0401", "101");
        OilActivity later = oil();
        fast = fast(later);
        amounts = grid(fast, R.id.gv_fast_rechange, 4);
        assertEquals(View.GONE, fast.findViewById(R.id.ll_first).getVisibility());
        assertEquals("102.00", text(fast, R.id.tv_money_surplus));
        tapRow(amounts, 0);
        click(fast.findViewById(R.id.btn_ensure));
        waitForStarted(later, PayActivity.class);
        assertEquals("", user.orders.get(0).get("addressId"));
    }

    @Test
    public void movementsComeTwentyToAPage() throws Exception {
        paid("0401", "104");
        // One recharge and 39 spends of 10 make 40 movements, which is two full pages of 20.
        for (int i = 0; i < 39; i++) OilArea.spend(server, user, new BigDecimal("10"), "加油消费");
        OilCardBalanceActivity balance = start(OilCardBalanceActivity.class, new Intent());
        PullToRefreshListView ptr = balance.findViewById(R.id.pullToRefreshListView);
        waitForRows(list(ptr), 20);
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // While the server's lock is held, the page-2 request is sent and then cancelled, so it
        // fails without an answer.
        synchronized (server) { // holds the answer back while the request fails
            pullUp(ptr);
            requests.cancelAll();
            TestServer.waitUntil(() -> requests.runningCallsCount() == 0);
        }
        TestServer.waitUntil(() -> true);
        // The next pull must load page 2 again; reaching 40 rows shows the failed request did not
        // move the page count forward.
        pullUp(ptr);
        waitForRows(list(ptr), 40);
        // The recharge is the oldest movement, so it is the last row, index 39.
        assertEquals("+1040.00", rowText(list(ptr), 39, R.id.tv_back_money));
        assertEquals(PullToRefreshBase.Mode.BOTH, ptr.getMode());
        // A pull past row 40 finds nothing more: the mode drops to PULL_FROM_START, and the list
        // stays visible with its 40 rows.
        pullUp(ptr); // past the last page
        TestServer.waitUntil(() -> ptr.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(View.VISIBLE, ptr.getVisibility());
        assertEquals(40, rows(list(ptr)));
    }

    @Test
    public void aLoginElsewhereEndsTheSessionHere() {
        // Issuing a new token for the same account leaves the token the app holds stale.
        server.issueToken(user); // the account logs in on another device
        // The static alert is cleared so the wait below only sees a dialog raised by this screen.
        DialogUitl.alert = null;
        OilCardBalanceActivity balance = start(OilCardBalanceActivity.class, new Intent());
        TestServer.waitUntil(() -> DialogUitl.alert != null && DialogUitl.alert.isShowing());
        assertEquals("您的账号已于异地登录", text(DialogUitl.alert.findViewById(android.R.id.message)));
        // Once the session ends, the balance view keeps "0" and is never filled.
        assertEquals("0", text(balance, R.id.tv_oilCardBalance));
    }

    @Test
    public void withoutAPositionNoRouteIsPlanned() {
        // No position is set in this test, so the distance is empty and route planning ends with
        // the failure toast.
        ListView stations = sites(oil());
        assertEquals("", rowText(stations, 0, R.id.tv_oil_distance));
        click(row(stations, 0).findViewById(R.id.ll_oil_goto));
        expectToast("算路失败,请重试");
    }
}
