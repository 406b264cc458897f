/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * "my cars" with their registration data and the driving licences bound to the account (Urls).
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * car/query, car/detail, car/append, car/setDefault, car/remove; drivingLicense/query,
 * drivingLicense/append, drivingLicense/setDefault, drivingLicense/details, drivingLicense/remove.
 * <p>
 * Each user has a list of cars and a list of licences; the first one added is the default, and
 * when the default is removed the oldest remaining one becomes the default. A car's maker,
 * displacement, use and seats come from catalogue "cars" (makers by the VIN's first three
 * characters, seats by car type); a licence is bound only when its number and file number are in
 * the licence register (catalogue "cars".licences), which gives the holder and the licence data.
 * Lists answer data null when empty (the screens then show their "none" prompt).
 */
public final class CarArea {
    static final String CARS = "cars";
    static final String LICENCES = "drivingLicenses";

    private CarArea() {
    }

    /** The user's cars (for tests: read under the server's lock). */
    public static List<Map<String, Object>> cars(UserState u) {
        return u.extra(CARS, ArrayList::new);
    }

    /** The user's licences (for tests: read under the server's lock). */
    public static List<Map<String, Object>> licences(UserState u) {
        return u.extra(LICENCES, ArrayList::new);
    }

    static void register(final ChefuServer server) {
        final Catalogue catalogue = server.catalogue();

        // data: {list: [{carId, plateNo, ownerName, carType, isDefault "1"/"0"}]} or null.
        server.route("car/query", req -> {
            List<Map<String, Object>> cars = cars(req.user());
            if (cars.isEmpty()) return Reply.ok("暂无车辆", null);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : cars) {
                list.add(Json.map("carId", c.get("carId"), "plateNo", c.get("plateNo"),
                        "ownerName", c.get("ownerName"), "carType", c.get("carType"), "isDefault", c.get("isDefault")));
            }
            return Reply.ok("查询成功", Json.map("list", list));
        });

        // carId. data: the car's registration data.
        server.route("car/detail", req -> {
            Map<String, Object> car = find(cars(req.user()), "carId", req.param("carId"));
            if (car == null) return Reply.fail("车辆不存在");
            Map<String, Object> out = new LinkedHashMap<>(car);
            out.put("ownername", car.get("ownerName"));
            return Reply.ok("查询成功", out);
        });

        // plateNo, carType (01/02), carVin, ownerName, ownerCard, engineNo, recordDate. Data null.
        server.route("car/append", req -> {
            String[] names = {"plateNo", "carType", "carVin", "ownerName", "ownerCard", "engineNo", "recordDate"};
            for (String name : names) {
                if (req.param(name, "").trim().isEmpty()) return Reply.fail("缺少参数: " + name);
            }
            String carType = req.param("carType");
            if (!carType.equals("01") && !carType.equals("02")) return Reply.fail("车辆类型不正确");
            String plateNo = req.param("plateNo").trim().toUpperCase();
            List<Map<String, Object>> cars = cars(req.user());
            if (find(cars, "plateNo", plateNo) != null) return Reply.fail("该车辆已添加");
            addCar(server, req.user(), plateNo, carType, req.param("carVin"), req.param("ownerName"),
                    req.param("ownerCard"), req.param("engineNo"), req.param("recordDate"));
            return Reply.ok("添加成功", null);
        });

        // carId (the current default), newCarId. Data null.
        server.route("car/setDefault", req -> setDefault(cars(req.user()), "carId", req.param("newCarId"), "车辆不存在"));

        // carId. Data null.
        server.route("car/remove", req -> remove(cars(req.user()), "carId", req.param("carId"), "车辆不存在"));

