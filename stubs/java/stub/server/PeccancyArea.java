/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * traffic violations — the cars a user watches and their violation records (data.remote.Api).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GET peccancy/cars, POST peccancy/cars (type, plateNo, vinNo), GET peccancy/cars/{carId}/records,
 * DELETE peccancy/cars/{id}. Answers are read as data.domain types: CarInfo {id, plateNo, owner,
 * untreated, fines, scores}, PeccancyRecord {xh, time, title, detail, cjbj, fine, score},
 * Peccancy {general, detail}.
 * <p>
 * A car is found in the vehicle register (catalogue "cars".vehicles) by its plate, its plate kind
 * (type 1 small, 2 large) and the last six characters of its VIN; its records are the register's.
 * A car's totals are computed from all its records, the way the app recomputes them: untreated =
 * records with cjbj 1, fines and scores = sums over the records.
 */
public final class PeccancyArea {
    static final String KEY = "peccancyCars";

    private PeccancyArea() {
    }

    /** One watched car of a user: its id and the register entry it was matched to. */
    static final class WatchedCar {
        final String id;
        final JsonObject vehicle;

        WatchedCar(String id, JsonObject vehicle) {
            this.id = id;
            this.vehicle = vehicle;
        }

        String plateNo() {
            return vehicle.get("plateNo").getAsString();
        }
    }

    static List<WatchedCar> cars(UserState u) {
        return u.extra(KEY, ArrayList::new);
    }

    /** For tests: the plates of the user's watched cars, in order. */
    public static List<String> plates(ChefuServer server, UserState u) {
        synchronized (server) {
            List<String> out = new ArrayList<>();
            for (WatchedCar car : cars(u)) out.add(car.plateNo());
            return out;
        }
    }

    /** For tests: the user watches the registered vehicle with this plate (as after peccancy/cars POST). */
    public static void watch(ChefuServer server, UserState u, String plateNo) {
        synchronized (server) {
            JsonObject cars = server.catalogue().object("cars");
            for (JsonElement e : cars.get("vehicles").getAsJsonArray()) {
                if (e.getAsJsonObject().get("plateNo").getAsString().equals(plateNo)) {
                    cars(u).add(new WatchedCar(server.nextId(), e.getAsJsonObject()));
                    return;
                }
            }
            throw new IllegalArgumentException("not in the vehicle register: " + plateNo);
        }
    }

    static void register(final ChefuServer server) {
        final Catalogue catalogue = server.catalogue();

        // data: [CarInfo], the user's watched cars in the order they were added.
        server.route("GET peccancy/cars", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (WatchedCar car : cars(req.user())) out.add(carInfo(car));
            return Reply.ok("查询成功", out);
        });

        // ?type (1 small, 2 large) &plateNo ("吉B" + 5) &vinNo (last 6 of the VIN). data: Peccancy.
        server.route("POST peccancy/cars", req -> {
            String type = req.param("type", "");
            String plateNo = req.param("plateNo", "").trim().toUpperCase();
            String vinNo = req.param("vinNo", "").trim().toUpperCase();
            if (!type.equals("1") && !type.equals("2")) return Reply.fail("请选择车辆类型");
            if (!plateNo.matches("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5}$")) return Reply.fail("车牌号格式不正确");
            if (!vinNo.matches("^[A-Z0-9]{6}$")) return Reply.fail("车架号为车辆识别码后6位");
            List<WatchedCar> cars = cars(req.user());
            for (WatchedCar car : cars) {
                if (car.plateNo().equals(plateNo)) return Reply.fail("该车辆已添加");
            }
            JsonObject vehicle = findVehicle(catalogue, type, plateNo, vinNo);
            if (vehicle == null) return Reply.fail("未查询到该车辆，请核对车牌号、车辆类型和车架号");
            WatchedCar car = new WatchedCar(server.nextId(), vehicle);
            cars.add(car);
            return Reply.ok("添加成功", Json.map("general", carInfo(car), "detail", records(car)));
        });

        // data: [PeccancyRecord] of one of the user's cars, newest first.
        server.route("GET peccancy/cars/{carId}/records", req -> {
            WatchedCar car = find(req.user(), req.pathParam("carId"));
            if (car == null) return Reply.fail("车辆不存在");
            return Reply.ok("查询成功", records(car));
        });

        // data null.
        server.route("DELETE peccancy/cars/{id}", req -> {
            WatchedCar car = find(req.user(), req.pathParam("id"));
            if (car == null) return Reply.fail("车辆不存在");
            cars(req.user()).remove(car);
            return Reply.ok("删除成功", null);
        });
    }

    static WatchedCar find(UserState u, String id) {
        for (WatchedCar car : cars(u)) {
            if (car.id.equals(id)) return car;
        }
        return null;
    }

    static JsonObject findVehicle(Catalogue catalogue, String type, String plateNo, String vinNo) {
        JsonObject cars = catalogue.object("cars");
        JsonElement vehicles = cars == null ? null : cars.get("vehicles");
        if (vehicles == null || !vehicles.isJsonArray()) return null;
        for (JsonElement e : vehicles.getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            String vin = v.get("vin").getAsString();
            if (v.get("plateNo").getAsString().equals(plateNo)
                    && v.get("type").getAsString().equals(type)
                    && vin.endsWith(vinNo)) {
                return v;
            }
        }
        return null;
    }

    static JsonArray records(WatchedCar car) {
        JsonElement r = car.vehicle.get("records");
        return r != null && r.isJsonArray() ? r.getAsJsonArray() : new JsonArray();
    }

    /** CarInfo with the totals computed from the car's records. */
    static Map<String, Object> carInfo(WatchedCar car) {
        int untreated = 0;
        int fines = 0;
        int scores = 0;
        for (JsonElement e : records(car)) {
            JsonObject r = e.getAsJsonObject();
            untreated += r.get("cjbj").getAsInt();
            fines += r.get("fine").getAsInt();
            scores += r.get("score").getAsInt();
        }
        return Json.map("id", car.id, "plateNo", car.plateNo(), "owner", car.vehicle.get("owner").getAsString(),
                "untreated", untreated, "fines", fines, "scores", scores);
    }
}
