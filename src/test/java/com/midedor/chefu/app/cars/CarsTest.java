/*
 * Exercises the my-cars screens under Robolectric against the stub ChefuServer. Before each test,
 * setUp obtains the server and logs in a user. Each test then seeds cars through CarArea or enters
 * them in the UI, and clicks through MyCarsActivity, AddCarInfoActivity and CarDetailActivity. It
 * checks both the toasts the app shows and the car records the server now holds for that user.
 * Replies arrive asynchronously, so the tests poll with waitUntil or waitForRows before asserting.
 */
package com.midedor.chefu.app.cars;

import static com.midedor.chefu.app.Screens.fromTab;
import static com.midedor.chefu.app.Screens.list;
import static com.midedor.chefu.app.Screens.row;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.tapRow;
import static com.midedor.chefu.app.Screens.text;
import static com.midedor.chefu.app.Screens.waitForRows;
import static com.midedor.chefu.app.TestServer.loggedIn;
import static com.midedor.chefu.app.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.ui.activity.AddCarInfoActivity;
import com.midedor.chefu.app.ui.activity.CarDetailActivity;
import com.midedor.chefu.app.ui.activity.MyCarsActivity;
import com.midedor.chefu.app.ui.fragment.MineFragment;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.CarArea;
import stub.server.ChefuServer;
import stub.server.UserState;

