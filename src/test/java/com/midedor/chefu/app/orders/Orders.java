package com.midedor.chefu.app.orders;

import static com.midedor.chefu.app.Screens.click;
import static com.midedor.chefu.app.Screens.post;
import static com.midedor.chefu.app.Screens.start;

import android.content.Intent;

import com.google.gson.Gson;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.CreateOrderBean;
import com.midedor.chefu.app.ui.activity.OrderMsgActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;

import stub.server.ChefuServer;
import stub.server.UserState;

/** What the order and payment tests do beyond the shared steps of app.Screens: orders ahead, their page, confirming. */
final class Orders {
    private Orders() {
    }

    /** Presses the right ("确定") button of the two-button dialog on screen. */
    static void confirm() {
        click(ShadowDialog.getLatestDialog(), R.id.btnRight);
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
