package com.midedor.chefu.app.enterprise;

import static com.midedor.chefu.app.TestServer.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;

import stub.server.ChefuServer;
import stub.server.EnterpriseArea;

/** What the enterprise-oil tests share: the company's people, opening screens, reading them. */
final class EnterpriseTests {
    static final String PWD = "123456";
    static final String COMPANY = "长春顺通物流有限公司";
    static final String INVITED = "13900000001";
    /** 王师傅: card bound, no password, 14 orders (the newest an alert). */
    static final String DRIVER = "13900000002";
    static final String MANAGER = "13900000003";
    /** 赵师傅: card bound, password 123456 switched on. */
    static final String DRIVER_WITH_PWD = "13900000004";
    /** 孙师傅: no card bound. */
    static final String DRIVER_NO_CARD = "13900000005";

    private EnterpriseTests() {
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** The activity the screen starts next, once it has started one. */
    static Intent next(final Activity a) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The screen's own rows, without the pull-to-refresh header and footer. */
    static ListAdapter rows(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static View row(ListView lv, int index) {
        return rows(lv).getView(index, null, lv);
    }

    static EnterpriseArea.Company company(ChefuServer server) {
        return EnterpriseArea.of(server).companies().get(0);
    }
}
