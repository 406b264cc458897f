/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * the personal oil card — the recharge pages, recharge orders, partner gas stations, the card's
 * movements and the cash-back of special packages.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * oilRecharge/fastHome, oilRecharge/specialHome, oilRecharge/placeOrder, oilStation/query,
 * oilCard/oilCardDetail, oilCard/toReturnDetail.
 * <p>
 * The catalogue key "oil" holds "fast" [{rechargeKindId, sellingPrice, givePrice}] (pay the price,
 * the card gets price plus bonus), "special" [{rechargeKindId, sellingPrice, practicalMoney,
 * months}] (pay the price, the card gets practicalMoney in months equal parts, the first at once,
 * one more each month), the station filters "companies" (the first, id "", means all), "models"
 * (the first is the default), "sorts" ("1" nearest first, "2" cheapest first) and "stations"
 * [{oilStationId, oilStationName, oilCompaniesId, lat, lng, address, prices {modelId: price}}].
 * <p>
 * A recharge order goes to the user's orders through OrderArea.placeOrder (orderClassify "04",
 * orderType "0401" quick recharge / "0402" special package, with rechargeKindId and addressId of
 * its own); the voucher is taken when the order is placed. When the order is paid, OrderArea runs
 * {@link #paid}, which credits the card.
 */
public final class OilArea {
    static final String CARD = "oilCard";

    /** What the user's oil card keeps besides its balance (UserState.oilcardBalance). */
    public static final class OilCard {
        /** True once a recharge was paid: the card has been mailed, no address is needed any more. */
        public boolean issued;
        /** Movements, newest first: {inoutStatus "1" in / "2" out, backMoney, consumeWay, createTime}. */
        public final List<Map<String, Object>> trades = new ArrayList<>();
        /** Cash-back parts still to come, soonest first: {orderNo, period "2/10", money, returnDate}. */
        public final List<Map<String, Object>> returns = new ArrayList<>();
    }

    private OilArea() {
    }

    static void register(final ChefuServer server) {
        final Catalogue catalogue = server.catalogue();
        OrderArea.onPaid("04", OilArea::paid);

        // (token) → FastRechangeBean: balance, amounts, first-recharge mark and default address,
        // the user's largest usable oil voucher ("" when none).
        server.route("oilRecharge/fastHome", req -> {
            UserState u = req.user();
            OilCard card = card(server, u);
            Map<String, Object> data = Json.map("oilCardBalance", u.oilcardBalanceText(),
                    "rechargeWay", oil(catalogue, "fast"));
            putFirstAndVoucher(server, u, card, data);
            return Reply.ok("查询成功", data);
        });

        // (token) → SpecialHomeBean: as fastHome, with the cash-back to come and the packages.
        server.route("oilRecharge/specialHome", req -> {
            UserState u = req.user();
            OilCard card = card(server, u);
            Map<String, Object> data = Json.map("oilCardBalance", u.oilcardBalanceText(),
                    "oilCardBackMoney", UserState.money(pending(card)),
                    "specialWay", oil(catalogue, "special"));
            putFirstAndVoucher(server, u, card, data);
            return Reply.ok("查询成功", data);
        });

        // rechargeKindId, addressId, parentCode "04", voucherId ("" none), code "0401" / "0402"
        // (token) → CreateOrderBean of the new unpaid order.
        server.route("oilRecharge/placeOrder", req -> {
            UserState u = req.user();
            String code = req.param("code", "");
            if (!"04".equals(req.param("parentCode")) || !("0401".equals(code) || "0402".equals(code))) {
                return Reply.fail("订单类型有误");
            }
            boolean fast = "0401".equals(code);
            JsonObject kind = find(catalogue, fast ? "fast" : "special", req.param("rechargeKindId"));
            if (kind == null) return Reply.fail("请选择充值金额");
            OilCard card = card(server, u);
            String addressId = req.param("addressId", "");
            if (!card.issued && AddressArea.find(u, addressId) == null) {
                return Reply.fail("地址有误，请确认后再次提交");
            }
            BigDecimal price = new BigDecimal(text(kind, "sellingPrice"));
            String voucherId = req.param("voucherId", "");
            BigDecimal voucherMoney = BigDecimal.ZERO;
            if (!voucherId.isEmpty()) {
                Map<String, Object> v = usableVoucher(server, u, voucherId);
                if (v == null) return Reply.fail("代金券不可用");
                voucherMoney = new BigDecimal((String) v.get("money"));
            }
            BigDecimal pay = price.subtract(voucherMoney);
            if (pay.signum() <= 0) return Reply.fail("支付金额必须大于0元");
            if (!voucherId.isEmpty()) PointsArea.useVoucher(server, u, voucherId, "0101");

            String describe = fast
                    ? "油卡快充" + text(kind, "sellingPrice") + "元(赠送" + text(kind, "givePrice") + "元)"
                    : "精选套餐" + text(kind, "sellingPrice") + "元得" + text(kind, "practicalMoney") + "元";
            Map<String, Object> bean = OrderArea.placeOrder(server, u, Json.map("orderClassify", "04",
                    "orderType", code, "orderTypeDes", fast ? "油卡快充" : "精选套餐", "orderDescribe", describe,
                    "classify", "油卡充值", "classifyName", fast ? "油卡快充" : "精选套餐",
                    "totalMoney", UserState.money(price), "payMoney", UserState.money(pay),
                    "voucherId", voucherId, "voucherRollMoney", UserState.money(voucherMoney),
                    "rechargeKindId", text(kind, "rechargeKindId"), "addressId", card.issued ? "" : addressId));
            return Reply.ok("下单成功", bean);
        });

        // oilCompaniesId ("" all), oilModelId ("" the first model), oilFilterId ("1"/"" nearest
        // first, "2" cheapest first), lat, lng → CooperateSiteBean: the stations of that company
        // selling that model, with its price and the distance, and the three filter lists.
        server.routePublic("oilStation/query", req -> {
            String company = req.param("oilCompaniesId", "");
            List<JsonObject> models = oil(catalogue, "models");
            String model = req.param("oilModelId", models.isEmpty() ? "" : text(models.get(0), "oilModelId"));
            final boolean byPrice = "2".equals(req.param("oilFilterId", "1"));
            double[] here = position(req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject s : oil(catalogue, "stations")) {
                if (!company.isEmpty() && !company.equals(text(s, "oilCompaniesId"))) continue;
                JsonElement price = s.getAsJsonObject("prices").get(model);
                if (price == null) continue;
                double lat = Double.parseDouble(text(s, "lat"));
                double lng = Double.parseDouble(text(s, "lng"));
                double metres = here == null ? -1 : metres(here[0], here[1], lat, lng);
                rows.add(Json.map("oilStationId", text(s, "oilStationId"), "oilStationName", text(s, "oilStationName"),
                        "lat", text(s, "lat"), "lng", text(s, "lng"), "address", text(s, "address"),
                        "price", price.getAsString(), "distance", distanceText(metres), "metres", metres));
            }
            Comparator<Map<String, Object>> nearest = Comparator.comparingDouble(r -> (Double) r.get("metres"));
            rows.sort(byPrice ? Comparator.comparing((Map<String, Object> r) -> new BigDecimal((String) r.get("price")))
                    .thenComparing(nearest) : nearest);
            for (Map<String, Object> r : rows) r.remove("metres");
            return Reply.ok("查询成功", Json.map("oilStatiomListResponse", rows,
                    "oilCompanyResponseList", oil(catalogue, "companies"),
                    "oilModelResponseList", models,
                    "oilSortResponseList", oil(catalogue, "sorts")));
        });

        // inoutStatus ("0" all, "1" income, "2" expense), pageno, pagesize (token) →
        // OilCardBalanceBean: balance, cash-back to come, totals, one page of movements.
        server.route("oilCard/oilCardDetail", req -> {
            UserState u = req.user();
            OilCard card = card(server, u);
            String status = req.param("inoutStatus", "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal in = BigDecimal.ZERO;
            BigDecimal out = BigDecimal.ZERO;
            for (Map<String, Object> t : card.trades) {
                BigDecimal amount = new BigDecimal((String) t.get("backMoney"));
                if ("1".equals(t.get("inoutStatus"))) in = in.add(amount);
                else out = out.add(amount);
                if ("0".equals(status) || status.equals(t.get("inoutStatus"))) rows.add(t);
            }
            return Reply.ok("查询成功", Json.map("oilCardBalance", u.oilcardBalanceText(),
                    "oilCardBackMoney", UserState.money(pending(card)),
                    "totalRechargeMoney", UserState.money(in), "totalExpendMoney", UserState.money(out),
                    "orderOilCardResponses", Json.page(rows, req.intParam("pageno", 1), req.intParam("pagesize", 20))));
        });

        // (token) → ReturnMoneyModule: {list: the cash-back parts still to come, soonest first}.
        server.route("oilCard/toReturnDetail", req ->
                Reply.ok("查询成功", Json.map("list", new ArrayList<>(card(server, req.user()).returns))));
    }

    /**
     * Credits the card for a paid recharge order (orderClassify "04"): a quick recharge brings price
     * plus bonus at once, a special package its first part at once and the others month by month.
     * Marks the card issued. OrderArea runs it once, when the payment is settled.
     */
    public static void paid(ChefuServer server, UserState user, Map<String, Object> order) {
        OilCard card = card(server, user);
        boolean fast = "0401".equals(order.get("orderType"));
        JsonObject kind = find(server.catalogue(), fast ? "fast" : "special", (String) order.get("rechargeKindId"));
        if (kind == null) throw new IllegalArgumentException("not an oil recharge order: " + order.get("orderNo"));
        card.issued = true;
        String time = server.now();
        if (fast) {
            BigDecimal amount = new BigDecimal(text(kind, "sellingPrice")).add(new BigDecimal(text(kind, "givePrice")));
            credit(user, card, amount, "油卡快充", time);
            return;
        }
        BigDecimal total = new BigDecimal(text(kind, "practicalMoney"));
        int months = Integer.parseInt(text(kind, "months"));
        BigDecimal part = total.divide(BigDecimal.valueOf(months), 2, RoundingMode.DOWN);
        LocalDate today = server.today();
        for (int k = 1; k <= months; k++) {
            BigDecimal money = k < months ? part : total.subtract(part.multiply(BigDecimal.valueOf(months - 1)));
            String period = k + "/" + months;
            if (k == 1) {
                credit(user, card, money, "精选套餐返还 " + period, time);
            } else {
                card.returns.add(Json.map("orderNo", order.get("orderNo"), "period", period,
                        "money", UserState.money(money), "returnDate", today.plusMonths(k - 1).toString()));
            }
        }
        card.returns.sort(Comparator.comparing(r -> (String) r.get("returnDate")));
    }

    /** Takes money from the card for a fill-up at a station; false (nothing changed) when it is short. */
    public static boolean spend(ChefuServer server, UserState user, BigDecimal amount, String way) {
        OilCard card = card(server, user);
        if (user.oilcardBalance.compareTo(amount) < 0) return false;
        user.oilcardBalance = user.oilcardBalance.subtract(amount);
        card.trades.add(0, Json.map("inoutStatus", "2", "backMoney", UserState.money(amount),
                "consumeWay", way, "createTime", server.now()));
        return true;
    }

    /** The user's card, with the cash-back parts due by today paid in. */
    public static OilCard card(ChefuServer server, UserState user) {
        OilCard card = user.extra(CARD, OilCard::new);
        String today = server.today().toString();
        while (!card.returns.isEmpty() && ((String) card.returns.get(0).get("returnDate")).compareTo(today) <= 0) {
            Map<String, Object> r = card.returns.remove(0);
            credit(user, card, new BigDecimal((String) r.get("money")), "精选套餐返还 " + r.get("period"),
                    r.get("returnDate") + " 00:00:00");
        }
        return card;
    }

    private static void credit(UserState user, OilCard card, BigDecimal amount, String way, String time) {
        user.oilcardBalance = user.oilcardBalance.add(amount);
        card.trades.add(0, Json.map("inoutStatus", "1", "backMoney", UserState.money(amount),
                "consumeWay", way, "createTime", time));
    }

    private static BigDecimal pending(OilCard card) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> r : card.returns) sum = sum.add(new BigDecimal((String) r.get("money")));
        return sum;
    }

    /** firstPayMark with the default address ("" fields when none), and the suggested voucher. */
    private static void putFirstAndVoucher(ChefuServer server, UserState u, OilCard card, Map<String, Object> data) {
        data.put("firstPayMark", card.issued ? "1" : "0");
        Map<String, Object> a = AddressArea.defaultAddress(u);
        data.put("name", a == null ? "" : a.get("name"));
        data.put("phone", a == null ? "" : a.get("phone"));
        data.put("address", a == null ? "" : a.get("address"));
        data.put("addressId", a == null ? "" : a.get("addressId"));
        Map<String, Object> best = null;
        for (Map<String, Object> v : u.vouchers) {
            if (usableVoucher(server, u, (String) v.get("id")) == null) continue;
            if (best == null || new BigDecimal((String) v.get("money")).compareTo(new BigDecimal((String) best.get("money"))) > 0) {
                best = v;
            }
        }
        data.put("voucherId", best == null ? "" : best.get("id"));
        data.put("voucherName", best == null ? "" : best.get("voucherName"));
        data.put("voucherMoney", best == null ? "" : best.get("money"));
    }

    /** The user's unused, unexpired oil-recharge voucher ("0101") with this id, or null. */
    private static Map<String, Object> usableVoucher(ChefuServer server, UserState u, String id) {
        for (Map<String, Object> v : u.vouchers) {
            if (id.equals(v.get("id")) && "0101".equals(v.get("productType"))
                    && "0".equals(PointsArea.status(server, v))) {
                return v;
            }
        }
        return null;
    }

    /** A list under the catalogue's "oil" object. */
    private static List<JsonObject> oil(Catalogue catalogue, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject oil = catalogue.object("oil");
        if (oil != null && oil.has(key)) {
            for (JsonElement e : oil.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject find(Catalogue catalogue, String key, String rechargeKindId) {
        for (JsonObject o : oil(catalogue, key)) {
            if (text(o, "rechargeKindId").equals(rechargeKindId)) return o;
        }
        return null;
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** lat, lng of the request, or null when missing, not numbers, or both 0 (no fix yet). */
    static double[] position(Req req) {
        double lat = req.doubleParam("lat", Double.NaN);
        double lng = req.doubleParam("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng) || (lat == 0 && lng == 0)) return null;
        return new double[]{lat, lng};
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "850m", "1.2km"; "" for an unknown distance (negative). */
    static String distanceText(double metres) {
        if (metres < 0) return "";
        if (metres < 1000) return Math.round(metres) + "m";
        return String.format(Locale.ROOT, "%.1fkm", metres / 1000);
    }
}
