/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * the user's delivery addresses.
 */
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * address/query, address/append, address/edit, address/setDefault, address/remove.
 * <p>
 * Each user keeps a list of addresses under extra "addresses", one map each:
 * {addressId, name, phone, address, isDefault "1"/"0"}. The first address added is the default;
 * when the default is removed, the oldest remaining one becomes the default. Other areas read the
 * default with {@link #defaultAddress} and a chosen one with {@link #find}.
 */
public final class AddressArea {
    static final String KEY = "addresses";

    private AddressArea() {
    }

    static void register(final ChefuServer server) {
        // [voucherType] (token) → {list:[{addressId, name, phone, address, isDefault}]}, the default
        // first; data null when the user has none.
        server.route("address/query", req -> {
            List<Map<String, Object>> all = addresses(req.user());
            if (all.isEmpty()) return Reply.ok("暂无收货地址", null);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : all) {
                if ("1".equals(a.get("isDefault"))) list.add(0, copy(a));
                else list.add(copy(a));
            }
            return Reply.ok("查询成功", Json.map("list", list));
        });

        // name, phone, address (token) → data: the new addressId.
        server.route("address/append", req -> {
            String error = check(req);
            if (error != null) return Reply.fail(error);
            List<Map<String, Object>> all = addresses(req.user());
            String id = server.nextId();
            all.add(Json.map("addressId", id, "name", req.param("name").trim(),
                    "phone", req.param("phone").trim(), "address", req.param("address").trim(),
                    "isDefault", all.isEmpty() ? "1" : "0"));
            return Reply.ok("添加成功", id);
        });

        // name, phone, address, addressId (token). The id and the default mark stay.
        server.route("address/edit", req -> {
            Map<String, Object> a = find(req.user(), req.param("addressId"));
            if (a == null) return Reply.fail("收货地址不存在");
            String error = check(req);
            if (error != null) return Reply.fail(error);
            a.put("name", req.param("name").trim());
            a.put("phone", req.param("phone").trim());
            a.put("address", req.param("address").trim());
            return Reply.ok("修改成功", null);
        });

        // addressId (the old default, as the app believes it), newAddressId (token).
        server.route("address/setDefault", req -> {
            Map<String, Object> chosen = find(req.user(), req.param("newAddressId"));
            if (chosen == null) return Reply.fail("收货地址不存在");
            for (Map<String, Object> a : addresses(req.user())) a.put("isDefault", a == chosen ? "1" : "0");
            return Reply.ok("设置成功", null);
        });

        // addressId (token).
        server.route("address/remove", req -> {
            Map<String, Object> a = find(req.user(), req.param("addressId"));
            if (a == null) return Reply.fail("收货地址不存在");
            List<Map<String, Object>> all = addresses(req.user());
            all.remove(a);
            if ("1".equals(a.get("isDefault")) && !all.isEmpty()) all.get(0).put("isDefault", "1");
            return Reply.ok("删除成功", null);
        });
    }

    /** The message for a wrong name, phone or address, or null when all three are right. */
    private static String check(Req req) {
        String name = req.param("name", "").trim();
        String phone = req.param("phone", "").trim();
        String address = req.param("address", "").trim();
        if (name.isEmpty()) return "请输入收货人姓名";
        if (!AccountArea.isPhone(phone)) return "手机号格式不正确";
        if (address.isEmpty()) return "请输入收货地址";
        if (address.length() > 60) return "地址不能超过60个字";
        return null;
    }

    static List<Map<String, Object>> addresses(UserState user) {
        return user.extra(KEY, ArrayList::new);
    }

    /** The user's address with this id, or null. */
    public static Map<String, Object> find(UserState user, String addressId) {
        if (addressId == null) return null;
        for (Map<String, Object> a : addresses(user)) {
            if (addressId.equals(a.get("addressId"))) return a;
        }
        return null;
    }

    /** The user's default address, or null when there is none. */
    public static Map<String, Object> defaultAddress(UserState user) {
        for (Map<String, Object> a : addresses(user)) {
            if ("1".equals(a.get("isDefault"))) return a;
        }
        return null;
    }

    private static Map<String, Object> copy(Map<String, Object> a) {
        return Json.map("addressId", a.get("addressId"), "name", a.get("name"), "phone", a.get("phone"),
                "address", a.get("address"), "isDefault", a.get("isDefault"));
    }
}
