/*
 * Runs the points shop screens against a stub server, with setUp giving the user 1000 points. Some
 * tests seed exchanges directly with voucher/getVoucher and product/get posts; others drive the
 * detail screens through exchange(). Assertions then compare screen text with the balance,
 * vouchers and addresses kept in UserState. Selection screens are checked through the result code
 * and intent they set, and the screens they would open through waitForStarted.
 */
package com.midedor.chefu.app.points;

import static com.midedor.chefu.app.Screens.*;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.TestServer.waitForDialog;
import static com.midedor.chefu.app.points.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.ui.activity.*;
import com.midedor.chefu.app.url.Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.ChefuServer;
import stub.server.Json;
import stub.server.UserState;

/** The points shop, exchanges and their records, the points history, vouchers. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {
    ChefuServer server;
    UserState user;

    @Before
    public void setUp() {
        server = TestServer.server();
        user = TestServer.loggedIn("13812345678", "secret1");
        // Every test starts from 1000 points recorded as one gain entry. The history tests count
        // this entry among their rows.
        user.addPoints(1000, "签到", server.now());
    }

    /**
     * Puts a default address straight into the user state, with id "9001". The product/get posts
     * in other tests name this id.
     */
    void withAddress() {
        user.<List<Map<String, Object>>>extra("addresses", ArrayList::new).add(Json.map("addressId", "9001",
                "name", "张三", "phone", "13900001111", "address", "长春市朝阳区人民大街1号", "isDefault", "1"));
    }

    /** Confirms the exchange in the two dialogs and returns the text of the result dialog. */
    static String exchange(Activity a) {
        click(a, R.id.btn_exchange_now);
        Dialog confirm = waitForDialog(R.id.btnRight);
        confirm.findViewById(R.id.btnRight).performClick();
        Dialog[] result = new Dialog[1];
        TestServer.waitUntil(() -> (result[0] = waitForDialog(R.id.btnRight)) != confirm);
        return text(result[0].findViewById(R.id.tvContent));
    }

    @Test
    public void browsesTheShopAndOpensAVoucherAGiftTheRulesAndTheRecords() {
        ScoreExchangeActivity shop = start(ScoreExchangeActivity.class);
        waitForText(shop, R.id.tv_score_now, "当前积分:  1000");
        // The shop loads four vouchers and three gifts.
        GridView vouchers = waitForRows((GridView) shop.findViewById(R.id.gv_voucher), 4);
        GridView gifts = waitForRows((GridView) shop.findViewById(R.id.gv_entity), 3);
        // Row 1's name is read before row 0's cell is reused for it. The check then shows the
        // adapter rebinds the name rather than keeping the old text.
        View firstCell = row(gifts, 0);
        String second = rowText(gifts, 1, R.id.tv_ventity_name);
        gifts.getAdapter().getView(1, firstCell, gifts); // a cell handed back for another row, as on scrolling
        assertEquals(second, text(firstCell, R.id.tv_ventity_name));

        // Voucher row 1 opens its detail with id "102" and the balance as a string. Gift row 2
        // opens with id "203" and its stock count "10".
        tapRow(vouchers, 1);
        Intent voucher = waitForStarted(shop, ExchangeDetailActivity.class);
        assertEquals("102", voucher.getStringExtra("id"));
        assertEquals("1000", voucher.getStringExtra("integralBalance"));
        tapRow(gifts, 2);
        Intent gift = waitForStarted(shop, ExchangeDetailEntityActivity.class);
        assertEquals("203", gift.getStringExtra("id"));
        assertEquals("10", gift.getStringExtra("count"));
        click(shop, R.id.tv_score_rule);
        assertEquals(Urls.exchangeRuleUrl, waitForStarted(shop, WebViewActivity.class).getStringExtra("webUrl"));
        click(shop, R.id.tv_toolsbar_right_String);
        waitForStarted(shop, ExchangeRecordActivity.class);
    }

    @Test
    public void exchangesPointsForVouchers() {
        // Worked example for voucher 103: two presses show a total of 400, so each costs 200 and
        // the count starts at 0. The exchange leaves 1000 − 400 = 600, adds two vouchers of
        // productType "0102", and the page shows 600.
        ExchangeDetailActivity detail = start(ExchangeDetailActivity.class, "id", "103", "integralBalance", "1000");
        waitForText(detail, R.id.tv_voucher_title, "车务代办代金券20元");
        click(detail, R.id.btn_add);
        click(detail, R.id.btn_add);
        assertEquals("所需积分总计:400", text(detail, R.id.tv_score_total_needed));

        assertEquals("兑换成功，代金券已放入您的账户", exchange(detail));
        assertEquals("600", text(detail, R.id.tv_exchange_score_can_used));
        assertEquals(600, user.integralBalance);
        assertEquals(2, user.vouchers.size());
        assertEquals("0102", user.vouchers.get(0).get("productType"));
    }

    @Test
    public void exchangesPointsForAGiftSentToTheDefaultAddress() {
        // Worked example for gift 201: one press and the exchange take 1000 to 700, so one costs
        // 300. The page resets its total to 0, and the shop's first cell shows stock going from 20
        // to 19.
        withAddress();
        ExchangeDetailEntityActivity detail = start(ExchangeDetailEntityActivity.class,
                "id", "201", "integralBalance", "1000", "count", "20");
        waitForText(detail, R.id.tv_entity_title, "车载手机支架");
        assertEquals("收货人:  张三", text(detail, R.id.tv_username));
        click(detail, R.id.btn_add);

        assertEquals("兑换成功，宝贝将尽快寄出", exchange(detail));
        assertEquals(700, user.integralBalance);
        assertEquals("可用积分:700", text(detail, R.id.tv_exchange_score_can_used));
        assertEquals("所需积分总计:0", text(detail, R.id.tv_score_total_needed));
        ScoreExchangeActivity shop = start(ScoreExchangeActivity.class);
        waitForRows((GridView) shop.findViewById(R.id.gv_entity), 3);
        View first = row((GridView) shop.findViewById(R.id.gv_entity), 0);
        assertEquals("(19个)", text(first, R.id.tv_exchange_count));
    }

    @Test
    public void opensAndDeletesExchangeRecords() throws Exception {
        withAddress();
        // Seeds voucher 101 and gift 202, the gift sent to address 9001. The records page lists
        // the voucher, and tapping it opens its detail.
        post(server, user, "voucher/getVoucher", "id", "101", "creditAmount", "1");
        post(server, user, "product/get", "id", "202", "creditAmount", "1", "addressId", "9001");
        ExchangeRecordActivity records = start(ExchangeRecordActivity.class);
        ListView vouchers = waitForRows(Screen.<ListView>view(records, R.id.lv_voucher_record), 1);
        tapRow(vouchers, 0);
        Intent open = waitForStarted(records, VoucherDetailActivity.class);
        VoucherDetailActivity voucher = start(VoucherDetailActivity.class, open);
        waitForText(voucher, R.id.tv_voucher_title, "加油代金券10元");

        // The right toolbar text switches to edit mode and reads "完成"; a row tap then selects
        // instead of opening. The delete button sits in the list's parent. After deleting, the
        // list hides, yet user.vouchers still holds one entry.
        click(records, R.id.tv_toolsbar_right_String);
        assertEquals("完成", text(records, R.id.tv_toolsbar_right_String));
        tapRow(vouchers, 0);
        ((View) vouchers.getParent()).findViewById(R.id.btn_delete_select).performClick();
        expectToast("删除成功");
        TestServer.waitUntil(() -> vouchers.getVisibility() == View.GONE);
        assertEquals(1, user.vouchers.size());

        // Extra "page" "1" opens the gift records. The gift's detail shows the seeded address.
        ExchangeRecordActivity gifts = start(ExchangeRecordActivity.class, "page", "1");
        tapRow(waitForRows(Screen.<ListView>view(gifts, R.id.lv_entity_record), 1), 0);
        EntityDetailActivity gift = start(EntityDetailActivity.class, waitForStarted(gifts, EntityDetailActivity.class));
        waitForText(gift, R.id.tv_entity_title, "汽车香薰");
        assertEquals("收货地址:  长春市朝阳区人民大街1号", text(gift, R.id.tv_address));
    }

    @Test
    public void showsThePointsBalanceAndHistoryByType() {
        // Worked example: 1000 gained and 300 spent give a balance of 700. The history shows 2
        // entries under all, 1 under spending, and 1 under gains.
        user.spendPoints(300, "兑换汽车香薰", server.now());
        MyPointsActivity points = start(MyPointsActivity.class);
        waitForText(points, R.id.tv_integralBalance, "700");
        assertEquals("累计获得:  1000", text(points, R.id.tv_integralTotalGain));
        assertEquals("累计支出:  300", text(points, R.id.tv_integralTotalExpend));
        PullToRefreshListView list = points.findViewById(R.id.pullToRefreshListView);
        waitForRows(list.getRefreshableView(), 2);

        ((RadioButton) points.findViewById(R.id.rb_points_out)).setChecked(true);
        waitForRows(list.getRefreshableView(), 1);
        ((RadioButton) points.findViewById(R.id.rb_points_in)).setChecked(true);
        waitForRows(list.getRefreshableView(), 1);
        click(points, R.id.tv_ScoreExchange);
        waitForStarted(points, ScoreExchangeActivity.class);
    }

    @Test
    public void choosesAVoucherOfTheOrdersProductOrNone() throws Exception {
        // Of the three vouchers, only two list for product type "0101". Row 0 answers 1002 with
        // the 50 voucher, whose id is user.vouchers.get(1), so the list order differs from the
        // store order.
        post(server, user, "voucher/getVoucher", "id", "101", "creditAmount", "1");
        post(server, user, "voucher/getVoucher", "id", "102", "creditAmount", "1");
        post(server, user, "voucher/getVoucher", "id", "103", "creditAmount", "1");
        SelectVoucherActivity select = start(SelectVoucherActivity.class, "productType", "0101");
        PullToRefreshListView list = select.findViewById(R.id.lv_change_voucher);
        tapRow(waitForRows(list.getRefreshableView(), 2), 0);

        assertEquals(1002, shadowOf(select).getResultCode());
        Intent chosen = shadowOf(select).getResultIntent();
        assertEquals("加油代金券50元", chosen.getStringExtra("name"));
        assertEquals("50", chosen.getStringExtra("money"));
        assertEquals(user.vouchers.get(1).get("id"), chosen.getStringExtra("id"));

        // No voucher matches "0104", so the no-voucher block shows; choosing none answers money
        // "0".
        SelectVoucherActivity none = start(SelectVoucherActivity.class, "productType", "0104");
        TestServer.waitUntil(() -> none.findViewById(R.id.ll_no_voucher).getVisibility() == View.VISIBLE);
        click(none, R.id.btn_unuse_voucher);
        assertEquals("0", shadowOf(none).getResultIntent().getStringExtra("money"));
    }

    @Test
    public void listsMyVouchersOrLeadsToTheShop() throws Exception {
        // With no vouchers, btn_cash shows and leads to the shop. After voucher 104 is seeded, one
        // row lists, named "车险".
        CashActivity empty = start(CashActivity.class);
        TestServer.waitUntil(() -> empty.findViewById(R.id.btn_cash).getVisibility() == View.VISIBLE);
        click(empty, R.id.btn_cash);
        waitForStarted(empty, ScoreExchangeActivity.class);

        post(server, user, "voucher/getVoucher", "id", "104", "creditAmount", "1");
        CashActivity cash = start(CashActivity.class);
        PullToRefreshListView list = cash.findViewById(R.id.pullToRefreshListView);
        View row = row(waitForRows(list.getRefreshableView(), 1), 0);
        assertEquals("车险", text(row, R.id.tv_voucher_name));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void tooFewPointsStopTheCountAndTheExchange() {
        // Two of voucher 102 fit in 1000, but a third press is refused with a toast and the count
        // stays "2". Then 500 is spent elsewhere while the page still holds 1000. The server
        // refuses the exchange, leaving 500 and no voucher, so two of them cost more than 500.
        ExchangeDetailActivity detail = start(ExchangeDetailActivity.class, "id", "102", "integralBalance", "1000");
        waitForText(detail, R.id.tv_voucher_title, "加油代金券50元");
        click(detail, R.id.btn_add);
        click(detail, R.id.btn_add);
        click(detail, R.id.btn_add);
        expectToast("积分不足");
        assertEquals("2", text(detail, R.id.tv_exchange_count));

        user.spendPoints(500, "兑换", server.now()); // spent elsewhere meanwhile
        assertEquals("兑换失败", exchange(detail));
        assertEquals(500, user.integralBalance);
        assertTrue(user.vouchers.isEmpty());
    }

    @Test
    public void aGiftCannotGoOverItsLimitOrItsStock() throws Exception {
        withAddress();
        // Worked example: 1000 + 4000 = 5000 points, matching the extra. A third press hits the
        // per-person limit of 2. One gift 201 is then taken by a direct post, costing 300 (5000 to
        // 4700), so the page's exchange of two fails. Gift 202 has stock 3, and the screen accepts
        // four presses, but the server refuses them. The final 4700 shows neither failed exchange
        // took points.
        user.addPoints(4000, "签到", server.now());
        ExchangeDetailEntityActivity detail = start(ExchangeDetailEntityActivity.class,
                "id", "201", "integralBalance", "5000", "count", "20");
        waitForText(detail, R.id.tv_exchange_limit_count, "(每人限兑数量:2)");
        click(detail, R.id.btn_add);
        click(detail, R.id.btn_add);
        click(detail, R.id.btn_add);
        expectToast("已达兑换上限2");
        post(server, user, "product/get", "id", "201", "creditAmount", "1", "addressId", "9001");
        assertEquals("兑换失败", exchange(detail)); // 1 + 2 over the limit of 2

        ExchangeDetailEntityActivity scarce = start(ExchangeDetailEntityActivity.class,
                "id", "202", "integralBalance", "5000", "count", "3");
        waitForText(scarce, R.id.tv_entity_title, "汽车香薰");
        for (int i = 0; i < 4; i++) click(scarce, R.id.btn_add);
        assertEquals("兑换失败", exchange(scarce)); // 4 of the 3 left
        assertEquals(4700, user.integralBalance);
    }

    @Test
    public void aFailureAnswerShowsItsMessage() {
        // A voucher id the server does not know gets a failure answer, whose message is shown as a
        // toast.
        start(VoucherDetailActivity.class, "id", "0");
        expectToast("代金券不存在");
    }

    @Test
    public void theHistoryPagesByTwenty() throws Exception {
        // The 44 added entries plus the one from setUp make 45, loaded as 20, then 40, then 45.
        // The mode stays BOTH while pages come back full. After the last page of 5 it is
        // PULL_FROM_START, so pull-up is no longer offered.
        for (int i = 0; i < 44; i++) user.addPoints(1, "分享", server.now());
        MyPointsActivity points = start(MyPointsActivity.class);
        PullToRefreshListView list = points.findViewById(R.id.pullToRefreshListView);
        waitForRows(list.getRefreshableView(), 20);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());

        pullUp(list);
        waitForRows(list.getRefreshableView(), 40);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        pullUp(list);
        waitForRows(list.getRefreshableView(), 45);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
    }
}
