/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * car insurance — the companies, photo upload, quotes priced per company from the chosen
 * coverages, the quote list and details, the order placed from a quote, the policy.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * insure/home, pictureControl/upload (and pictureControl/picture/{name}, which serves an uploaded
 * picture), insure/quote, insure/priceList, insure/insuranceDetail, insure/productDetail,
 * insure/paymentOrder, order/policyDetail.
 * <p>
 * The catalogue key "insurance" holds the banner "pic", the "companies" [{companyId, companyName,
 * companyLogo, companyDesc, rate (price factor of the commercial coverages), giveRate (share of
 * the commercial premium the car butler gives back)}] and the "items" [{itemCode, name, kind
 * "strong" (交强险, 车船税: fixed "price", the same at every company) or "business" (price = (base +
 * carPriceRate × car price + prices[priceCode]) × the company's rate), needsCarPrice, requires
 * (an item that must be chosen too)}, or a 不计免赔 {itemCode, name, of (its coverage), rate
 * (share of that coverage's price)}].
 * <p>
 * A quote request makes one {@link Quote} per chosen company, kept under the user's extra
 * "insuranceQuotes", newest first. Placing an order from a quote adds an unpaid insurance order
 * (orderClassify "03", orderType "0301", with the quote's offerOrderId and the chosen addressId)
 * to the user's orders through {@link OrderArea#placeOrder}; once that order is paid the quote is
 * "1" (insured). A cancelled or refunded order frees the quote to be ordered again.
 */
public final class InsuranceArea {
    static final String KEY = "insuranceQuotes";
    /** parentCode of insurance orders, and the order code ("orderType") of a car-insurance order. */
    static final String PARENT_CODE = "03";
    static final String ORDER_CODE = "0301";
    /** productType of the vouchers an insurance order takes. */
    static final String VOUCHER_TYPE = "0104";
    /** How far ahead a start date may be. */
    static final int MAX_DAYS_AHEAD = 90;

    private static final String PICTURE_PATH = "pictureControl/picture/";
    private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter SHOWN_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final String NOT_TAKEN = "00000000";

    /** One company's quote. Prices are yuan with two decimals. */
    public static final class Quote {
        public String offerOrderId;
        public String refId;
        public String companyId;
        public String companyName;
        public String companyLogo;
        public String createdAt;
        /** "0" the compulsory insurance starts at once, "1" on effectTime, "2" it is not taken. */
        public String effectiveStatus;
        /** Start days "yyyy-MM-dd", "" when that part is not taken. */
        public String effectTime;
        public String bnEffectTime;
        public String zUrl, fUrl, sfzZUrl, sfzFUrl;
        public String ownerId;
        public String carPrice;
        /** Lines {productName, insurancePriceName, insuranceProductCode, productCompanyPrice}. */
        public final List<Map<String, Object>> strongLines = new ArrayList<>();
        public final List<Map<String, Object>> businessLines = new ArrayList<>();
        public BigDecimal strongSubtotal = BigDecimal.ZERO;
        public BigDecimal businessSubtotal = BigDecimal.ZERO;
        public BigDecimal stewardSubtotal = BigDecimal.ZERO;
        /** The last order placed from it (one of UserState.orders), null before. */
        public Map<String, Object> order;

        public BigDecimal companySubtotal() {
            return strongSubtotal.add(businessSubtotal);
        }

        /** The order when it is neither cancelled nor refunded, else null. */
        public Map<String, Object> orderInForce() {
            if (order == null) return null;
            Object status = order.get("orderStatus");
            return OrderArea.CANCELLED.equals(status) || OrderArea.REFUNDED.equals(status) ? null : order;
        }

        /** "1" insured (its order is paid), "2" priced. */
        public String status() {
            Map<String, Object> o = orderInForce();
            return o != null && !OrderArea.UNPAID.equals(o.get("orderStatus")) ? "1" : "2";
        }
    }

    /** An uploaded picture and who uploaded it. */
    private static final class Picture {
        final String userId;
        final String contentType;
        final byte[] bytes;

        Picture(String userId, String contentType, byte[] bytes) {
            this.userId = userId;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final ChefuServer server;
    private final JsonObject catalogue;
    private final Map<String, Picture> pictures = new HashMap<>();

    private InsuranceArea(ChefuServer server) {
        this.server = server;
        this.catalogue = server.catalogue().object("insurance");
    }

    static void register(final ChefuServer server) {
        final InsuranceArea area = new InsuranceArea(server);
        server.onReset(area.pictures::clear);

        // (token) → {pic, insuranceCoList:[{companyId, companyName, companyLogo, companyDesc}]}.
        server.route("insure/home", req -> {
            List<Object> companies = new ArrayList<>();
            for (JsonObject c : area.list("companies")) {
                companies.add(Json.map("companyId", text(c, "companyId"), "companyName", text(c, "companyName"),
                        "companyLogo", text(c, "companyLogo"), "companyDesc", text(c, "companyDesc")));
            }
            return Reply.ok("查询成功", Json.map("pic", text(area.catalogue, "pic"), "insuranceCoList", companies));
        });

        // multipart part multipartFiles (token) → data: the picture's URL.
        server.route("pictureControl/upload", req -> {
            Upload file = req.file("multipartFiles");
            if (file == null || file.bytes.length == 0) return Reply.fail("请选择要上传的图片");
            String type = imageType(file.bytes);
            if (type == null) return Reply.fail("只能上传jpg或png格式的图片");
            String name = server.nextId() + (type.equals("image/png") ? ".png" : ".jpg");
            area.pictures.put(name, new Picture(req.user().userId, type, file.bytes));
            return Reply.ok("上传成功", server.baseUrl() + "/" + PICTURE_PATH + name);
        });

        server.routePublic(PICTURE_PATH + "{name}", req -> {
            Picture p = area.pictures.get(req.pathParam("name"));
            if (p == null) return Reply.fail("图片不存在");
            return Reply.raw(p.contentType, p.bytes);
        });

        // effectTime, bneffectTime (yyyyMMddHHmmss, zeros when not taken), coids (comma-separated),
        // codes (JSON [{itemCode, priceCode, isOffer, priceName}]), zurl, furl, sfzzurl, sfzfurl,
        // ownerId, carPrice, effectiveStatus (token) → {offerOrderIds:[…]}, one quote per company.
        server.route("insure/quote", area::quote);

        // (token) → {list:[{offerOrderId, orderStatus, companyName, companyLogo, companyPrice,
        // createdAt}]}, newest first.
        server.route("insure/priceList", req -> {
            List<Object> list = new ArrayList<>();
            for (Quote q : quotes(req.user())) {
                list.add(Json.map("offerOrderId", q.offerOrderId, "orderStatus", q.status(),
                        "companyName", q.companyName, "companyLogo", q.companyLogo,
                        "companyPrice", money(q.companySubtotal()), "createdAt", q.createdAt));
            }
            return Reply.ok("查询成功", Json.map("list", list));
        });

        // orderId (token) → the quote, its delivery address and its price per company.
        server.route("insure/insuranceDetail", req -> {
            Quote q = find(req.user(), req.param("orderId"));
            if (q == null) return Reply.fail("报价单不存在");
            Map<String, Object> order = q.orderInForce();
            Map<String, Object> address = order != null ? AddressArea.find(req.user(), (String) order.get("addressId"))
                    : AddressArea.defaultAddress(req.user());
            Map<String, Object> data = Json.map("zUrl", q.zUrl, "fUrl", q.fUrl, "sfzZUrl", q.sfzZUrl,
                    "sfzFUrl", q.sfzFUrl, "cOwnerId", q.ownerId, "carPrice", q.carPrice,
                    "carId", "", "orderHasFlag", order != null ? "1" : "0",
                    "addressId", address == null ? "" : address.get("addressId"),
                    "recipients", address == null ? "" : address.get("name"),
                    "phone", address == null ? "" : address.get("phone"),
                    "address", address == null ? "" : address.get("address"),
                    "companyPrice", money(q.companySubtotal()));
            data.put("priceList", Json.list(Json.map("companyId", q.companyId, "companyName", q.companyName,
                    "companyLogo", q.companyLogo, "refId", q.refId, "code", ORDER_CODE,
                    "strongPrice", money(q.strongSubtotal), "businessPrice", money(q.businessSubtotal),
                    "companyPrice", money(q.companySubtotal()))));
            return Reply.ok("查询成功", data);
        });

        // orderId, refId (token) → {companySubtotal, stewardSubtotal,
        // insurancePriceDetailResponseList: every line}.
        server.route("insure/productDetail", req -> {
            Quote q = find(req.user(), req.param("orderId"));
            if (q == null || !q.refId.equals(req.param("refId"))) return Reply.fail("报价单不存在");
            List<Map<String, Object>> lines = new ArrayList<>(q.strongLines);
            lines.addAll(q.businessLines);
            return Reply.ok("查询成功", Json.map("companySubtotal", money(q.companySubtotal()),
                    "stewardSubtotal", money(q.stewardSubtotal), "insurancePriceDetailResponseList", lines));
        });

        // carId, companyId, offerOrderId, refId, addressId, voucherId, parentCode "03", code (token)
        // → the new unpaid order {orderId, orderNo, appUserId, classify, orderDescribe, orderTime,
        // integral, payMoney, orderClassify, classifyName}; the voucher is taken off the price.
        server.route("insure/paymentOrder", area::placeOrder);

        // offerOrderId (token) → the policy of a quote with an order.
        server.route("order/policyDetail", req -> {
            Quote q = find(req.user(), req.param("offerOrderId"));
            if (q == null || q.orderInForce() == null) return Reply.fail("保单不存在");
            return Reply.ok("查询成功", Json.map("companyName", q.companyName,
                    "effectiveStatus", q.effectiveStatus, "effectiveAt", q.effectTime, "bnEffectiveAt", q.bnEffectTime,
                    "stewardSubtotal", money(q.stewardSubtotal), "companySubtotal", money(q.companySubtotal()),
                    "zUrl", q.zUrl, "fUrl", q.fUrl, "sfzZUrl", q.sfzZUrl, "sfzFUrl", q.sfzFUrl,
                    "cOwnerId", q.ownerId, "carPrice", q.carPrice,
                    "insurancePriceDetailResponseList", q.businessLines,
                    "insurancePriceDetailStrongResponseList", q.strongLines));
        });
    }

    // ------------------------------------------------------------------ quote

    private Reply quote(Req req) {
        UserState user = req.user();
        List<JsonObject> companies = new ArrayList<>();
        for (String id : req.param("coids", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject c = item("companies", "companyId", id.trim());
            if (c == null) return Reply.fail("保险公司不存在: " + id.trim());
            companies.add(c);
        }
        if (companies.isEmpty()) return Reply.fail("请选择保险公司");

        String[] photos = {req.param("zurl", ""), req.param("furl", ""), req.param("sfzzurl", ""), req.param("sfzfurl", "")};
        for (String url : photos) {
            if (url.isEmpty()) return Reply.fail("请上传行驶证和身份证照片");
            if (!uploadedBy(url, user)) return Reply.fail("照片未上传成功，请重新上传");
        }
        String ownerId = req.param("ownerId", "").trim();
        if (!ID_CARD.matcher(ownerId).matches()) return Reply.fail("车主身份证号格式不正确");

        // The chosen coverages: itemCode → {priceCode, priceName}, in the order sent.
        Map<String, String[]> chosen = new LinkedHashMap<>();
        try {
            JsonArray codes = new JsonParser().parse(req.param("codes", "[]")).getAsJsonArray();
            for (JsonElement e : codes) {
                JsonObject c = e.getAsJsonObject();
                if (!"1".equals(text(c, "isOffer"))) continue;
                String code = text(c, "itemCode");
                if (item("items", "itemCode", code) == null) return Reply.fail("险种不存在: " + code);
                chosen.put(code, new String[]{text(c, "priceCode"), text(c, "priceName")});
            }
        } catch (RuntimeException e) {
            return Reply.fail("险种数据格式不正确");
        }
        if (chosen.isEmpty()) return Reply.fail("请选择保险");

        boolean strong = false;
        boolean business = false;
        BigDecimal carPrice = null;
        for (String code : chosen.keySet()) {
            JsonObject item = item("items", "itemCode", code);
            if (item.has("of")) continue;
            if ("strong".equals(text(item, "kind"))) {
                strong = true;
                continue;
            }
            business = true;
            String requires = text(item, "requires");
            if (!requires.isEmpty() && !chosen.containsKey(requires)) {
                return Reply.fail(text(item, "name") + "须与" + text(item("items", "itemCode", requires), "name") + "同时投保");
            }
            if (item.has("needsCarPrice") && carPrice == null) {
                carPrice = positive(req.param("carPrice", ""));
                if (carPrice == null) return Reply.fail("请填写新车购置价");
            }
        }

        String status = req.param("effectiveStatus", "1");
        LocalDate today = server.today();
        String effectTime = "";
        if (strong) {
            LocalDate day = "0".equals(status) ? today : day(req.param("effectTime", ""));
            if (day == null || day.isBefore(today) || day.isAfter(today.plusDays(MAX_DAYS_AHEAD))) {
                return Reply.fail("交强险起保日期须在今天至" + MAX_DAYS_AHEAD + "天内");
            }
            effectTime = day.format(SHOWN_DAY);
        } else {
            status = "2";
        }
        String bnEffectTime = "";
        if (business) {
            LocalDate day = day(req.param("bneffectTime", ""));
            if (day == null || day.isBefore(today) || day.isAfter(today.plusDays(MAX_DAYS_AHEAD))) {
                return Reply.fail("商业险起保日期须在今天至" + MAX_DAYS_AHEAD + "天内");
            }
            bnEffectTime = day.format(SHOWN_DAY);
        }

        List<String> ids = new ArrayList<>();
        List<Quote> quotes = quotes(user);
        for (JsonObject company : companies) {
            Quote q = new Quote();
            q.offerOrderId = server.nextId();
            q.refId = "RF" + q.offerOrderId;
            q.companyId = text(company, "companyId");
            q.companyName = text(company, "companyName");
            q.companyLogo = text(company, "companyLogo");
            q.createdAt = server.now();
            q.effectiveStatus = status;
            q.effectTime = effectTime;
            q.bnEffectTime = bnEffectTime;
            q.zUrl = photos[0];
            q.fUrl = photos[1];
            q.sfzZUrl = photos[2];
            q.sfzFUrl = photos[3];
            q.ownerId = ownerId;
            q.carPrice = req.param("carPrice", "");
            String error = price(q, company, chosen, carPrice == null ? BigDecimal.ZERO : carPrice);
            if (error != null) return Reply.fail(error);
            quotes.add(0, q);
            ids.add(q.offerOrderId);
        }
        return Reply.ok("提交成功", Json.map("offerOrderIds", ids));
    }

    /** Prices the chosen coverages for one company; an error message, or null. */
    private String price(Quote q, JsonObject company, Map<String, String[]> chosen, BigDecimal carPrice) {
        BigDecimal rate = company.get("rate").getAsBigDecimal();
        Map<String, BigDecimal> prices = new HashMap<>();
        // Coverages first, then their 不计免赔, which are priced from them.
        for (int pass = 0; pass < 2; pass++) {
            for (Map.Entry<String, String[]> e : chosen.entrySet()) {
                JsonObject item = item("items", "itemCode", e.getKey());
                boolean buji = item.has("of");
                if (buji != (pass == 1)) continue;
                String priceCode = e.getValue()[0];
                String priceName = "";
                BigDecimal price;
                if (buji) {
                    BigDecimal of = prices.get(text(item, "of"));
                    if (of == null) continue; // 不计免赔 only goes with its coverage
                    price = of.multiply(item.get("rate").getAsBigDecimal());
                } else if ("strong".equals(text(item, "kind"))) {
                    price = item.get("price").getAsBigDecimal();
                } else {
                    price = BigDecimal.ZERO;
                    if (item.has("base")) price = price.add(item.get("base").getAsBigDecimal());
                    if (item.has("carPriceRate")) {
                        price = price.add(carPrice.multiply(item.get("carPriceRate").getAsBigDecimal()));
                    }
                    if (item.has("prices")) {
                        JsonElement p = item.getAsJsonObject("prices").get(priceCode);
                        if (p == null) return item.get("name").getAsString() + "的保额不正确";
                        price = price.add(p.getAsBigDecimal());
                        priceName = e.getValue()[1];
                    }
                    price = price.multiply(rate);
                }
                price = price.setScale(2, RoundingMode.HALF_UP);
                prices.put(e.getKey(), price);
                Map<String, Object> line = Json.map("productName", text(item, "name"), "insurancePriceName", priceName,
                        "insuranceProductCode", priceCode, "productCompanyPrice", money(price));
                if ("strong".equals(text(item, "kind"))) {
                    q.strongLines.add(line);
                    q.strongSubtotal = q.strongSubtotal.add(price);
                } else {
                    q.businessLines.add(line);
                    q.businessSubtotal = q.businessSubtotal.add(price);
                }
            }
        }
        q.stewardSubtotal = q.businessSubtotal.multiply(company.get("giveRate").getAsBigDecimal())
                .setScale(2, RoundingMode.HALF_UP);
        return null;
    }

    // ------------------------------------------------------------------ order

    private Reply placeOrder(Req req) {
        UserState user = req.user();
        Quote q = find(user, req.param("offerOrderId"));
        if (q == null) return Reply.fail("报价单不存在");
        if (!q.refId.equals(req.param("refId")) || !q.companyId.equals(req.param("companyId"))) {
            return Reply.fail("报价信息有误，请刷新后重试");
        }
        if (!PARENT_CODE.equals(req.param("parentCode")) || !ORDER_CODE.equals(req.param("code"))) {
            return Reply.fail("订单类型不正确");
        }
        if (q.orderInForce() != null) return Reply.fail("该报价已提交订单，请勿重复提交");
        if (AddressArea.find(user, req.param("addressId")) == null) return Reply.fail("请选择收货地址");
        String voucherId = req.param("voucherId", "");
        BigDecimal voucher = BigDecimal.ZERO;
        if (!voucherId.isEmpty()) {
            voucher = PointsArea.useVoucher(server, user, voucherId, VOUCHER_TYPE);
            if (voucher == null) return Reply.fail("该代金券不可用");
        }
        q.order = Json.map("orderClassify", PARENT_CODE, "orderType", ORDER_CODE, "orderTypeDes", "车险",
                "orderDescribe", q.companyName + "车险", "totalMoney", money(q.companySubtotal()),
                "payMoney", money(q.companySubtotal().subtract(voucher).max(new BigDecimal("0.01"))),
                "voucherId", voucherId, "voucherRollMoney", money(voucher), "offerOrderId", q.offerOrderId,
                "addressId", req.param("addressId"));
        return Reply.ok("下单成功", OrderArea.placeOrder(server, user, q.order));
    }

    // ------------------------------------------------------------------ helpers

    /** The user's quotes, newest first. */
    public static List<Quote> quotes(UserState user) {
        return user.extra(KEY, ArrayList::new);
    }

    /** The user's quote with this id, or null. */
    public static Quote find(UserState user, String offerOrderId) {
        if (offerOrderId == null) return null;
        for (Quote q : quotes(user)) {
            if (q.offerOrderId.equals(offerOrderId)) return q;
        }
        return null;
    }

    private boolean uploadedBy(String url, UserState user) {
        String prefix = server.baseUrl() + "/" + PICTURE_PATH;
        if (!url.startsWith(prefix)) return false;
        Picture p = pictures.get(url.substring(prefix.length()));
        return p != null && p.userId.equals(user.userId);
    }

    /** "image/jpeg" or "image/png" from the file's first bytes, else null. */
    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return "image/jpeg";
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        return null;
    }

    /** The day of "yyyyMMdd…" (the app appends "000000"), or null when it is not a day. */
    private static LocalDate day(String time) {
        if (time.length() < 8 || time.startsWith(NOT_TAKEN)) return null;
        try {
            return LocalDate.parse(time.substring(0, 8), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static BigDecimal positive(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            return v.signum() > 0 ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject item(String listKey, String field, String value) {
        for (JsonObject o : list(listKey)) {
            if (text(o, field).equals(value)) return o;
        }
        return null;
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String money(BigDecimal amount) {
        return UserState.money(amount);
    }
}
