/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * the points shop (vouchers and gifts for points), exchange records, the user's vouchers and the
 * points history.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * product/home, voucher/voucherDetails, voucher/getVoucher, product/details, product/get,
 * voucher/voucherMyList, voucher/voucherUseMyList, voucher/showVoucher, product/history,
 * product/show, product/del, credit/info, credit/query.
 * <p>
 * The catalogue key "points" holds the shop: "vouchers" [{id, voucherName, productShortName,
 * productType (0101 oil, 0102 agent, 0104 insurance), money, credit, validDays, useRules}],
 * "gifts" [{id, productName, pic, credit, stock, restrictionNum, validDays, des, useRules}]. The
 * rules page is one of the catalogue's "pages" (StaticArea). Gift stock is shared by all users and
 * restored on reset.
 * <p>
 * A voucher of {@link UserState#vouchers} is a map {id, voucherId, voucherName, productShortName,
 * productType, productClassify "01", money (yuan, text), sourceCode ("1" points exchange),
 * useStatusCode ("0" unused, "1" used, "2" expired), usable, startAt, endAt (yyyy-MM-dd), useRules,
 * recordDeleted}; an area that takes a voucher for an order calls {@link #useVoucher}. Gift
 * exchanges are kept under extra "giftRecords".
 */
public final class PointsArea {
    static final String RECORDS = "giftRecords";
    /** Gift id → pieces the user has exchanged, kept under this extra key. */
    static final String COUNTS = "giftCounts";

    private final ChefuServer server;
    private final Catalogue catalogue;
    /** Gift id → pieces left. */
    private final Map<String, Integer> stock = new HashMap<>();

    private PointsArea(ChefuServer server) {
        this.server = server;
        this.catalogue = server.catalogue();
        restock();
    }

    static void register(final ChefuServer server) {
        final PointsArea area = new PointsArea(server);
        server.onReset(area::restock);

        // (token) → {integralBalance, voucherHomeResponses:[{id, voucherName, money, credit}],
        // productHomeResponses:[{id, productName, credit, pic, residueNum}]}.
        server.route("product/home", req -> {
            List<Object> vouchers = new ArrayList<>();
            for (JsonObject v : area.shop("vouchers")) {
                vouchers.add(Json.map("id", text(v, "id"), "voucherName", text(v, "voucherName"),
                        "money", text(v, "money"), "credit", v.get("credit").getAsInt()));
            }
            List<Object> gifts = new ArrayList<>();
            for (JsonObject g : area.shop("gifts")) {
                gifts.add(Json.map("id", text(g, "id"), "productName", text(g, "productName"),
                        "credit", g.get("credit").getAsInt(), "pic", text(g, "pic"),
                        "residueNum", area.stock.get(text(g, "id"))));
            }
            return Reply.ok("查询成功", Json.map("integralBalance", req.user().integralBalance,
                    "voucherHomeResponses", vouchers, "productHomeResponses", gifts));
        });

        // id, integralBalance (token) → {voucherName, credit, validDate, integralBalance, useRules}.
        server.route("voucher/voucherDetails", req -> {
            JsonObject v = area.item("vouchers", req.param("id"));
            if (v == null) return Reply.fail("代金券不存在");
            return Reply.ok("查询成功", Json.map("voucherName", text(v, "voucherName"),
                    "credit", v.get("credit").getAsInt(), "validDate", area.validDate(v),
                    "integralBalance", req.user().integralBalance, "useRules", text(v, "useRules")));
        });

        // id, creditAmount = how many (token). Takes credit × count points, adds count vouchers.
        server.route("voucher/getVoucher", req -> {
            UserState u = req.user();
            JsonObject v = area.item("vouchers", req.param("id"));
            if (v == null) return Reply.fail("代金券不存在");
            int count = req.intParam("creditAmount", 0);
            if (count < 1) return Reply.fail("请选择兑换数量");
            String name = text(v, "voucherName");
            if (!u.spendPoints(v.get("credit").getAsInt() * count, "兑换" + name, server.now())) {
                return Reply.fail("积分不足");
            }
            LocalDate today = server.today();
            for (int i = 0; i < count; i++) {
                u.vouchers.add(0, Json.map("id", server.nextId(), "voucherId", text(v, "id"),
                        "voucherName", name, "productShortName", text(v, "productShortName"),
                        "productType", text(v, "productType"), "productClassify", "01",
                        "money", text(v, "money"), "sourceCode", "1", "useStatusCode", "0", "usable", true,
                        "startAt", today.toString(),
                        "endAt", today.plusDays(v.get("validDays").getAsInt()).toString(),
                        "useRules", text(v, "useRules"), "recordDeleted", false));
            }
            return Reply.ok("兑换成功", null);
        });

        // id, integralBalance (token) → {productName, credit, validDate, useRules, des, restrictionNum,
        // pic, residueNum, productAddress:{addressId, name, phone, address}} (the default address;
        // all null when the user has none).
        server.route("product/details", req -> {
            JsonObject g = area.item("gifts", req.param("id"));
            if (g == null) return Reply.fail("宝贝不存在");
            Map<String, Object> a = AddressArea.defaultAddress(req.user());
            return Reply.ok("查询成功", Json.map("productName", text(g, "productName"),
                    "credit", g.get("credit").getAsInt(), "validDate", area.validDate(g),
                    "useRules", text(g, "useRules"), "des", text(g, "des"),
                    "restrictionNum", g.get("restrictionNum").getAsInt(), "pic", text(g, "pic"),
                    "residueNum", area.stock.get(text(g, "id")), "productAddress", address(a)));
        });

        // id, creditAmount = how many, addressId (token). Checks stock, the per-user limit, the
        // address and the points, in that order.
        server.route("product/get", req -> {
            UserState u = req.user();
            JsonObject g = area.item("gifts", req.param("id"));
            if (g == null) return Reply.fail("宝贝不存在");
            String giftId = text(g, "id");
            int count = req.intParam("creditAmount", 0);
            if (count < 1) return Reply.fail("请选择兑换数量");
            if (count > area.stock.get(giftId)) return Reply.fail("库存不足");
            int limit = g.get("restrictionNum").getAsInt();
            if (area.exchanged(u, giftId) + count > limit) return Reply.fail("超出每人限兑数量" + limit);
            Map<String, Object> a = AddressArea.find(u, req.param("addressId"));
            if (a == null) return Reply.fail("请选择收货地址");
            int credit = g.get("credit").getAsInt() * count;
            String name = text(g, "productName");
            if (!u.spendPoints(credit, "兑换" + name, server.now())) return Reply.fail("积分不足");
            area.stock.put(giftId, area.stock.get(giftId) - count);
            Map<String, Integer> counts = u.extra(COUNTS, HashMap::new);
            counts.put(giftId, area.exchanged(u, giftId) + count);
            records(u).add(0, Json.map("id", server.nextId(), "productId", giftId, "productName", name,
                    "pic", text(g, "pic"), "credit", credit, "creditAmount", count,
                    "validDate", area.validDate(g), "useRules", text(g, "useRules"), "des", text(g, "des"),
                    "productAddress", address(a), "exchangeAt", server.now()));
            return Reply.ok("兑换成功", null);
        });

        // useStatusCode, productType, productClassify ("01" vouchers), sourceCode (-1 = any)
        // (token) → {list:[{id, money, endAt, productShortName, useStatusCode, productType,
        // voucherName}]}, newest first; data null when none match.
        server.route("voucher/voucherMyList", req -> {
            String status = req.param("useStatusCode", "-1");
            String type = req.param("productType", "-1");
            String source = req.param("sourceCode", "-1");
            List<Object> list = new ArrayList<>();
            if ("01".equals(req.param("productClassify", "01"))) {
                for (Map<String, Object> v : req.user().vouchers) {
                    String s = area.status(v);
                    if (!"-1".equals(status) && !status.equals(s)) continue;
                    if (!"-1".equals(type) && !type.equals(v.get("productType"))) continue;
                    if (!"-1".equals(source) && !source.equals(v.get("sourceCode"))) continue;
                    // a deleted exchange record leaves the record list, not the user's vouchers
                    if ("1".equals(source) && Boolean.TRUE.equals(v.get("recordDeleted"))) continue;
                    list.add(Json.map("id", v.get("id"), "money", v.get("money"), "endAt", v.get("endAt"),
                            "productShortName", v.get("productShortName"), "useStatusCode", s,
                            "productType", v.get("productType"), "voucherName", v.get("voucherName")));
                }
            }
            return list.isEmpty() ? Reply.ok("暂无代金券", null) : Reply.ok("查询成功", Json.map("list", list));
        });

        // productType, sourceCode (-1 = any) (token) → the unused, unexpired vouchers for that
        // product, the largest first: {list:[{id, productName, money, endAt}]}; data null when none.
        server.route("voucher/voucherUseMyList", req -> {
            String type = req.param("productType", "");
            String source = req.param("sourceCode", "-1");
            List<Map<String, Object>> usable = new ArrayList<>();
            for (Map<String, Object> v : req.user().vouchers) {
                if (!"0".equals(area.status(v)) || !type.equals(v.get("productType"))) continue;
                if (!"-1".equals(source) && !source.equals(v.get("sourceCode"))) continue;
                usable.add(v);
            }
            if (usable.isEmpty()) return Reply.ok("暂无可用代金券", null);
            usable.sort(Comparator.comparing((Map<String, Object> v) -> new BigDecimal((String) v.get("money"))).reversed());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> v : usable) {
                list.add(Json.map("id", v.get("id"), "productName", v.get("voucherName"),
                        "money", v.get("money"), "endAt", v.get("endAt")));
            }
            return Reply.ok("查询成功", Json.map("list", list));
        });

        // id (token) → one of the user's vouchers: {voucherName, validDate, useRules, money, useStatusCode}.
        server.route("voucher/showVoucher", req -> {
            Map<String, Object> v = voucher(req.user(), req.param("id"));
            if (v == null) return Reply.fail("代金券不存在");
            return Reply.ok("查询成功", Json.map("voucherName", v.get("voucherName"),
                    "validDate", v.get("startAt") + "至" + v.get("endAt"), "useRules", v.get("useRules"),
                    "money", v.get("money"), "useStatusCode", area.status(v)));
        });

        // useStatusCode, productType, productClassify ("02" gifts), sourceCode (token) →
        // {list:[{id, productName, pic, credit (points spent), creditAmount (pieces)}]}, newest
        // first; data null when none.
        server.route("product/history", req -> {
            List<Object> list = new ArrayList<>();
            if ("02".equals(req.param("productClassify", "02"))) {
                for (Map<String, Object> r : records(req.user())) {
                    list.add(Json.map("id", r.get("id"), "productName", r.get("productName"), "pic", r.get("pic"),
                            "credit", r.get("credit"), "creditAmount", r.get("creditAmount")));
                }
            }
            return list.isEmpty() ? Reply.ok("暂无兑换记录", null) : Reply.ok("查询成功", Json.map("list", list));
        });

        // id (token) → one gift exchange: {productName, validDate, useRules, des, pic, credit,
        // creditAmount, productAddress (as it was when exchanged)}.
        server.route("product/show", req -> {
            Map<String, Object> r = record(req.user(), req.param("id"));
            if (r == null) return Reply.fail("兑换记录不存在");
            return Reply.ok("查询成功", Json.map("productName", r.get("productName"),
                    "validDate", r.get("validDate"), "useRules", r.get("useRules"), "des", r.get("des"),
                    "pic", r.get("pic"), "credit", r.get("credit"), "creditAmount", r.get("creditAmount"),
                    "productAddress", r.get("productAddress")));
        });

        // id: one or more ids, comma-separated, of gift exchanges or exchanged vouchers (token).
        // Gift records go; a voucher leaves the exchange records but stays the user's.
        server.route("product/del", req -> {
            UserState u = req.user();
            int found = 0;
            for (String id : req.param("id", "").split(",")) {
                Map<String, Object> r = record(u, id.trim());
                Map<String, Object> v = voucher(u, id.trim());
                if (r != null) records(u).remove(r);
                if (v != null) v.put("recordDeleted", true);
                if (r != null || v != null) found++;
            }
            return found == 0 ? Reply.fail("兑换记录不存在") : Reply.ok("删除成功", null);
        });

        // pageno, pagesize (token) → {integralInfo:{integralBalance, integralTotalGain,
        // integralTotalExpend}, creditInOutList: that page of all movements, newest first}.
        server.route("credit/info", req -> {
            UserState u = req.user();
            return Reply.ok("查询成功", Json.map(
                    "integralInfo", Json.map("integralBalance", u.integralBalance,
                            "integralTotalGain", u.pointsGained(), "integralTotalExpend", u.pointsSpent()),
                    "creditInOutList", Json.page(u.creditLog, req.intParam("pageno", 1), req.intParam("pagesize", 20))));
        });

        // pageno, pagesize, type (0 all, 1 income, 2 spending) (token) → {list: that page}; data
        // null when the user has no movement of that type at all.
        server.route("credit/query", req -> {
            String type = req.param("type", "0");
            List<Map<String, Object>> of = new ArrayList<>();
            for (Map<String, Object> e : req.user().creditLog) {
                if ("0".equals(type) || type.equals(e.get("inoutStatus"))) of.add(e);
            }
            if (of.isEmpty()) return Reply.ok("暂无明细", null);
            return Reply.ok("查询成功", Json.map("list",
                    Json.page(of, req.intParam("pageno", 1), req.intParam("pagesize", 20))));
        });
    }

    /**
     * Takes one of the user's vouchers for an order of the given product type ("0101"…): when it is
     * unused, unexpired and of that type it becomes used and its money (yuan) is returned; else null.
     */
    public static BigDecimal useVoucher(ChefuServer server, UserState user, String id, String productType) {
        Map<String, Object> v = voucher(user, id);
        if (v == null || !productType.equals(v.get("productType"))) return null;
        if (!"0".equals(status(server, v))) return null;
        v.put("useStatusCode", "1");
        v.put("usable", false);
        return new BigDecimal((String) v.get("money"));
    }

    /** "0" unused, "1" used, "2" expired (an unused voucher past its endAt). */
    static String status(ChefuServer server, Map<String, Object> v) {
        if ("0".equals(v.get("useStatusCode")) && server.today().isAfter(LocalDate.parse((String) v.get("endAt")))) {
            v.put("useStatusCode", "2");
            v.put("usable", false);
        }
        return (String) v.get("useStatusCode");
    }

    private String status(Map<String, Object> v) {
        return status(server, v);
    }

    private void restock() {
        stock.clear();
        for (JsonObject g : shop("gifts")) stock.put(text(g, "id"), g.get("stock").getAsInt());
    }

    private List<JsonObject> shop(String kind) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject shop = catalogue.object("points");
        if (shop != null && shop.has(kind)) {
            for (com.google.gson.JsonElement e : shop.getAsJsonArray(kind)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject item(String kind, String id) {
        for (JsonObject o : shop(kind)) {
            if (text(o, "id").equals(id)) return o;
        }
        return null;
    }

    /** "yyyy-MM-dd至yyyy-MM-dd": from today for validDays days. */
    private String validDate(JsonObject item) {
        LocalDate today = server.today();
        return today + "至" + today.plusDays(item.get("validDays").getAsInt());
    }

    /** Pieces of a gift the user has exchanged so far (deleted records count too). */
    private int exchanged(UserState u, String giftId) {
        Map<String, Integer> counts = u.extra(COUNTS, HashMap::new);
        return counts.getOrDefault(giftId, 0);
    }

    static List<Map<String, Object>> records(UserState u) {
        return u.extra(RECORDS, ArrayList::new);
    }

    private static Map<String, Object> record(UserState u, String id) {
        for (Map<String, Object> r : records(u)) {
            if (r.get("id").equals(id)) return r;
        }
        return null;
    }

    private static Map<String, Object> voucher(UserState u, String id) {
        for (Map<String, Object> v : u.vouchers) {
            if (String.valueOf(v.get("id")).equals(id)) return v;
        }
        return null;
    }

    private static Map<String, Object> address(Map<String, Object> a) {
        return a == null ? Json.map("addressId", null, "name", null, "phone", null, "address", null)
                : Json.map("addressId", a.get("addressId"), "name", a.get("name"), "phone", a.get("phone"),
                "address", a.get("address"));
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
