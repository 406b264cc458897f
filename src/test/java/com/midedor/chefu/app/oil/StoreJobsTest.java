/*
 * Drives the partner-store screens under Robolectric against the stub server: a paged list with
 * three filters, a map of markers, and a store's detail page. Each test sets the device position
 * first, because distances and navigation start from it. Screens are then started from intents,
 * and the test waits for their asynchronous answers before checking the views. One test enlarges
 * the shared shop catalogue and shrinks it back in a finally block.
 */
package com.midedor.chefu.app.oil;

import static com.midedor.chefu.app.Screens.*;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.oil.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.home.HomeFragment;
import com.midedor.chefu.app.tools.HeaderGridView;
import com.midedor.chefu.app.ui.activity.BNDemoGuideActivity;
import com.midedor.chefu.app.ui.activity.ShopPointsActivity;
import com.midedor.chefu.app.ui.activity.StoreDetailActivity;
import com.midedor.chefu.app.ui.activity.StoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ChefuServer;

/** Partner stores near me in a list and on a map, a store's details. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * Only the paging test uses this field, to grow the shop list.
     */
    private ChefuServer server;

    @Before
    public void setUp() {
        server = TestServer.server();
        // The returned user is not kept, because these tests read no per-user state.
        TestServer.loggedIn("13800000000", "abc123");
    }

    private static StoreDetailActivity detail(String id) {
        // The id extra selects the store, e.g. "1" for the first shop or "99" for one the
        // catalogue lacks.
        return start(StoreDetailActivity.class, new Intent().putExtra("id", id));
    }

    @Test
    public void browsesStoresNearMeAndOpensOne() throws Exception {
        deviceAt(43.8800, 125.3200);
        StoreListActivity stores = start(StoreListActivity.class,
                fromTab(R.id.rb_tab1, HomeFragment.class, R.id.storeMore, StoreListActivity.class));
        View ptr = stores.findViewById(R.id.pullToRefreshListView);
        // The first page brings 10 rows, and the mode is BOTH while more may follow; pulling up
        // adds the remaining 4, so row 13 is the last of 14.
        ListView rows = waitForRows(list(ptr), 10);
        assertEquals("车服汽车美容(人民大街店)", rowText(rows, 0, R.id.tv_shop_name));
        assertEquals("838m", rowText(rows, 0, R.id.tv_shop_distance));
        assertEquals(PullToRefreshBase.Mode.BOTH, ((PullToRefreshBase<?>) ptr).getMode());
        pullUp(ptr);
        waitForRows(rows, 14);
        assertEquals("安途轮胎(吉林重庆路店)", rowText(rows, 13, R.id.tv_shop_name));

        tapRow(rows, 0);
        // The detail screen receives the tapped row's store id as a string.
        assertEquals("1", waitForStarted(stores, StoreDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void seesTheStoresOnTheMapAndNavigatesToOne() throws Exception {
        deviceAt(43.8800, 125.3200);
        StoreListActivity stores = start(StoreListActivity.class, new Intent());
        waitForRows(list(stores.findViewById(R.id.pullToRefreshListView)), 10);
        click(stores.findViewById(R.id.ll_select2));
        // Category choice 3 reaches the map as classify code "03", and the map's own filter label
        // shows the same category.
        choose(popupGrid(stores), 3); // 轮胎
        click(stores.findViewById(R.id.tv_toolsbar_right));
        Intent toMap = waitForStarted(stores, ShopPointsActivity.class);
        assertEquals("03", toMap.getStringExtra("classifyCode"));

        ShopPointsActivity map = start(ShopPointsActivity.class, toMap);
        assertEquals("轮胎", text(map, R.id.tv_select2));
        ViewGroup mapView = map.findViewById(R.id.bmapView);
        // The three stores of that category appear as markers.
        TestServer.waitUntil(() -> markers(mapView).size() == 3);
        click(markers(mapView).get(0));
        assertEquals("安途轮胎(东盛大街店)", text(mapView.findViewById(R.id.tv_name)));
        assertEquals("长春市二道区东盛大街2399号", text(mapView.findViewById(R.id.tv)));

        click((View) mapView.findViewById(R.id.tv_name).getParent());
        BNRoutePlanNode from = (BNRoutePlanNode) waitForStarted(map, BNDemoGuideActivity.class)
                .getSerializableExtra("routePlanNode");
        assertEquals(125.32, from.getLongitude(), 1e-9);

        // As on the oil map, the status read after the long click must be the same object after
        // the device moves and the markers reload.
        mapView.performLongClick(); // the user looks elsewhere, and the device moves meanwhile
        MapStatus browsed = ((MapView) mapView).getMap().getMapStatus();
        deviceMovesTo(43.8810, 125.3210);
        TestServer.waitUntil(() -> markers(mapView).size() == 3);
        assertSame(browsed, ((MapView) mapView).getMap().getMapStatus());
    }

    @Test
    public void seesAStoreCallsItAndNavigatesToIt() {
        deviceAt(43.8800, 125.3200);
        // CALL_PHONE is granted before tapping the store name, which then starts a tel: intent.
        shadowOf((Application) MyApp.getContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        StoreDetailActivity store = detail("1");
        HeaderGridView grid = store.findViewById(R.id.listView);
        TestServer.waitUntil(() -> text(store, R.id.tv_toolsbar_title).equals("车服汽车美容(人民大街店)"));
        // The store block fills the grid's first row, so 1 + 2 rows means two services, and
        // service row 1 is the first service.
        GridView services = waitForRows(grid.getRefreshableView(), 1 + 2); // the store block takes a row
        assertEquals("车服汽车美容(人民大街店)", text(store, R.id.tv_store_name));
        assertEquals("838m", text(store, R.id.tv_distance));
        assertEquals("标准洗车", rowText(services, 1, R.id.tv_service_name));

        click(store.findViewById(R.id.tv_store_name));
        // Taking the dial intent off the queue leaves navigation as the next started activity for
        // the wait below.
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals("tel:0431-88001001", call.getDataString());
        click(store.findViewById(R.id.btn_go));
        waitForStarted(store, BNDemoGuideActivity.class);
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void storesComeTenToAPage() throws Exception {
        JsonArray shops = server.catalogue().object("stores").getAsJsonArray("shops");
        // 14 shops plus copies of the first seven make 21, which load as pages of 10, 10 and 1;
        // finally removes the seven copies from the end.
        for (int i = 0; i < 7; i++) shops.add(shops.get(i).deepCopy()); // 21 shops
        try {
            deviceAt(43.8800, 125.3200);
            StoreListActivity stores = start(StoreListActivity.class, new Intent());
            PullToRefreshBase<?> ptr = stores.findViewById(R.id.pullToRefreshListView);
            waitForRows(list(ptr), 10);
            pullUp(ptr);
            waitForRows(list(ptr), 20);
            assertEquals(PullToRefreshBase.Mode.BOTH, ptr.getMode());
            pullUp(ptr);
            waitForRows(list(ptr), 21);
            // The short last page turns off pulling up, leaving only PULL_FROM_START.
            assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr.getMode());
        } finally {
            for (int i = 0; i < 7; i++) shops.remove(shops.size() - 1);
        }
    }

    @Test
    public void eachFilterNarrowsTheListDownToNothing() throws Exception {
        deviceAt(43.8800, 125.3200);
        StoreListActivity stores = start(StoreListActivity.class, new Intent());
        ListView rows = waitForRows(list(stores.findViewById(R.id.pullToRefreshListView)), 10);
        AdapterView<?> popup = popupGrid(stores);

        click(stores.findViewById(R.id.ll_select1));
        // Choosing the city leaves 2 stores, the category then leaves 1, and the store type leaves
        // none.
        choose(popup, 2); // 吉林市
        waitForRows(rows, 2);
        assertEquals("吉林市", text(stores, R.id.tv_select1));
        click(stores.findViewById(R.id.ll_select2));
        choose(popup, 3); // 轮胎
        waitForRows(rows, 1);
        assertEquals("安途轮胎(吉林重庆路店)", rowText(rows, 0, R.id.tv_shop_name));
        click(stores.findViewById(R.id.ll_select3));
        choose(popup, 1); // 直营店
        waitForRows(rows, 0);
        // An empty result also ends paging, so only pull from start remains.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START,
                ((PullToRefreshBase<?>) stores.findViewById(R.id.pullToRefreshListView)).getMode());
    }

    @Test
    public void aStoreWithoutServicesShowsItsBlockAlone() {
        deviceAt(43.8800, 125.3200);
        StoreDetailActivity store = detail("10");
        // A store with no services shows its header block, and the name and distance go in the
        // noList views instead of the grid.
        TestServer.waitUntil(() -> store.findViewById(R.id.ll_store_header).getVisibility() == View.VISIBLE);
        assertEquals("洁亮洗车(净月店)", text(store, R.id.tv_store_name_noList));
        assertEquals("10.5km", text(store, R.id.tv_distance_noList));
    }

    @Test
    public void anUnknownStoreIsReported() {
        deviceAt(43.8800, 125.3200);
        detail("99");
        // An id missing from the catalogue produces only the not-found toast.
        expectToast("门店不存在");
    }
}
