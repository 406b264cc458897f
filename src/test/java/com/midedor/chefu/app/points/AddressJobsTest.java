/*
 * Exercises three delivery address screens: the manager list, the add/edit form, and the picker
 * the gift exchange page opens. Addresses are seeded through the server's address/append endpoint.
 * stored() reads the same list the server keeps for the user, so every assertion compares what the
 * screens did with the server's state. Screens that hand a result back are checked through
 * Robolectric shadows (result code and result intent). Screens they would launch are checked only
 * through waitForStarted, without being run.
 */
package com.midedor.chefu.app.points;

import static com.midedor.chefu.app.Screens.*;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.TestServer.waitForDialog;
import static com.midedor.chefu.app.points.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.AddressArea;
import stub.server.ChefuServer;
import stub.server.UserState;

/** Delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    ChefuServer server;
    UserState user;

    @Before
    public void setUp() throws Exception {
        server = TestServer.server();
        user = TestServer.loggedIn("13812345678", "secret1");
    }

    /**
     * Seeds the addresses in a fixed order: 张三 first, then 李四. The first one ends up as the
     * default, which picksAnAddressForAnOrder and editingKeepsTheId rely on.
     */
    void twoAddresses() throws Exception {
        post(server, user, "address/append", "name", "张三", "phone", "13900001111", "address", "长春市朝阳区人民大街1号");
        post(server, user, "address/append", "name", "李四", "phone", "13900002222", "address", "长春市南关区自由大路2号");
    }

    /**
     * Returns the user's "addresses" extra; ArrayList::new is passed for the case where none is
     * kept yet. Each entry is a map carrying addressId, name, phone, address and isDefault.
     */
    List<Map<String, Object>> stored() {
        return user.extra("addresses", ArrayList::new);
    }

    @Test
    public void managesAddressesDefaultEditDeleteAdd() throws Exception {
        twoAddresses();
        AddressManagerActivity manager = start(AddressManagerActivity.class);
        ListView rows = waitForRows(list(manager.findViewById(R.id.pullToRefreshListView)), 2);

        // Checking row 1 makes 李四 the default, which must be the second stored map.
        row(rows, 1).findViewById(R.id.ll_check).performClick();
        expectToast("已设为默认地址");
        assertEquals(stored().get(1), AddressArea.defaultAddress(user));

        // The edit link is checked only by its intent: type "edit", plus the name and addressId of
        // that row.
        row(rows, 1).findViewById(R.id.tv_edit).performClick();
        Intent edit = waitForStarted(manager, AddAddressActivity.class);
        assertEquals("edit", edit.getStringExtra("type"));
        assertEquals("李四", edit.getStringExtra("userName"));
        assertEquals(stored().get(1).get("addressId"), edit.getStringExtra("addressId"));

        // Deleting needs confirming in the dialog. Afterwards 张三 is gone and only 李四 remains, both
        // on screen and in the store.
        row(rows, 0).findViewById(R.id.tv_delete).performClick();
        waitForDialog(R.id.btnRight).findViewById(R.id.btnRight).performClick();
        expectToast("删除成功");
        waitForRows(rows, 1);
        assertEquals("李四", stored().get(0).get("name"));

        click(manager, R.id.tv_add_address);
        assertEquals("add", waitForStarted(manager, AddAddressActivity.class).getStringExtra("type"));
    }

    @Test
    public void addsAnAddressAndAnswersItsId() {
        // The form is filled in full and committed. It answers result code 1001 with the new
        // addressId as "id". The first address saved gets isDefault "1".
        AddAddressActivity add = start(AddAddressActivity.class, "type", "add");
        type(add, R.id.et_username, "王五");
        type(add, R.id.et_phone_num, "13912345678");
        type(add, R.id.et_address, "长春市二道区吉林大路3号");
        click(add, R.id.btn_commit);

        TestServer.waitUntil(add::isFinishing);
        expectToast("添加成功");
        assertEquals(1001, shadowOf(add).getResultCode());
        assertEquals(stored().get(0).get("addressId"), shadowOf(add).getResultIntent().getStringExtra("id"));
        assertEquals("1", stored().get(0).get("isDefault"));
    }

    @Test
    public void picksAnAddressForAnOrder() throws Exception {
        twoAddresses();
        // The gift page shows the default address (张三) on start. The picker is then started with
        // the very intent the gift page sent, so it behaves as if launched from there.
        ExchangeDetailEntityActivity gift = start(ExchangeDetailEntityActivity.class,
                "id", "201", "integralBalance", "0", "count", "20");
        waitForText(gift, R.id.tv_username, "收货人:  张三");
        click(gift, R.id.ll_change_address);
        Intent pick = waitForStarted(gift, SelectAddressActivity.class);

        SelectAddressActivity select = start(SelectAddressActivity.class, pick);
        tapRow(waitForRows(list(select.findViewById(R.id.list_select_address)), 2), 1);
        assertEquals(1001, shadowOf(select).getResultCode());
        Intent chosen = shadowOf(select).getResultIntent();
        assertEquals("李四", chosen.getStringExtra("name"));
        assertEquals("13900002222", chosen.getStringExtra("phone"));
        assertEquals(stored().get(1).get("addressId"), chosen.getStringExtra("id"));

        // Feeding the picker's 1001 result back into the gift page replaces its address line with
        // the picked one.
        shadowOf(gift).receiveResult(pick, 1001, chosen);
        assertEquals("收货地址:  长春市南关区自由大路2号", text(gift, R.id.tv_address));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void refusesAWrongPhoneAndAnEmptyField() {
        // The empty name is reported first, even though the phone and address are filled. A phone
        // starting "120" is refused next. Neither attempt stores anything.
        AddAddressActivity add = start(AddAddressActivity.class, "type", "add");
        type(add, R.id.et_phone_num, "13912345678");
        type(add, R.id.et_address, "长春市二道区吉林大路3号");
        click(add, R.id.btn_commit);
        expectToast("请输入姓名");

        type(add, R.id.et_username, "王五");
        type(add, R.id.et_phone_num, "12012345678");
        click(add, R.id.btn_commit);
        expectToast("输入手机号格式不正确");
        assertTrue(stored().isEmpty());
    }

    @Test
    public void editingKeepsTheId() throws Exception {
        twoAddresses();
        Map<String, Object> first = stored().get(0);
        String id = (String) first.get("addressId");
        // The edit intent carries the same extras the manager's edit link sends. Saving answers
        // result code 1, not the 1001 of adding. The store keeps two entries, and the same id and
        // isDefault flag, with only the address changed.
        AddAddressActivity edit = start(AddAddressActivity.class, new Intent().putExtra("type", "edit")
                .putExtra("userName", "张三").putExtra("phoneNum", "13900001111")
                .putExtra("address", "长春市朝阳区人民大街1号").putExtra("addressId", id));
        assertEquals("张三", text(edit, R.id.et_username));
        type(edit, R.id.et_address, "长春市朝阳区人民大街100号");
        click(edit, R.id.btn_commit);

        TestServer.waitUntil(edit::isFinishing);
        expectToast("地址修改成功");
        assertEquals(1, shadowOf(edit).getResultCode());
        assertEquals(2, stored().size());
        assertEquals(id, stored().get(0).get("addressId"));
        assertEquals("长春市朝阳区人民大街100号", stored().get(0).get("address"));
        assertEquals("1", stored().get(0).get("isDefault"));
    }

    @Test
    public void deletingTheDefaultMakesTheNextOneDefault() throws Exception {
        twoAddresses();
        AddressManagerActivity manager = start(AddressManagerActivity.class);
        ListView rows = waitForRows(list(manager.findViewById(R.id.pullToRefreshListView)), 2);
        // Row 0 is the default (张三). Deleting it passes the default to 李四, and the picker marks
        // its only row with tv_default.
        row(rows, 0).findViewById(R.id.tv_delete).performClick();
        waitForDialog(R.id.btnRight).findViewById(R.id.btnRight).performClick();
        waitForRows(rows, 1);

        assertEquals("李四", AddressArea.defaultAddress(user).get("name"));
        SelectAddressActivity select = start(SelectAddressActivity.class);
        View only = row(waitForRows(list(select.findViewById(R.id.list_select_address)), 1), 0);
        assertEquals(View.VISIBLE, only.findViewById(R.id.tv_default).getVisibility());
    }
}
