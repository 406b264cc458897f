package com.midedor.chefu.app.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.ui.activity.OrderMsgActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.ChefuServer;
import stub.server.UserState;

/** What the order and payment tests do on a screen and with the server stand-in. */
final class Orders {
    private Orders() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.waitUntil(() -> true);
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        TestServer.waitUntil(() -> true);
    }

    /** Presses the right ("确定") button of the two-button dialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btnRight));
    }

    static Intent waitForStarted(Activity a, Class<?> type) {
        Intent[] next = new Intent[1];
        TestServer.waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        return next[0];
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows of a pull-to-refresh list once it holds n, laid out so their views exist. */
    static ListView rows(View ptr, int n) {
        ListView list = ((PullToRefreshListView) ptr).getRefreshableView();
        TestServer.waitUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The view of row i of a laid-out list, headers aside. */
    static View row(ListView list, int i) {
        return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** A request to the server stand-in as the user, as the app's screens send it; the answer's data. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> post(ChefuServer server, UserState user, String path, String... params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) body.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + "/" + path).header("token", user.token)
                .post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            Map<String, Object> answer = new Gson().fromJson(response.body().string(), Map.class);
            if (((Number) answer.get("ret")).intValue() != 1) throw new AssertionError(path + ": " + answer);
            return (Map<String, Object>) answer.get("data");
        }
    }

    /** An unpaid vehicle-admin order placed as VehicleAgentActivity places it (no voucher). */
    static CreateOrderBean agentOrder(ChefuServer server, UserState user, String businessCode) throws IOException {
        Map<String, Object> data = post(server, user, "butler/placeOrder", "parentCode", "01", "voucherId", "",
                "businessCode", businessCode);
        return new Gson().fromJson(new Gson().toJson(data), CreateOrderBean.class);
    }

    /** OrderMsgActivity as a row of the order list opens it. */
    static OrderMsgActivity orderMsg(CreateOrderBean order) {
        return start(OrderMsgActivity.class, new Intent().putExtra("orderId", order.getOrderId())
                .putExtra("orderClassify", order.getOrderClassify()).putExtra("classifyName", order.getClassifyName()));
    }
}
