/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * the vehicle-admin services (车务代办), the orders of every kind and their payment.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * butler/business, butler/placeOrder, order/query, order/queryFlow,
 * order/detail, order/remove, order/cancel, aliprepay/getAlipayData, wxprepay/getWxpayData,
 * prepay/getPayStatus.
 * <p>
 * Every order of a user, whatever area placed it, is a map in {@link UserState#orders}, newest
 * first; an area adds one with {@link #placeOrder}. Its fields: those of the app's CreateOrderBean
 * (orderId, orderNo, appUserId, classify, orderDescribe, orderTime, integral, payMoney,
 * orderClassify, classifyName), orderClassifyCode (= orderClassify: "01" vehicle admin, "02"
 * violation, "03" insurance, "04" oil card), orderType (the order code, e.g. "0101", "0401"),
 * orderTypeDes, orderStatus, totalMoney (price before the voucher), voucherId, voucherRollMoney,
 * offerOrderId (insurance), payWay, payTime, agent/agentNo/agentPhone (vehicle admin), deleted,
 * flow (the steps shown by order/queryFlow), and whatever the placing area keeps for itself.
 * Money is yuan as text with two decimals.
 * <p>
 * orderStatus: "01" waiting for payment, "02" paid and being handled, "03" done, "04" cancelled,
 * "05" refunded. order/cancel cancels an unpaid order (its voucher is given back) and refunds a
 * paid one that is not done. A payment is settled by {@link #paid} (what Alipay's or WeChat's
 * notification would do; the billing stand-ins answer unpaid, so only tests call it); it runs the
 * hook the order's area registered with {@link #onPaid}. A paid order is done the given number of
 * days after its payment (catalogue "orders".completeDays per kind, per service for vehicle admin;
 * 0 = at once), which credits its integral points.
 */
public final class OrderArea {
    public static final String UNPAID = "01";
    public static final String PAID = "02";
    public static final String DONE = "03";
    public static final String CANCELLED = "04";
    public static final String REFUNDED = "05";

    /** What an area does when one of its orders is paid (e.g. credit the oil card). */
    public interface Settle {
        void paid(ChefuServer server, UserState user, Map<String, Object> order);
    }

    private static final Map<String, Settle> SETTLE = new HashMap<>();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String AGENT_VOUCHERS = "0102";

    private OrderArea() {
    }

    /** Registers what to do when an order of this kind (orderClassify) is paid. */
    public static synchronized void onPaid(String orderClassify, Settle settle) {
        SETTLE.put(orderClassify, settle);
    }

    /**
     * Adds a new unpaid order to the user's orders. The caller gives at least orderClassify,
     * orderType, orderTypeDes, orderDescribe, totalMoney and payMoney (and voucherId,
     * voucherRollMoney, integral, offerOrderId, its own fields as it needs); missing orderId,
     * orderNo, appUserId, orderTime, classify, classifyName, integral and voucher fields are filled
     * in. Returns the CreateOrderBean fields, the answer of a place-order call.
     */
    public static Map<String, Object> placeOrder(ChefuServer server, UserState user, Map<String, Object> order) {
        String classify = (String) order.get("orderClassify");
        String id = server.nextId();
        order.putIfAbsent("orderId", id);
        order.putIfAbsent("orderNo", order.get("orderType") + LocalDateTime.now(server.clock()).format(ORDER_NO) + id);
        order.putIfAbsent("appUserId", user.userId);
        order.putIfAbsent("orderTime", server.now());
        order.putIfAbsent("classify", kindName(server, classify));
        order.putIfAbsent("classifyName", kindName(server, classify));
        order.putIfAbsent("integral", "0");
        order.putIfAbsent("voucherId", "");
        order.putIfAbsent("voucherRollMoney", "0.00");
        order.put("orderClassifyCode", classify);
        order.put("orderStatus", UNPAID);
        order.put("payWay", "");
        order.put("payTime", "");
        order.put("deleted", false);
        List<Map<String, Object>> flow = new ArrayList<>();
        flow.add(step("订单已提交", "等待付款", (String) order.get("orderTime")));
        order.put("flow", flow);
        user.orders.add(0, order);
        return Json.map("orderId", order.get("orderId"), "orderNo", order.get("orderNo"),
                "appUserId", order.get("appUserId"), "classify", order.get("classify"),
                "orderDescribe", order.get("orderDescribe"), "orderTime", order.get("orderTime"),
                "integral", order.get("integral"), "payMoney", order.get("payMoney"),
                "orderClassify", classify, "classifyName", order.get("classifyName"));
    }

    /**
     * Settles the payment of an unpaid order (payWay "支付宝" or "微信支付"), as the payment
     * provider's notification would; false when there is no such unpaid order.
     */
    public static boolean paid(ChefuServer server, UserState user, String orderNo, String payWay) {
        synchronized (server) {
            Map<String, Object> o = byNo(user, orderNo);
            if (o == null || !UNPAID.equals(o.get("orderStatus"))) return false;
            o.put("orderStatus", PAID);
            o.put("payWay", payWay);
            o.put("payTime", server.now());
            flow(o).add(step("付款成功", payWay + "支付￥" + o.get("payMoney"), (String) o.get("payTime")));
            if ("01".equals(o.get("orderClassify"))) {
                List<JsonObject> agents = list(server, "agents");
                if (!agents.isEmpty()) {
                    JsonObject a = agents.get((int) (Long.parseLong((String) o.get("orderId")) % agents.size()));
                    o.put("agent", a.get("agent").getAsString());
                    o.put("agentNo", a.get("agentNo").getAsString());
                    o.put("agentPhone", a.get("agentPhone").getAsString());
                    flow(o).add(step("代办员已接单", "代办员" + o.get("agent") + "（工号" + o.get("agentNo")
                            + "）将为您办理", (String) o.get("payTime")));
                }
            }
            Settle settle;
            synchronized (OrderArea.class) {
                settle = SETTLE.get(o.get("orderClassify"));
            }
            if (settle != null) settle.paid(server, user, o);
            refresh(server, user, o);
            return true;
        }
    }

    static void register(final ChefuServer server) {
        // businessCode (token) → CarAgent; voucherName tells how many agent vouchers are usable.
        server.route("butler/business", req -> {
            JsonObject b = business(server, req.param("businessCode", ""));
            if (b == null) return Reply.fail("暂无该业务");
            int usable = 0;
            for (Map<String, Object> v : req.user().vouchers) {
                if (AGENT_VOUCHERS.equals(v.get("productType")) && "0".equals(PointsArea.status(server, v))) usable++;
            }
            return Reply.ok("查询成功", Json.map("agencyBusinessName", text(b, "agencyBusinessName"),
                    "flowIntroduce", text(b, "flowIntroduce"), "serviceCostDetail", text(b, "serviceCostDetail"),
                    "agencyBusinessCost", text(b, "agencyBusinessCost"), "serviceCost", text(b, "serviceCost"),
                    "totalCost", UserState.money(total(b)),
                    "voucherName", usable > 0 ? usable + "张代金券可用" : "暂无可用代金券"));
        });

        // parentCode "01", voucherId ("" none), businessCode (token) → CreateOrderBean of the new
        // unpaid order; the voucher is taken off the price.
        server.route("butler/placeOrder", req -> {
            UserState u = req.user();
            if (!"01".equals(req.param("parentCode"))) return Reply.fail("订单类型有误");
            String code = req.param("businessCode", "");
            JsonObject b = business(server, code);
            if (b == null) return Reply.fail("暂无该业务");
            BigDecimal total = total(b);
            String voucherId = req.param("voucherId", "");
            BigDecimal voucher = BigDecimal.ZERO;
            if (!voucherId.isEmpty()) {
                voucher = PointsArea.useVoucher(server, u, voucherId, AGENT_VOUCHERS);
                if (voucher == null) return Reply.fail("代金券不可用");
            }
            Map<String, Object> order = Json.map("orderClassify", "01", "orderType", "01" + code,
                    "orderTypeDes", text(b, "agencyBusinessName"),
                    "orderDescribe", text(b, "agencyBusinessName") + "（代办费" + text(b, "agencyBusinessCost")
                            + "元+服务费" + text(b, "serviceCost") + "元）",
                    "integral", text(b, "integral"), "totalMoney", UserState.money(total),
                    "payMoney", UserState.money(total.subtract(voucher).max(new BigDecimal("0.01"))),
                    "voucherId", voucherId, "voucherRollMoney", UserState.money(voucher), "businessCode", code);
            return Reply.ok("下单成功", placeOrder(server, u, order));
        });

        // orderClassify, pageno, pagesize (token) → OrderBean {list}; data null when the page is empty.
        server.route("order/query", req -> {
            UserState u = req.user();
            String classify = req.param("orderClassify", "");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : u.orders) {
                if (!Boolean.TRUE.equals(o.get("deleted")) && classify.equals(o.get("orderClassify"))) mine.add(o);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : Json.page(mine, req.intParam("pageno", 1), req.intParam("pagesize", 10))) {
                refresh(server, u, o);
                list.add(Json.map("offerOrderId", o.get("offerOrderId"), "orderId", o.get("orderId"),
                        "orderNo", o.get("orderNo"), "classifyName", o.get("classifyName"),
                        "orderType", o.get("orderType"), "orderTypeDes", o.get("orderTypeDes"),
                        "orderStatus", statusName(server, o), "orderStatusCode", o.get("orderStatus"),
                        "payMoney", o.get("payMoney"), "orderClassifyCode", o.get("orderClassify")));
            }
            return list.isEmpty() ? Reply.ok("暂无订单", null) : Reply.ok("查询成功", Json.map("list", list));
        });

        // orderId (token) → OrderStatusBean: the order and its steps, oldest first.
        server.route("order/queryFlow", req -> {
            Map<String, Object> o = byId(req.user(), req.param("orderId"));
            if (o == null) return Reply.fail("订单不存在");
            refresh(server, req.user(), o);
            Map<String, Object> data = bean(o);
            data.put("orderStatus", o.get("orderStatus"));
            data.put("orderType", o.get("orderType"));
            data.put("list", flow(o));
            return Reply.ok("查询成功", data);
        });

        // orderId, orderClassify (token) → OrderDetailBean.
        server.route("order/detail", req -> {
            Map<String, Object> o = byId(req.user(), req.param("orderId"));
            String classify = req.param("orderClassify", "");
            if (o == null || (!classify.isEmpty() && !classify.equals(o.get("orderClassify")))) {
                return Reply.fail("订单不存在");
            }
            refresh(server, req.user(), o);
            boolean agent = o.get("agent") != null;
            return Reply.ok("查询成功", Json.map("classifyCode", o.get("orderClassify"),
                    "classifyName", o.get("classifyName"), "orderType", o.get("orderTypeDes"),
                    "orderTypeDes", o.get("orderDescribe") + "（" + statusName(server, o) + "）",
                    "agent", agent ? o.get("agent") : "暂未分配", "agentNo", agent ? o.get("agentNo") : "",
                    "agentPhone", agent ? o.get("agentPhone") : "",
                    "payMoney", o.getOrDefault("totalMoney", o.get("payMoney")),
                    "voucherRollMoney", o.get("voucherRollMoney"), "practicalMoney", o.get("payMoney"),
                    "orderNo", o.get("orderNo"), "orderDate", o.get("orderTime"),
                    "payWay", "".equals(o.get("payWay")) ? "未支付" : o.get("payWay"),
                    "offerOrderId", o.get("offerOrderId")));
        });

        // orderId (token): only an order that is over (done, cancelled, refunded) can go.
        server.route("order/remove", req -> {
            Map<String, Object> o = byId(req.user(), req.param("orderId"));
            if (o == null) return Reply.fail("订单不存在");
            refresh(server, req.user(), o);
            Object s = o.get("orderStatus");
            if (!DONE.equals(s) && !CANCELLED.equals(s) && !REFUNDED.equals(s)) return Reply.fail("订单进行中，不能删除");
            o.put("deleted", true);
            return Reply.ok("删除成功", null);
        });

        // orderId (token): cancels an unpaid order, refunds a paid one not yet done.
        server.route("order/cancel", req -> {
            UserState u = req.user();
            Map<String, Object> o = byId(u, req.param("orderId"));
            if (o == null) return Reply.fail("订单不存在");
            refresh(server, u, o);
            Object s = o.get("orderStatus");
            if (UNPAID.equals(s)) {
                o.put("orderStatus", CANCELLED);
                flow(o).add(step("订单已取消", "", server.now()));
                giveVoucherBack(u, (String) o.get("voucherId"));
                return Reply.ok("订单已取消", null);
            }
            if (PAID.equals(s)) {
                o.put("orderStatus", REFUNDED);
                flow(o).add(step("退款成功", "￥" + o.get("payMoney") + "已原路退回", server.now()));
                return Reply.ok("退款成功，款项将原路退回", null);
            }
            if (DONE.equals(s)) return Reply.fail("订单已完成，不能退款");
            return Reply.fail(CANCELLED.equals(s) ? "订单已取消" : "订单已退款");
        });

        // description, orderNo, totalAmount, orderType (token) → the order string for PayTask.payV2.
        server.route("aliprepay/getAlipayData", req -> {
            Map<String, Object> o = payable(server, req);
            if (o == null) return Reply.fail(refusal(server, req));
            String biz = Json.GSON.toJson(Json.map("out_trade_no", o.get("orderNo"),
                    "total_amount", o.get("payMoney"), "subject", req.param("description", ""),
                    "product_code", "QUICK_MSECURITY_PAY"));
            String content = "app_id=" + text(section(server), "alipayAppId") + "&biz_content=" + biz
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + server.now()
                    + "&version=1.0";
            return Reply.ok("获取成功", content + "&sign=" + Base64.getEncoder().encodeToString(sha256(content)));
        });

        // description, orderNo, totalAmount, orderType (token) → the signed fields of a PayReq.
        server.route("wxprepay/getWxpayData", req -> {
            Map<String, Object> o = payable(server, req);
            if (o == null) return Reply.fail(refusal(server, req));
            Map<String, Object> data = new TreeMap<>();
            data.put("appid", text(section(server), "wechatAppId"));
            data.put("partnerid", text(section(server), "wechatPartnerId"));
            data.put("prepayid", "wx" + o.get("orderNo"));
            data.put("noncestr", server.nextId() + Long.toHexString(System.nanoTime()));
            data.put("timestamp", String.valueOf(server.clock().millis() / 1000));
            data.put("package", "Sign=WXPay");
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, Object> e : data.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            data.put("sign", hex(sha256(signed.toString())).substring(0, 32).toUpperCase());
            return Reply.ok("获取成功", data);
        });

        // orderNo (token) → PayStatus: "1" once the payment is settled, else "0".
        server.route("prepay/getPayStatus", req -> {
            Map<String, Object> o = byNo(req.user(), req.param("orderNo"));
            if (o == null) return Reply.fail("订单不存在");
            refresh(server, req.user(), o);
            boolean paid = PAID.equals(o.get("orderStatus")) || DONE.equals(o.get("orderStatus"));
            return Reply.ok("查询成功", Json.map("payStatus", paid ? "1" : "0",
                    "payMoney", o.get("payMoney"), "payTime", o.get("payTime")));
        });
    }

    // ------------------------------------------------------------------ helpers

    /** A paid order whose days are up becomes done, and its points are credited. */
    private static void refresh(ChefuServer server, UserState user, Map<String, Object> o) {
        if (!PAID.equals(o.get("orderStatus"))) return;
        LocalDateTime doneAt = LocalDateTime.parse((String) o.get("payTime"), TIME).plusDays(completeDays(server, o));
        if (doneAt.isAfter(LocalDateTime.now(server.clock()))) return;
        o.put("orderStatus", DONE);
        int points = Integer.parseInt(String.valueOf(o.get("integral")));
        String time = doneAt.format(TIME);
        flow(o).add(step("订单已完成", points > 0 ? "获得" + points + "积分" : "", time));
        if (points > 0) user.addPoints(points, o.get("classifyName") + "订单", time);
    }

    private static int completeDays(ChefuServer server, Map<String, Object> o) {
        JsonObject b = "01".equals(o.get("orderClassify")) ? business(server, (String) o.get("businessCode")) : null;
        if (b != null && b.has("days")) return b.get("days").getAsInt();
        JsonObject days = section(server).getAsJsonObject("completeDays");
        JsonElement d = days == null ? null : days.get(String.valueOf(o.get("orderClassify")));
        return d == null ? 0 : d.getAsInt();
    }

    /** The user's unpaid order named by orderNo, when the amount and type sent match it; else null. */
    private static Map<String, Object> payable(ChefuServer server, Req req) {
        Map<String, Object> o = byNo(req.user(), req.param("orderNo"));
        if (o == null || !UNPAID.equals(o.get("orderStatus"))) return null;
        if (!String.valueOf(o.get("orderType")).equals(req.param("orderType"))) return null;
        try {
            if (new BigDecimal(req.param("totalAmount", "")).compareTo(new BigDecimal((String) o.get("payMoney"))) != 0) return null;
        } catch (NumberFormatException e) {
            return null;
        }
        return o;
    }

    private static String refusal(ChefuServer server, Req req) {
        Map<String, Object> o = byNo(req.user(), req.param("orderNo"));
        if (o == null) return "订单不存在";
        if (!UNPAID.equals(o.get("orderStatus"))) return "订单" + statusName(server, o) + "，无需支付";
        if (!String.valueOf(o.get("orderType")).equals(req.param("orderType"))) return "订单类型有误";
        return "订单金额有误";
    }

    private static void giveVoucherBack(UserState user, String voucherId) {
        if (voucherId == null || voucherId.isEmpty()) return;
        for (Map<String, Object> v : user.vouchers) {
            if (voucherId.equals(String.valueOf(v.get("id"))) && "1".equals(v.get("useStatusCode"))) {
                v.put("useStatusCode", "0");
                v.put("usable", true);
            }
        }
    }

    private static Map<String, Object> bean(Map<String, Object> o) {
        return Json.map("orderId", o.get("orderId"), "orderNo", o.get("orderNo"), "classify", o.get("classify"),
                "orderDescribe", o.get("orderDescribe"), "orderTime", o.get("orderTime"),
                "integral", o.get("integral"), "payMoney", o.get("payMoney"),
                "orderClassify", o.get("orderClassify"), "classifyName", o.get("classifyName"));
    }

    private static Map<String, Object> byId(UserState user, String orderId) {
        for (Map<String, Object> o : user.orders) {
            if (!Boolean.TRUE.equals(o.get("deleted")) && String.valueOf(o.get("orderId")).equals(orderId)) return o;
        }
        return null;
    }

    private static Map<String, Object> byNo(UserState user, String orderNo) {
        for (Map<String, Object> o : user.orders) {
            if (!Boolean.TRUE.equals(o.get("deleted")) && String.valueOf(o.get("orderNo")).equals(orderNo)) return o;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> flow(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("flow");
    }

    private static Map<String, Object> step(String name, String des, String time) {
        return Json.map("flowName", name, "flowDes", des, "flowTime", time);
    }

    private static String statusName(ChefuServer server, Map<String, Object> o) {
        return text(section(server).getAsJsonObject("statusNames"), (String) o.get("orderStatus"));
    }

    private static String kindName(ChefuServer server, String classify) {
        return text(section(server).getAsJsonObject("kindNames"), classify);
    }

    private static JsonObject business(ChefuServer server, String code) {
        for (JsonObject b : list(server, "businesses")) {
            if (b.get("businessCode").getAsString().equals(code)) return b;
        }
        return null;
    }

    private static BigDecimal total(JsonObject b) {
        return new BigDecimal(text(b, "agencyBusinessCost")).add(new BigDecimal(text(b, "serviceCost")));
    }

    private static JsonObject section(ChefuServer server) {
        return server.catalogue().object("orders");
    }

    private static List<JsonObject> list(ChefuServer server, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : section(server).getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String text(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