/** My cars (MyCarsActivity, AddCarInfoActivity, CarDetailActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {
    /**
     * Set before every test by setUp; addCar and cars pass them to CarArea to write and read this
     * user's cars.
     */
    private ChefuServer server;
    private UserState user;

    @Before
    public void setUp() {
        server = TestServer.server();
        user = loggedIn("13900000002", "123456");
    }

    @Test
    public void setsTheDefaultCarAndDeletesAnother() {
        // Both seeded cars share every field but plate and VIN; the delete attempt below shows
        // that the first one becomes the default.
        addCar("吉BA1234", "LFV2A21K8E4123456");
        addCar("吉BC5678", "LSVAU2180E2654321");
        Intent mine = fromTab(R.id.rb_tab3, MineFragment.class, R.id.tv_my_cars);
        assertEquals(MyCarsActivity.class.getName(), mine.getComponent().getClassName());
        MyCarsActivity activity = start(MyCarsActivity.class, mine);
        // Waits until the list has loaded two rows, because the list fills only after the server
        // replies.
        ListView list = waitForRows(list(activity.findViewById(R.id.pullToRefreshListView)), 2);
        // Rows keep the seeding order, so row 1 is the second car and row 0 is the first.
        assertEquals("吉BC5678", text(row(list, 1), R.id.tv_plate_no));
        // Deleting the default car is refused with a toast, and the toast is asserted straight
        // after the click without any wait.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals("默认车辆不能删除", ShadowToast.getTextOfLatestToast());

        // The check area of row 1 makes that car the default, and the server's flags flip: the
        // second car becomes "1" and the first "0". The flags are strings, not booleans.
        row(list, 1).findViewById(R.id.ll_check).performClick();
        waitUntil(() -> "已设为默认车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", cars().get(1).get("isDefault"));
        assertEquals("0", cars().get(0).get("isDefault"));

        // Row 0 is no longer the default, so delete now opens a confirm dialog, and btnRight
        // confirms it.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps only the second car, and the visible list reloads to a single row
        // showing it.
        assertEquals(1, cars().size());
        assertEquals("吉BC5678", cars().get(0).get("plateNo"));
        assertEquals("吉BC5678", text(row(waitForRows(list, 1), 0), R.id.tv_plate_no));
    }

    @Test
    public void addsACarWithItsRegistrationData() {
        // No car is seeded, so the empty view appears once the first load returns.
        MyCarsActivity cars = start(MyCarsActivity.class);
        waitUntil(() -> cars.findViewById(R.id.add_car_none).getVisibility() == View.VISIBLE);
        cars.findViewById(R.id.tv_add_car).performClick();
        Intent next = shadowOf(cars).getNextStartedActivity();
        assertEquals(AddCarInfoActivity.class.getName(), next.getComponent().getClassName());

        AddCarInfoActivity add = start(AddCarInfoActivity.class, next);
        // The plate is typed without its first character, and the server stores it as "吉B12345",
        // so the prefix is added before the car is sent.
        fillForm(add, "B12345");
        add.findViewById(R.id.btn_ensure).performClick();
        // A successful save closes the add screen, so its finishing state marks the end of the
        // request.
        waitUntil(add::isFinishing);

        assertEquals("添加车辆成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> car = cars().get(0);
        assertEquals("吉B12345", car.get("plateNo"));
        // "01" comes from the first item picked in the type grid. The date comes from
        // updateDate(2019, 4, 6), because the picker's month is zero-based and 4 means May.
        assertEquals("01", car.get("carType"));
        assertEquals("2019-05-06", car.get("recordDate"));
        assertEquals("220202198506121231", car.get("ownerCard"));
    }

    @Test
    public void checksEmptyFieldsAndFormatsBeforeSending() {
        AddCarInfoActivity add = start(AddCarInfoActivity.class);
        // Each step below starts from a valid form, breaks one field, and then repairs it while
        // breaking the next. Each toast therefore shows the first failing check in the order
        // engine empty, plate, VIN, engine format.
        fillForm(add, "B12345");
        ((EditText) add.findViewById(R.id.ed_car_engine_num)).setText("");
        add.findViewById(R.id.btn_ensure).performClick();
        assertEquals("请输入发动机号", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.ed_car_engine_num)).setText("EA211123456");
        ((EditText) add.findViewById(R.id.ed_car_num)).setText("B1234");
        // A five-character plate is rejected, while fillForm's six-character "B12345" passes.
        add.findViewById(R.id.btn_ensure).performClick();
        assertEquals("车牌号格式不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.ed_car_num)).setText("B12345");
        ((EditText) add.findViewById(R.id.ed_car_drive_num)).setText("LFV2A21K8E412345");
        // A 16-character VIN is rejected, where fillForm's 17-character one passes.
        add.findViewById(R.id.btn_ensure).performClick();
        assertEquals("车架号格式不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.ed_car_drive_num)).setText("LFV2A21K8E4123456");
        ((EditText) add.findViewById(R.id.ed_car_engine_num)).setText("E");
        add.findViewById(R.id.btn_ensure).performClick();
        assertEquals("发动机号格式不正确", ShadowToast.getTextOfLatestToast());
        // None of the rejected forms reached the server.
        assertTrue(cars().isEmpty());
    }

    @Test
    public void theWholeTypeRowOpensTheTypeList() {
        AddCarInfoActivity add = start(AddCarInfoActivity.class);
        // The click goes to the enclosing row rather than the type text, which checks that the
        // whole row opens the popup.
        add.findViewById(R.id.ll_change_type).performClick();
        assertTrue(shadowOf(add.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void showsACarsDetails() {
        addCar("吉BA1234", "LFV2A21K8E4123456");
        MyCarsActivity activity = start(MyCarsActivity.class);
        // Tapping the only row should open the detail screen for that car.
        tapRow(waitForRows(list(activity.findViewById(R.id.pullToRefreshListView)), 1), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), next.getComponent().getClassName());

        CarDetailActivity detail = start(CarDetailActivity.class, next);
        // The details load asynchronously, so the test waits for the plate field to fill before
        // reading the others.
        waitUntil(() -> text(detail, R.id.tv_plate_num).length() > 0);
        assertEquals("小型车", text(detail, R.id.tv_car_type));
        // addCar passes no factory, displacement or seat count, so these values come from the
        // server's own data for the seeded car.
        assertEquals("一汽-大众", text(detail, R.id.tv_factory_plate));
        assertEquals("1.6L", text(detail, R.id.tv_displacemen));
        assertEquals("5", text(detail, R.id.tv_apptoved_num));
        assertEquals("张三", text(detail, R.id.tv_owner_name));
    }

    private void addCar(String plateNo, String vin) {
        // Every seeded car gets type "01", the same owner, ID number, engine number and
        // registration date; only plate and VIN vary.
        CarArea.addCar(server, user, plateNo, "01", vin, "张三", "220202198506121231", "EA211123456", "2019-05-06");
    }

    private List<Map<String, Object>> cars() {
        // Reads the list while holding the server object's monitor, so the read is serialized with
        // any code that synchronizes on the same server.
        synchronized (server) {
            return CarArea.cars(user);
        }
    }

    /** Types a valid form, picking the date in its dialog and the type in its popup list. */
    private static void fillForm(AddCarInfoActivity add, String plate) {
        ((EditText) add.findViewById(R.id.ed_car_num)).setText(plate);
        ((EditText) add.findViewById(R.id.ed_car_drive_num)).setText("LFV2A21K8E4123456");
        ((EditText) add.findViewById(R.id.ed_car_engine_num)).setText("EA211123456");
        ((EditText) add.findViewById(R.id.ed_car_owner)).setText("张三");
        ((EditText) add.findViewById(R.id.ed_driver_card_id)).setText("220202198506121231");
        // Clicking the date field opens a DatePickerDialog, which is fetched as the latest dialog.
        add.findViewById(R.id.tv_first_regist_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2019, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the callbacks posted by the positive button, so the chosen
        // date is in the form before the type is picked.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_car_type).performClick();
        // The type list is a GridView inside the latest popup window.
        GridView types = shadowOf(add.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridView);
        // Position 0 is clicked with a view taken from the adapter, and that position yields the
        // "小型车" type label checked next.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        assertEquals("小型车", text(add, R.id.tv_car_type));
    }
}
