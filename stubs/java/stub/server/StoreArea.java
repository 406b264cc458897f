/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * the partner stores — the list near the user with its filters, and a store's details.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * index/queryShop, index/detail.
 * <p>
 * The catalogue key "stores" holds "cities" [{cityCode, cityName}], "classifies" [{classifyCode,
 * classifyName}], "types" [{typeCode, typeName}] (each list's first choice, code "", means all) and
 * "shops" [{id, name, address, lat, lng, shopPic, phone, cityCode, classifyCode, typeCode,
 * services [{serviceName, price, description}]}]; shops 1 to 6 are the home page's hot shops.
 */
final class StoreArea {
    private StoreArea() {
    }

    static void register(final ChefuServer server) {
        final Catalogue catalogue = server.catalogue();

        // cityCode, classifyCode, typeCode ("" = any), lat, lng, pageno, pagesize (none: all) →
        // StoreListBean: one page of the matching shops, nearest first (catalogue order without a
        // position), with their distance, and the three filter lists.
        server.routePublic("index/queryShop", req -> {
            String city = req.param("cityCode", "");
            String classify = req.param("classifyCode", "");
            String type = req.param("typeCode", "");
            double[] here = OilArea.position(req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject s : stores(catalogue, "shops")) {
                if (!city.isEmpty() && !city.equals(OilArea.text(s, "cityCode"))) continue;
                if (!classify.isEmpty() && !classify.equals(OilArea.text(s, "classifyCode"))) continue;
                if (!type.isEmpty() && !type.equals(OilArea.text(s, "typeCode"))) continue;
                double metres = distance(here, s);
                rows.add(Json.map("id", OilArea.text(s, "id"), "name", OilArea.text(s, "name"),
                        "address", OilArea.text(s, "address"), "lat", OilArea.text(s, "lat"),
                        "lng", OilArea.text(s, "lng"), "distance", OilArea.distanceText(metres),
                        "shopPic", OilArea.text(s, "shopPic"), "metres", metres));
            }
            rows.sort(Comparator.comparingDouble(r -> (Double) r.get("metres")));
            for (Map<String, Object> r : rows) r.remove("metres");
            List<Map<String, Object>> page = req.param("pageno") == null && req.param("pagesize") == null
                    ? rows : Json.page(rows, req.intParam("pageno", 1), req.intParam("pagesize", 10));
            return Reply.ok("查询成功", Json.map("shopList", page,
                    "cityList", stores(catalogue, "cities"),
                    "classifyList", stores(catalogue, "classifies"),
                    "typeList", stores(catalogue, "types")));
        });

        // shopId, lat, lng → StoreDetailBean.
        server.routePublic("index/detail", req -> {
            JsonObject s = null;
            for (JsonObject o : stores(catalogue, "shops")) {
                if (OilArea.text(o, "id").equals(req.param("shopId", ""))) s = o;
            }
            if (s == null) return Reply.fail("门店不存在");
            JsonArray services = s.has("services") ? s.getAsJsonArray("services") : new JsonArray();
            return Reply.ok("查询成功", Json.map("shopName", OilArea.text(s, "name"),
                    "address", OilArea.text(s, "address"),
                    "distance", OilArea.distanceText(distance(OilArea.position(req), s)),
                    "lat", OilArea.text(s, "lat"), "lng", OilArea.text(s, "lng"),
                    "shopPic", OilArea.text(s, "shopPic"), "phone", OilArea.text(s, "phone"),
                    "serviceTypeResponseList", services));
        });
    }

    /** Metres from here to the shop, -1 when here is unknown. */
    private static double distance(double[] here, JsonObject shop) {
        if (here == null) return -1;
        return OilArea.metres(here[0], here[1], Double.parseDouble(OilArea.text(shop, "lat")),
                Double.parseDouble(OilArea.text(shop, "lng")));
    }

    private static List<JsonObject> stores(Catalogue catalogue, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject stores = catalogue.object("stores");
        if (stores != null && stores.has(key)) {
            for (JsonElement e : stores.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        }
        return out;
    }
}
