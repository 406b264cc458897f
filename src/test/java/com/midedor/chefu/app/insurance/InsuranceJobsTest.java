/*
 * Tests the car-insurance flow under Robolectric against the stub server: choosing companies, the
 * coverage form, photo picking, cropping and upload, the quote list and detail, ordering with an
 * address and a voucher, the policy page, and the form's rules. Where a screen is not the subject,
 * the Ins helpers make the server calls that screen would, and results are read back from the
 * quotes InsuranceArea keeps for the user. Screens hand over by started intents, which tests start
 * themselves or answer with receiveResult. form, coverage and choose lay out grids and pick popup
 * cells so rows exist before they are tapped.
 */
package com.midedor.chefu.app.insurance;

import static com.midedor.chefu.app.Screens.*;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.TestServer.waitForDialog;
import static com.midedor.chefu.app.insurance.Ins.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.home.HomeFragment;
import com.midedor.chefu.app.tools.DialogUitl;
import com.midedor.chefu.app.tools.HeaderGridView;
import com.midedor.chefu.app.ui.activity.*;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.server.ChefuServer;
import stub.server.InsuranceArea;
import stub.server.InsuranceArea.Quote;
import stub.server.Json;
import stub.server.OrderArea;
import stub.server.UserState;

/** Car-insurance quotes, photos, quote results, the order and the policy. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceJobsTest {
    /**
     * The owner ID that the upload result carries; quotes must store it, and the data page shows
     * it masked.
     */
    static final String ID = "220102199001011239";
    ChefuServer server;
    UserState user;

    @Before
    public void setUp() {
        server = TestServer.server();
        user = TestServer.loggedIn("13812345678", "secret1");
    }

    /**
     * Read from the server state on each call, so every call reflects the requests made so far.
     */
    List<Quote> quotes() {
        return InsuranceArea.quotes(user);
    }

    /**
     * Appends to the user's "addresses" list, created on first use; only id "9001" is flagged as
     * the default.
     */
    void withAddress(String id, String name) {
        user.<List<Map<String, Object>>>extra("addresses", ArrayList::new).add(Json.map("addressId", id, "name", name,
                "phone", "13900001111", "address", "长春市朝阳区人民大街1号", "isDefault", id.equals("9001") ? "1" : "0"));
    }

    /**
     * Expected prices are formatted by the server's own rule, so they compare equal as strings.
     */
    static String money(BigDecimal v) {
        return UserState.money(v);
    }

    /** The coverage form's grid, laid out so the header and every row exist. */
    static GridView form(Activity sub) {
        // HeaderGridView wraps the GridView whose children are the header and coverage rows.
        GridView grid = ((HeaderGridView) sub.findViewById(R.id.hgv_sub_insurance_data)).getRefreshableView();
        TestServer.waitUntil(() -> true);
        // Without layout the grid has no child views, and getChildAt would return null.
        layOut(grid);
        return grid;
    }

    /** Coverage row i of the form (the header is the grid's first cell). */
    static View coverage(Activity sub, int i) {
        // Offset by one for the header: coverage(sub, 0) is child 1.
        return form(sub).getChildAt(i + 1);
    }

    /** Taps choice i of the popup the screen shows (album/camera, an amount). */
    static void choose(int i) {
        // Takes the popup most recently shown app-wide, so it must be called right after the tap
        // that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView choices = popup.getContentView().findViewById(R.id.gridView);
        choices.performItemClick(null, i, i);
        TestServer.waitUntil(() -> true);
    }

    /** Opens the upload screen from the form and comes back with four uploaded photos. */
    void photosUploaded(SubInsuranceDataActivity sub) throws Exception {
        form(sub);
        click(sub, R.id.ll_drivingCard);
        // The upload screen is not driven; the four photos are uploaded directly and its answer is
        // faked with result code 1002 and the extras it returns.
        ShadowActivity.IntentForResult up = waitForStartedForResult(sub, UploadDrivingCardActivity.class);
        String[] urls = uploadedPhotos(server, user);
        shadowOf(sub).receiveResult(up.intent, 1002, new Intent().putExtra("picUrlDrivingZ", urls[0])
                .putExtra("picUrlDrivingF", urls[1]).putExtra("picUrlIdentifyZ", urls[2])
                .putExtra("picUrlIdentifyF", urls[3]).putExtra("cardID", ID).putExtra("carPrice", "150000"));
    }

    static void pickDate(Activity sub, int id, LocalDate day) {
        click(sub, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based and LocalDate's run 1–12: March is 3 in LocalDate and 2
        // in the dialog.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * A complete form shows a confirmation dialog, and its right button must close the form
     * screen.
     */
    static void submitted(SubInsuranceDataActivity sub) {
        click(sub, R.id.btn_insurance_next);
        Dialog done = waitForDialog(R.id.btnRight);
        assertEquals("知道了", text(done.findViewById(R.id.btnRight), R.id.btnRight));
        done.findViewById(R.id.btnRight).performClick();
        assertTrue(sub.isFinishing());
    }

    /**
     * Commercial lines read as name, a space, then the amount name, so a line without an amount
     * ends in a space, as in "机动车损失险 ".
     */
    static List<String> names(Quote q) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> l : q.strongLines) names.add((String) l.get("productName"));
        for (Map<String, Object> l : q.businessLines) names.add(l.get("productName") + " " + l.get("insurancePriceName"));
        return names;
    }

    @Test
    public void choosesCompaniesCoveragesAndAsksForQuotes() throws Exception {
        // fromTab returns the intent the home tab's entry starts, and the activity is launched
        // with it.
        InsuranceActivity home = start(InsuranceActivity.class,
                fromTab(R.id.rb_tab1, HomeFragment.class, R.id.tv_dzcx, InsuranceActivity.class));
        ListView companies = waitForRows((ListView) home.findViewById(R.id.lv_insurance), 4);
        assertEquals("平安车险", text(row(companies, 1), R.id.tv_company_name));
        // Rows 0 and 2 are selected; their company ids reach the next screen joined as "1,3".
        tapRow(companies, 0);
        tapRow(companies, 2);
        View first = row(companies, 0);
        // Rebinding the row into its own view checks that the selected mark survives recycling.
        companies.getAdapter().getView(0, first, companies); // the row drawn again, as on scrolling
        assertEquals(R.mipmap.select, shadowOf(first.findViewById(R.id.iv_select).getBackground()).getCreatedFromResId());
        click(home, R.id.btn_insurance_next);
        Intent next = waitForStarted(home, SubInsuranceDataActivity.class);
        assertEquals("1,3", next.getStringExtra("companys"));

        SubInsuranceDataActivity sub = start(SubInsuranceDataActivity.class, next);
        photosUploaded(sub);
        assertEquals(sub.getString(R.string.str_DrivingCardPic), text(sub, R.id.tv_uploadDrivingCard));
        // Opens row 1's amount popup; choice 2 sets it to 50万, as asserted next.
        click(coverage(sub, 1).findViewById(R.id.tv_spinner_money));
        choose(2);
        assertEquals("50万", text(coverage(sub, 1), R.id.tv_spinner_money));
        click(coverage(sub, 2).findViewById(R.id.ll_check));
        submitted(sub);

        // One quote for each company chosen.
        assertEquals(2, quotes().size());
        assertEquals("人保财险", quotes().get(1).companyName);
        assertEquals("太平洋车险", quotes().get(0).companyName);
        assertEquals(Arrays.asList("交强险", "车船税", "机动车损失险 ", "第三者责任险 50万", "全车盗抢险 ",
                "不计免赔(机动车损失险) ", "不计免赔(第三者责任险) "), names(quotes().get(0)));
        assertEquals(ID, quotes().get(0).ownerId);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picksOrTakesCropsAndUploadsThePhotos() throws Exception {
        // With the camera permission granted, the camera choice starts the capture intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UploadDrivingCardActivity up = start(UploadDrivingCardActivity.class);
        // Each pair is the slot's tap target and the placeholder layout that hides once a photo
        // fills it.
        int[][] slots = {{R.id.iv_uploadDriving1, R.id.ll_uploadDriving1}, {R.id.iv_uploadDriving2, R.id.ll_uploadDriving2},
                {R.id.iv_uploadidentify1, R.id.ll_uploadidentify1}, {R.id.iv_uploadidentify2, R.id.ll_uploadidentify2}};
        for (int i = 0; i < 4; i++) {
            click(up, slots[i][0]);
            // Slots 0–2 take the album choice (0); slot 3 takes the camera (1).
            boolean camera = i == 3;
            choose(camera ? 1 : 0);
            ShadowActivity.IntentForResult got = waitForStartedForResult(up, null);
            if (camera) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, got.intent.getAction());
                // The camera returns no data, so the screen must rely on the output file it chose
                // itself.
                shadowOf(up).receiveResult(got.intent, Activity.RESULT_OK, null);
            } else {
                assertEquals(Intent.ACTION_PICK, got.intent.getAction());
                // A real JPEG in the cache dir stands behind the picked Uri, so the screen can
                // read it.
                File picked = photo(new File(up.getCacheDir(), "gallery" + i + ".jpg"), Color.GREEN);
                shadowOf(up).receiveResult(got.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            }
            ShadowActivity.IntentForResult crop = waitForStartedForResult(up, CropImageActivity.class);
            // The crop intent names where the cropped picture goes; a 1600×1000 JPEG is written
            // there and returned as the crop result.
            Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            photo(new File(out.getPath()), Color.BLUE);
            shadowOf(up).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
            int shown = slots[i][1];
            TestServer.waitUntil(() -> up.findViewById(shown).getVisibility() == View.GONE);
        }
        expectToast("上传成功");

        click(up, R.id.tv_checkExample);
        PhotoExampleActivity example = start(PhotoExampleActivity.class,
                waitForStarted(up, PhotoExampleActivity.class));
        assertEquals("行驶证正本", text(example, R.id.tv_uploadDriving1));

        ((android.widget.EditText) up.findViewById(R.id.et_cardID)).setText("220102199001011234");
        click(up, R.id.btn_uploadDriving);
        expectToast("身份证格式不正确！");
        ((android.widget.EditText) up.findViewById(R.id.et_cardID)).setText(ID);
        ((android.widget.EditText) up.findViewById(R.id.et_carPrice)).setText("150000");
        click(up, R.id.btn_uploadDriving);
        // The same result code that photosUploaded fakes for the form.
        assertEquals(1002, shadowOf(up).getResultCode());
        Intent result = shadowOf(up).getResultIntent();
        assertEquals("150000", result.getStringExtra("carPrice"));
        // The server keeps the compressed picture: a JPEG whose longer side is at most 1280.
        String url = result.getStringExtra("picUrlIdentifyF");
        assertTrue(url, url.startsWith(server.baseUrl() + "/pictureControl/picture/"));
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            java.awt.image.BufferedImage served = ImageIO.read(r.body().byteStream());
            // For the 1600-wide crop output, the width must have been scaled to at most 1280 but
            // not below half that.
            assertTrue(served.getWidth() <= 1280 && served.getWidth() >= 640);
        }
    }

    @Test
    public void listsTheQuotesAndOpensAPricedOne() throws Exception {
        InsuranceActivity home = start(InsuranceActivity.class);
        // The toolbar's right text opens the quote list, which starts empty.
        click(home, R.id.tv_toolsbar_right_String);
        OfferListActivity none = start(OfferListActivity.class, waitForStarted(home, OfferListActivity.class));
        TestServer.waitUntil(() -> none.findViewById(R.id.tv_none_prompt).getVisibility() == View.VISIBLE);
        assertEquals("暂无报价记录", text(none, R.id.tv_none_prompt));

        // Quotes for companies 1 and 2 are made through the server, then the list is opened fresh
        // to load them.
        quote(server, user, "1,2");
        OfferListActivity list = start(OfferListActivity.class);
        ListView rows = waitForRows(list(list.findViewById(R.id.lv_offer_list)), 2);
        Quote newest = quotes().get(0);
        assertEquals("平安车险", text(row(rows, 0), R.id.tv_company_name));
        assertEquals("已报价", text(row(rows, 0), R.id.tv_offer_status));
        // The row price is the company subtotal, formatted by the server's rule.
        assertEquals("￥" + money(newest.companySubtotal()), text(row(rows, 0), R.id.tv_offer_price));
        tapRow(rows, 0);
        Intent detail = waitForStarted(list, OfferListDetailActivity.class);
        assertEquals(newest.offerOrderId, detail.getStringExtra("offerOrderId"));
        assertEquals("2", detail.getStringExtra("status"));
    }

    @Test
    public void ordersAQuoteWithAnAddressAndAVoucherAndGoesToPay() throws Exception {
        quote(server, user, "2");
        Quote q = quotes().get(0);
        withAddress("9001", "张三");
        withAddress("9002", "李四");
        // The voucher's productType "0104" matches what the detail screen asks the voucher picker
        // for below.
        user.vouchers.add(Json.map("id", "7001", "voucherId", "103", "voucherName", "车险代金券", "productShortName", "车险",
                "productType", "0104", "productClassify", "01", "money", "50", "sourceCode", "1", "useStatusCode", "0",
                "usable", true, "startAt", server.today().toString(), "endAt", server.today().plusDays(30).toString()));

        OfferListDetailActivity d = start(OfferListDetailActivity.class, "offerOrderId", q.offerOrderId, "status", "2");
        waitForRows((ListView) d.findViewById(R.id.lv_offer_list_detail), 1);
        assertEquals(money(q.companySubtotal()) + "元", text(d, R.id.tv_insurance_price));
        // The default address (id 9001) is shown first.
        assertEquals("张三", text(d, R.id.tv_username));

        click(d, R.id.ll_addess);
        ShadowActivity.IntentForResult pick = waitForStartedForResult(d, SelectAddressActivity.class);
        // The picker's answer, result code 1001, carries the chosen address; the screen shows it
        // without asking the server.
        shadowOf(d).receiveResult(pick.intent, 1001, new Intent().putExtra("id", "9002").putExtra("name", "李四")
                .putExtra("phone", "13900002222").putExtra("address", "长春市南关区自由大路2号"));
        assertEquals("收货地址:长春市南关区自由大路2号", text(d, R.id.tv_address));

        click(d, R.id.ll_use_voucher);
        ShadowActivity.IntentForResult voucher = waitForStartedForResult(d, SelectVoucherActivity.class);
        assertEquals("0104", voucher.intent.getStringExtra("productType"));
        shadowOf(d).receiveResult(voucher.intent, 1002, new Intent().putExtra("id", "7001").putExtra("name", "车险代金券")
                .putExtra("money", "50"));
        assertEquals("车险代金券", text(d, R.id.tv_voucher_name));

        click(d, R.id.btn_sub_order);
        ShadowActivity.IntentForResult pay = waitForStartedForResult(d, PayActivity.class);
        assertEquals("0301", pay.intent.getStringExtra("orderType"));
        CreateOrderBean order = (CreateOrderBean) pay.intent.getSerializableExtra("createOrderBean");
        // The pay amount is the subtotal less the 50 voucher.
        assertEquals(money(q.companySubtotal().subtract(new BigDecimal("50"))), order.getPayMoney());
        // Placing the order stores address 9002 on the quote and marks the voucher unusable.
        assertEquals("9002", q.order.get("addressId"));
        assertEquals(false, user.vouchers.get(0).get("usable"));

        // Cancelling payment hides the order button and keeps the address that was picked.
        shadowOf(d).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
        TestServer.waitUntil(() -> d.findViewById(R.id.btn_sub_order).getVisibility() == View.GONE);
        assertEquals("李四", text(d, R.id.tv_username));

        // Once paid the quote is insured: no more address or voucher, the service line instead.
        OrderArea.paid(server, user, order.getOrderNo(), "支付宝");
        OfferListDetailActivity insured = start(OfferListDetailActivity.class, "offerOrderId", q.offerOrderId, "status", q.status());
        waitForRows((ListView) insured.findViewById(R.id.lv_offer_list_detail), 1);
        assertEquals(View.VISIBLE, insured.findViewById(R.id.ll_offer_bottom).getVisibility());
        click(insured, R.id.ll_call);
        assertEquals("tel:5550100", shadowOf(insured).getNextStartedActivity().getDataString());
    }

    @Test
    public void itemisesAQuoteAndShowsItsSum() throws Exception {
        quote(server, user, "3");
        Quote q = quotes().get(0);
        OfferListDetailActivity d = start(OfferListDetailActivity.class, "offerOrderId", q.offerOrderId, "status", "2");
        waitForRows((ListView) d.findViewById(R.id.lv_offer_list_detail), 1);
        click(d, R.id.ll_detail);
        Intent itemised = waitForStarted(d, OfferDetailActivity.class);
        assertEquals(q.refId, itemised.getStringExtra("refID"));

        OfferDetailActivity o = start(OfferDetailActivity.class, itemised);
        // CODES gives five lines; row 3 is third-party cover at 50万.
        ListView lines = waitForRows((ListView) o.findViewById(R.id.lv_offer_detail), 5);
        assertEquals("第三者责任险", text(row(lines, 3), R.id.tv_product_name));
        assertEquals("50万", text(row(lines, 3), R.id.tv_price_name));
        BigDecimal sum = BigDecimal.ZERO;
        // Each price loses its leading "￥" before summing, and the sum must match the screen's
        // total.
        for (int i = 0; i < 5; i++) sum = sum.add(new BigDecimal(text(row(lines, i), R.id.tv_product_price).substring(1)));
        assertEquals("￥" + money(sum), text(o, R.id.tv_total_price));
        assertEquals("交强险", text(row(lines, 0), R.id.tv_product_name));
        assertEquals("￥950.00", text(row(lines, 0), R.id.tv_product_price));
    }

    @Test
    public void showsThePolicyAndItsDocuments() throws Exception {
        // Two compulsory lines plus five commercial ones, so the policy shows two and five rows.
        quote(server, user, "1", FIVE_BUSINESS_CODES);
        Quote q = quotes().get(0);
        withAddress("9001", "张三");
        order(server, user, q, "9001");

        // From the order's detail page (its second tab), as the orders screen opens it.
        OrderMsgActivity msg = start(OrderMsgActivity.class, "orderId", (String) q.order.get("orderId"),
                "orderClassify", "03", "offerOrderId", q.offerOrderId, "classifyName", "车险");
        // The detail control appears only after the page loads, so each pass taps it if present;
        // peek leaves the intent for waitForStarted.
        TestServer.waitUntil(() -> {
            View detail = msg.findViewById(R.id.ll_detail);
            if (detail != null) detail.performClick();
            return shadowOf(msg).peekNextStartedActivity() != null;
        });
        InsuranceOrderDetailActivity p = start(InsuranceOrderDetailActivity.class,
                waitForStarted(msg, InsuranceOrderDetailActivity.class));
        ListView business = (ListView) p.findViewById(R.id.lv_business);
        // As the screen lays it out, the commercial list is as tall as all its rows: the last ends inside it.
        TestServer.waitUntil(() -> business.getAdapter() != null && rows(business) == 5 && !business.isLayoutRequested());
        // With five rows the last visible position must be 4, meaning no row is cut off.
        assertEquals(business.getAdapter().getCount() - 1, business.getLastVisiblePosition());
        assertTrue(business.getChildAt(business.getChildCount() - 1).getBottom() <= business.getHeight());
        // Lays the list out so every row view exists for row(business, i).
        layOut(business);
        ListView strong = waitForRows((ListView) p.findViewById(R.id.lv_insurance), 2);
        assertEquals("人保财险", text(p, R.id.tv_insurance_name));
        String today = server.today().toString();
        assertEquals(today, text(p, R.id.tv_business_effect));
        assertEquals(today, text(p, R.id.tv_insurance_effect));
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < 5; i++) sum = sum.add(new BigDecimal(text(row(business, i), R.id.tv_product_price).substring(1)));
        for (int i = 0; i < 2; i++) sum = sum.add(new BigDecimal(text(row(strong, i), R.id.tv_product_price).substring(1)));
        assertEquals("￥" + money(sum), text(p, R.id.tv_total_price));
        // The gift is 10% of the commercial subtotal: 1000.00 would show ￥100.00.
        assertEquals("￥" + money(q.businessSubtotal.multiply(new BigDecimal("0.10"))), text(p, R.id.tv_money_give));

        click(p, R.id.ll_drivingCard);
        InsuranceDataActivity data = start(InsuranceDataActivity.class, waitForStarted(p, InsuranceDataActivity.class));
        // The first ten and last four characters are kept and the four between are masked.
        assertEquals("2201021990****1239", text(data, R.id.tv_cardID));
        assertEquals("150000元", text(data, R.id.tv_carPrice));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void aQuoteNeedsACompanyThePhotosAndACoverage() throws Exception {
        InsuranceActivity home = start(InsuranceActivity.class);
        waitForRows((ListView) home.findViewById(R.id.lv_insurance), 4);
        // No company is selected yet, so the next step is refused.
        click(home, R.id.btn_insurance_next);
        expectToast("请选择保险！");

        SubInsuranceDataActivity sub = start(SubInsuranceDataActivity.class, "companys", "1");
        click(sub, R.id.btn_insurance_next);
        expectToast("请上传行驶证照片！");
        photosUploaded(sub);
        // After this tap and the two row taps below, no coverage is left chosen, so submitting is
        // refused.
        click(sub, R.id.ll_check_insurance1);
        click(coverage(sub, 0).findViewById(R.id.ll_check));
        click(coverage(sub, 1).findViewById(R.id.ll_check));
        click(sub, R.id.btn_insurance_next);
        expectToast("请选择保险");

        // Tapping it again leaves only the two compulsory lines and no commercial start date.
        click(sub, R.id.ll_check_insurance1);
        submitted(sub);
        assertEquals(Arrays.asList("交强险", "车船税"), names(quotes().get(0)));
        assertEquals("", quotes().get(0).bnEffectTime);
    }

    @Test
    public void startDatesLieBetweenTodayAndNinetyDaysOn() throws Exception {
        SubInsuranceDataActivity sub = start(SubInsuranceDataActivity.class, "companys", "2");
        photosUploaded(sub);
        LocalDate today = server.today();
        // Yesterday is before today, so the commercial start date is refused; 10 days on is then
        // accepted.
        pickDate(sub, R.id.tv_change_day_sy, today.minusDays(1));
        click(sub, R.id.btn_insurance_next);
        expectToast("商业险起保日期须在今天至90天内");

        pickDate(sub, R.id.tv_change_day_sy, today.plusDays(10));
        // 91 days on is one past the 90-day limit.
        pickDate(sub, R.id.tv_change_day_jq, today.plusDays(91));
        click(sub, R.id.btn_insurance_next);
        expectToast("交强险起保日期须在今天至90天内");

        // Immediate compulsory cover hides its date picker and is sent as effectiveStatus "0" with
        // today's date.
        click(sub, R.id.tv_jiaoQiang_immediately);
        assertEquals(View.GONE, sub.findViewById(R.id.tv_change_day_jq).getVisibility());
        submitted(sub);
        Quote q = quotes().get(0);
        assertEquals("0", q.effectiveStatus);
        assertEquals(today.toString(), q.effectTime);
        assertEquals(today.plusDays(10).toString(), q.bnEffectTime);
    }

    @Test
    public void vehicleDamageAdditionsGoWithIt() throws Exception {
        SubInsuranceDataActivity sub = start(SubInsuranceDataActivity.class, "companys", "4");
        photosUploaded(sub);
        click(coverage(sub, 5).findViewById(R.id.ll_check));
        click(coverage(sub, 0).findViewById(R.id.ll_check));
        // Once row 0 is unchecked, row 6 is refused with a toast, and the quote keeps no damage
        // line.
        click(coverage(sub, 6).findViewById(R.id.ll_check));
        expectToast("请先选择机动车损失险");
        submitted(sub);
        assertEquals(Arrays.asList("交强险", "车船税", "第三者责任险 20万", "不计免赔(第三者责任险) "), names(quotes().get(0)));
    }

    @Test
    public void anOrderNeedsAnAddressAndIsPlacedOnce() throws Exception {
        quote(server, user, "4");
        Quote q = quotes().get(0);
        OfferListDetailActivity d = start(OfferListDetailActivity.class, "offerOrderId", q.offerOrderId, "status", "2");
        waitForRows((ListView) d.findViewById(R.id.lv_offer_list_detail), 1);
        // With no address saved the empty-address row shows, and ordering is refused.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_addess_none).getVisibility());
        click(d, R.id.btn_sub_order);
        expectToast("请选择地址");

        click(d, R.id.ll_addess_none);
        ShadowActivity.IntentForResult add = waitForStartedForResult(d, AddAddressActivity.class);
        // The address is saved on the server before the add screen answers, so the detail screen
        // finds it when it reloads.
        withAddress("9001", "张三");
        shadowOf(d).receiveResult(add.intent, 1001, new Intent());
        TestServer.waitUntil(() -> d.findViewById(R.id.ll_addess).getVisibility() == View.VISIBLE);
        click(d, R.id.btn_sub_order);
        waitForStartedForResult(d, PayActivity.class);

        // A second order for the same quote, sent through the server, must be refused.
        String again = order(server, user, q, "9001");
        assertTrue(again, again.contains("该报价已提交订单，请勿重复提交"));
    }

    @Test
    public void onlyPicturesAreUploadedAndAllFourAreNeeded() throws Exception {
        // Bytes that are not a picture are refused; upload then returns the whole answer, which
        // holds the message.
        assertTrue(upload(server, user, "not a picture".getBytes()).contains("只能上传jpg或png格式的图片"));
        UploadDrivingCardActivity up = start(UploadDrivingCardActivity.class);
        // With no photos chosen, submitting is refused and the screen stays open.
        click(up, R.id.btn_uploadDriving);
        expectToast("请上传行驶证正本图片");
        assertFalse(up.isFinishing());
    }

    @Test
    public void aLoginElsewhereShowsTheNotice() {
        // Cleared so an alert left from an earlier test cannot satisfy the wait.
        DialogUitl.alert = null;
        // A freshly issued token replaces the one the app holds, so its first request shows the
        // login-elsewhere alert.
        server.issueToken(user);
        start(InsuranceActivity.class);
        TestServer.waitUntil(() -> DialogUitl.alert != null && DialogUitl.alert.isShowing());
    }
}