        // data: {list: [{drivingLicenseId, name, licenseNo, licenseDate, isDefault}]} or null.
        server.route("drivingLicense/query", req -> {
            List<Map<String, Object>> licences = licences(req.user());
            if (licences.isEmpty()) return Reply.ok("暂无驾驶证", null);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> l : licences) {
                list.add(Json.map("drivingLicenseId", l.get("drivingLicenseId"), "name", l.get("name"),
                        "licenseNo", l.get("licenseNo"), "licenseDate", l.get("licenseDate"), "isDefault", l.get("isDefault")));
            }
            return Reply.ok("查询成功", Json.map("list", list));
        });

        // licenseNo (the holder's ID number), omitNo (file number). Data: the new licence's id.
        server.route("drivingLicense/append", req -> {
            String licenseNo = req.param("licenseNo", "").trim().toUpperCase();
            String omitNo = req.param("omitNo", "").trim();
            if (licenseNo.isEmpty() || omitNo.isEmpty()) return Reply.fail("请输入驾驶证号和档案编号");
            List<Map<String, Object>> licences = licences(req.user());
            if (find(licences, "licenseNo", licenseNo) != null) return Reply.fail("该驾驶证已绑定");
            JsonObject registered = licence(catalogue, licenseNo, omitNo);
            if (registered == null) return Reply.fail("未查询到该驾驶证，请核对驾驶证号和档案编号");
            Map<String, Object> l = bind(server, req.user(), registered, omitNo);
            return Reply.ok("绑定成功", l.get("drivingLicenseId"));
        });

        // drivingLicenseId (the current default), newDrivingLicenseId. Data null.
        server.route("drivingLicense/setDefault", req ->
                setDefault(licences(req.user()), "drivingLicenseId", req.param("newDrivingLicenseId"), "驾驶证不存在"));

        // drivingLicenseId. Data: DrivingDetailBean, with the next day the points are cleared
        // (the anniversary of the first licence date).
        server.route("drivingLicense/details", req -> {
            Map<String, Object> l = find(licences(req.user()), "drivingLicenseId", req.param("drivingLicenseId"));
            if (l == null) return Reply.fail("驾驶证不存在");
            Map<String, Object> out = new LinkedHashMap<>(l);
            out.put("clearPointsDate", nextAnniversary(LocalDate.parse((String) l.get("firstDate")), server.today()).toString());
            return Reply.ok("查询成功", out);
        });

        // drivingLicenseId. Data null.
        server.route("drivingLicense/remove", req ->
                remove(licences(req.user()), "drivingLicenseId", req.param("drivingLicenseId"), "驾驶证不存在"));
    }

    /** Adds a car to the user's list (car/append after its checks; tests seed cars with it). */
    public static Map<String, Object> addCar(ChefuServer server, UserState u, String plateNo, String carType,
                                             String carVin, String ownerName, String ownerCard,
                                             String engineNo, String recordDate) {
        synchronized (server) {
            Catalogue catalogue = server.catalogue();
            List<Map<String, Object>> cars = cars(u);
            String vin = carVin.trim().toUpperCase();
            JsonObject maker = maker(catalogue, vin);
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("carId", server.nextId());
            car.put("carType", carType);
            car.put("plateNo", plateNo.trim().toUpperCase());
            car.put("usetype", setting(catalogue, "usetype", "非营运"));
            car.put("factoryPlate", maker == null ? "未知品牌" : maker.get("factoryPlate").getAsString());
            car.put("displacement", maker == null ? "" : maker.get("displacement").getAsString());
            car.put("carVin", vin);
            car.put("engineNo", engineNo.trim());
            car.put("recordDate", recordDate.trim());
            car.put("approvedNumber", seats(catalogue, carType));
            car.put("ownerName", ownerName.trim());
            car.put("ownerCard", ownerCard.trim());
            car.put("isDefault", cars.isEmpty() ? "1" : "0");
            cars.add(car);
            return car;
        }
    }

    /** Binds a licence of the register to the user (drivingLicense/append after its checks). */
    static Map<String, Object> bind(ChefuServer server, UserState u, JsonObject registered, String omitNo) {
        List<Map<String, Object>> licences = licences(u);
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("drivingLicenseId", server.nextId());
        l.put("licenseNo", registered.get("licenseNo").getAsString());
        l.put("omitNo", omitNo);
        for (String name : new String[]{"name", "drivingType", "drivingStatus", "firstDate", "examinedDate", "licenseDate"}) {
            l.put(name, registered.get(name).getAsString());
        }
        l.put("deductPoints", registered.get("deductPoints").getAsInt());
        l.put("isDefault", licences.isEmpty() ? "1" : "0");
        licences.add(l);
        return l;
    }

    /** For tests: binds the register's licence with this number; null when it isn't registered. */
    public static Map<String, Object> bindLicence(ChefuServer server, UserState u, String licenseNo, String omitNo) {
        synchronized (server) {
            JsonObject registered = licence(server.catalogue(), licenseNo, omitNo);
            return registered == null ? null : bind(server, u, registered, omitNo);
        }
    }

    static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
        if (value == null) return null;
        for (Map<String, Object> item : items) {
            if (value.equals(item.get(key))) return item;
        }
        return null;
    }

    static Reply setDefault(List<Map<String, Object>> items, String key, String newId, String missing) {
        Map<String, Object> chosen = find(items, key, newId);
        if (chosen == null) return Reply.fail(missing);
        for (Map<String, Object> item : items) item.put("isDefault", item == chosen ? "1" : "0");
        return Reply.ok("设置成功", null);
    }

    static Reply remove(List<Map<String, Object>> items, String key, String id, String missing) {
        Map<String, Object> item = find(items, key, id);
        if (item == null) return Reply.fail(missing);
        items.remove(item);
        if ("1".equals(item.get("isDefault")) && !items.isEmpty()) items.get(0).put("isDefault", "1");
        return Reply.ok("删除成功", null);
    }

    static LocalDate nextAnniversary(LocalDate first, LocalDate today) {
        LocalDate d = first;
        while (!d.isAfter(today)) d = d.plusYears(1);
        return d;
    }

    static JsonObject maker(Catalogue catalogue, String vin) {
        JsonObject cars = catalogue.object("cars");
        JsonElement makers = cars == null ? null : cars.get("makers");
        if (makers == null || vin.length() < 3) return null;
        JsonElement m = makers.getAsJsonObject().get(vin.substring(0, 3));
        return m == null ? null : m.getAsJsonObject();
    }

    static String seats(Catalogue catalogue, String carType) {
        JsonObject cars = catalogue.object("cars");
        JsonElement seats = cars == null ? null : cars.get("approvedNumber");
        JsonElement n = seats == null ? null : seats.getAsJsonObject().get(carType);
        return n == null ? "" : n.getAsString();
    }

    static String setting(Catalogue catalogue, String name, String def) {
        JsonObject cars = catalogue.object("cars");
        JsonElement e = cars == null ? null : cars.get(name);
        return e == null ? def : e.getAsString();
    }

    static JsonObject licence(Catalogue catalogue, String licenseNo, String omitNo) {
        JsonObject cars = catalogue.object("cars");
        JsonElement licences = cars == null ? null : cars.get("licences");
        if (licences == null) return null;
        for (JsonElement e : licences.getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("licenseNo").getAsString().equals(licenseNo) && l.get("omitNo").getAsString().equals(omitNo)) return l;
        }
        return null;
    }
}
