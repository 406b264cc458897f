/*
 * Exercises the driving-licence screens under Robolectric against the stub ChefuServer. Before
 * each test, setUp logs in a user. Each test then binds licences through CarArea or through
 * AddDrivingActivity. It drives DrivingManagementActivity and DrivingDetailActivity and checks the
 * toasts, the list rows and the licences stored for the user. Server replies are asynchronous, so
 * every check that depends on one is preceded by waitUntil or waitForRows.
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

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.ui.activity.AddDrivingActivity;
import com.midedor.chefu.app.ui.activity.DrivingDetailActivity;
import com.midedor.chefu.app.ui.activity.DrivingManagementActivity;
import com.midedor.chefu.app.ui.fragment.MineFragment;

import java.time.LocalDate;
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

/** Driving licences (DrivingManagementActivity, AddDrivingActivity, DrivingDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class DrivingTest {
    /**
     * Two licence numbers the server recognises, each bound with its own file number in the tests
     * below.
     */
    private static final String ZHANG = "220202198506121231";
    private static final String LI = "220203199003054568";

    private ChefuServer server;
    private UserState user;

    @Before
    public void setUp() {
        server = TestServer.server();
        user = loggedIn("13900000003", "123456");
    }

    @Test
    public void setsTheDefaultLicenceAndDeletesTheOther() {
        // Binding order matters: the first licence bound becomes the default and fills row 0.
        CarArea.bindLicence(server, user, ZHANG, "220200123456");
        CarArea.bindLicence(server, user, LI, "220200654321");
        Intent mine = fromTab(R.id.rb_tab3, MineFragment.class, R.id.tv_driving_management);
        assertEquals(DrivingManagementActivity.class.getName(), mine.getComponent().getClassName());
        DrivingManagementActivity activity = start(DrivingManagementActivity.class, mine);
        ListView list = waitForRows(list(activity.findViewById(R.id.pullToRefreshListView)), 2);
        assertEquals("张三", text(row(list, 0), R.id.tv_username));

        // Deleting the default licence is refused with a toast that appears at once.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals("默认驾驶证不能删除", ShadowToast.getTextOfLatestToast());

        // Making row 1 the default is confirmed by a toast, after which the server marks the
        // second licence "1".
        row(list, 1).findViewById(R.id.ll_check).performClick();
        waitUntil(() -> "已设为默认驾驶证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", licences().get(1).get("isDefault"));

        // Row 0 is no longer the default, so delete asks for confirmation, and btnRight accepts
        // it.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, licences().size());
        // Only the second licence survives, and the reloaded list shows its holder in row 0.
        assertEquals(LI, licences().get(0).get("licenseNo"));
        assertEquals("李四", text(row(waitForRows(list, 1), 0), R.id.tv_username));
    }

    @Test
    public void bindsALicenceAndTheListReloads() {
        DrivingManagementActivity activity = start(DrivingManagementActivity.class);
        // With nothing bound, the empty prompt shows once the first load returns.
        waitUntil(() -> activity.findViewById(R.id.tv_none_prompt).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tv_add_driving).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDrivingActivity.class.getName(), next.getComponent().getClassName());

        AddDrivingActivity add = start(AddDrivingActivity.class, next);
        ((EditText) add.findViewById(R.id.et_driving_no)).setText(ZHANG);
        ((EditText) add.findViewById(R.id.et_omit_no)).setText("220200123456");
        add.findViewById(R.id.btn_commit).performClick();
        waitUntil(add::isFinishing);
        assertEquals("绑定驾驶证成功", ShadowToast.getTextOfLatestToast());
        // Only the two numbers were entered, so the holder's name is filled in by the server from
        // its register.
        assertEquals("张三", licences().get(0).get("name"));
        // Nothing else is started: the bound licence's details are reached from the list.
        assertEquals(null, shadowOf(add).getNextStartedActivity());

        // Hands a result for the add screen's intent back to the list activity; after that result,
        // the list is expected to reload and show the new licence.
        shadowOf(activity).receiveResult(next, 1001, new Intent());
        ListView list = waitForRows(list(activity.findViewById(R.id.pullToRefreshListView)), 1);
        assertEquals(ZHANG, text(row(list, 0), R.id.tv_card_num));
    }

    @Test
    public void checksTheNumbersAndShowsTheServersAnswer() {
        AddDrivingActivity add = start(AddDrivingActivity.class);
        EditText licence = add.findViewById(R.id.et_driving_no);
        EditText omit = add.findViewById(R.id.et_omit_no);
        View commit = add.findViewById(R.id.btn_commit);

        // An empty form is refused before any request, with a prompt for the licence number.
        commit.performClick();
        assertEquals("请输入驾驶证号", ShadowToast.getTextOfLatestToast());
        // This value differs from ZHANG only in its last character, yet it fails the format check
        // locally.
        licence.setText("220202198506121232");
        omit.setText("220200123456");
        commit.performClick();
        assertEquals("驾驶证号格式不正确", ShadowToast.getTextOfLatestToast());

        // This number passes the local check, so the request is sent and the server's not-found
        // message is shown; nothing gets stored.
        licence.setText("220202199511112342"); // a valid number that is not in the register
        commit.performClick();
        waitUntil(() -> "未查询到该驾驶证，请核对驾驶证号和档案编号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(licences().isEmpty());
    }

    @Test
    public void showsTheDetailsOfTheLicenceTapped() {
        CarArea.bindLicence(server, user, ZHANG, "220200123456");
        CarArea.bindLicence(server, user, LI, "220200654321");
        DrivingManagementActivity activity = start(DrivingManagementActivity.class);
        // Tapping row 1 must open the details of the second licence bound, not the default one.
        tapRow(waitForRows(list(activity.findViewById(R.id.pullToRefreshListView)), 2), 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrivingDetailActivity.class.getName(), next.getComponent().getClassName());

        DrivingDetailActivity detail = start(DrivingDetailActivity.class, next);
        // The details load asynchronously, so the test waits for the licence number to appear.
        waitUntil(() -> text(detail, R.id.tv_licenseNo).length() > 0);
        assertEquals(LI, text(detail, R.id.tv_licenseNo));
        assertEquals("李四", text(detail, R.id.tv_name));
        assertEquals("B2", text(detail, R.id.tv_drivingType));
        assertEquals("0", text(detail, R.id.tv_deductPoints));
        // The clear-points date is shown in ISO form, so LocalDate.parse reads it directly.
        LocalDate clear = LocalDate.parse(text(detail, R.id.tv_clearPointsDate));
        // The next clear date must fall after today and no more than a year ahead.
        assertTrue(clear.isAfter(LocalDate.now()) && !clear.isAfter(LocalDate.now().plusYears(1)));
        // substring(5) drops the year and its dash, leaving the month and day.
        assertEquals("03-20", clear.toString().substring(5));
    }

    private List<Map<String, Object>> licences() {
        // Reads the list under the server's monitor, as cars() does in the car tests.
        synchronized (server) {
            return CarArea.licences(user);
        }
    }
}
