/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * enterprise oil (单位用油) — a user's role, invitations, the driver's and the manager's pages,
 * order alerts, the company's drivers, leaving the company and the company card's password.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * org/entrance/invite, org/entrance/{join|reject}, org/driver/info, org/driver/{home|orders},
 * org/mgt/{home|orders}, org/{mgt|driver}/order, org/mgt/remove, org/mgt/drivers,
 * org/driver/exit, org/oilCard/passwdStatus, org/oilCard/{setPasswd|resetPasswd|openPasswd|closePasswd}.
 * <p>
 * The companies come from the catalogue's "enterprise" key and are kept here, not per user: a
 * company's managers, member drivers and invitations are phones, so they apply to whoever holds
 * that phone. reset() loads them again. Tests reach this state with {@link #of(ChefuServer)}.
 */
public final class EnterpriseArea {
    private static final Map<ChefuServer, EnterpriseArea> AREAS = new WeakHashMap<>();

    private final ChefuServer server;
    private final List<Company> companies = new ArrayList<>();

    /** One company: managers and members by phone, pending invitations, its fuel orders. */
    public static final class Company {
        public String comId;
        public String comName;
        public List<String> managers = new ArrayList<>();
        public List<Member> members = new ArrayList<>();
        public List<Member> invites = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();

        public Member member(String phone) {
            for (Member m : members) if (m.phone.equals(phone)) return m;
            return null;
        }

        public Member invite(String phone) {
            for (Member m : invites) if (m.phone.equals(phone)) return m;
            return null;
        }

        public Order order(String orderID) {
            for (Order o : orders) if (o.orderID.equals(orderID)) return o;
            return null;
        }
    }

    /** A driver of a company (or one invited to be) with the company's card. */
    public static final class Member {
        public String phone;
        public String driverName;
        public String plateNo;
        /** Yuan a month; -1 = no limit. */
        public int monthLimit;
        public boolean cardBound;
        /** The card's payment password, null while none is set. */
        public String passwd;
        /** Whether paying with the card asks for the password. */
        public boolean passwdOn;
    }

    /** A company-paid fuel order. fillStatus 0 none, 1 alert, 2 alert released. */
    public static final class Order {
        public String orderID;
        public String orderNo;
        /** The driver's phone. */
        public String phone;
        public String oilsName;
        public String stationName;
        public int payMoney;
        /** "yyyy-MM-dd HH:mm:ss" */
        public String fillAt;
        public int fillStatus;
    }

    private EnterpriseArea(ChefuServer server) {
        this.server = server;
        load();
    }

    /** The enterprise state of a server. */
    public static EnterpriseArea of(ChefuServer server) {
        synchronized (AREAS) {
            return AREAS.get(server);
        }
    }

    /** The company a phone manages, is a member of or is invited to, or null. */
    public Company companyOf(String phone) {
        for (Company c : companies) {
            if (c.managers.contains(phone) || c.member(phone) != null || c.invite(phone) != null) return c;
        }
        return null;
    }

    public List<Company> companies() {
        return companies;
    }

    private void load() {
        companies.clear();
        JsonObject root = server.catalogue().object("enterprise");
        if (root == null || !root.has("companies")) return;
        for (JsonElement e : root.getAsJsonArray("companies")) {
            companies.add(Json.GSON.fromJson(e, Company.class));
        }
    }

    static void register(final ChefuServer server) {
        final EnterpriseArea area = new EnterpriseArea(server);
        synchronized (AREAS) {
            AREAS.put(server, area);
        }
        server.onReset(area::load);

        // (token) → {identity: "0" none, "1" invited, "2" driver, "3" manager; comName}.
        server.route("org/entrance/invite", req -> {
            String phone = req.user().phone;
            Company c = area.companyOf(phone);
            String identity = "0";
            if (c != null) {
                if (c.managers.contains(phone)) identity = "3";
                else if (c.member(phone) != null) identity = "2";
                else identity = "1";
            }
            return Reply.ok("查询成功", Json.map("identity", identity, "comName", c == null ? "" : c.comName));
        });

        // (token) join: the invitation becomes a membership; reject: it is dropped. Data null.
        Route answerInvite = req -> {
            String phone = req.user().phone;
            String id = last(req);
            Company c = area.companyOf(phone);
            Member invite = c == null ? null : c.invite(phone);
            if (invite == null) return Reply.fail("没有待处理的单位邀请");
            c.invites.remove(invite);
            if ("reject".equals(id)) return Reply.ok("已拒绝" + c.comName + "的邀请", null);
            c.members.add(invite);
            return Reply.ok("您已成功加入" + c.comName, null);
        };
        server.route("org/entrance/join", answerInvite);
        server.route("org/entrance/reject", answerInvite);

        // (token, a member) → {driverName, comName, driverTel, monthLimit, plateNo, cardState "0" bound / "1" not}.
        server.route("org/driver/info", req -> {
            Company c = area.companyOf(req.user().phone);
            Member m = c == null ? null : c.member(req.user().phone);
            if (m == null) return notMember();
            return Reply.ok("查询成功", Json.map("driverName", m.driverName, "comName", c.comName,
                    "driverTel", m.phone, "monthLimit", m.monthLimit, "plateNo", m.plateNo,
                    "cardState", m.cardBound ? "0" : "1"));
        });

        // home|orders, pageno, pagesize (token, a member) → {driver:{driverName, plateNo, driverTel,
        // monthLimit: what is left of this month's limit, -1 = no limit}, orders: one page, newest first}.
        Route driverPage = req -> {
            Company c = area.companyOf(req.user().phone);
            Member m = c == null ? null : c.member(req.user().phone);
            if (m == null) return notMember();
            List<Order> mine = new ArrayList<>();
            for (Order o : c.orders) if (o.phone.equals(m.phone)) mine.add(o);
            Map<String, Object> driver = Json.map("driverName", m.driverName, "plateNo", m.plateNo,
                    "driverTel", m.phone, "monthLimit", area.leftThisMonth(m, mine));
            return Reply.ok("查询成功", Json.map("driver", driver, "orders", rows(c, page(mine, req))));
        };
        server.route("org/driver/home", driverPage);
        server.route("org/driver/orders", driverPage);

        // home|orders, pageno, pagesize (token, a manager) → {comName, members: drivers, orders: one page of all, newest first}.
        Route managerPage = req -> {
            Company c = area.managed(req.user().phone);
            if (c == null) return notManager();
            return Reply.ok("查询成功", Json.map("comName", c.comName, "members", c.members.size(),
                    "orders", rows(c, page(c.orders, req))));
        };
        server.route("org/mgt/home", managerPage);
        server.route("org/mgt/orders", managerPage);

        // orderID (token): a manager sees any order of the company, a driver only his own.
        Route orderDetail = req -> {
            boolean asDriver = req.path().startsWith("org/driver/");
            String phone = req.user().phone;
            Company c;
            if (!asDriver) {
                c = area.managed(phone);
                if (c == null) return notManager();
            } else {
                c = area.companyOf(phone);
                if (c == null || c.member(phone) == null) return notMember();
            }
            Order o = c.order(req.param("orderID", ""));
            if (o == null || (asDriver && !o.phone.equals(phone))) return Reply.fail("订单不存在");
            Member d = c.member(o.phone);
            return Reply.ok("查询成功", Json.map("orderID", o.orderID, "orderNo", o.orderNo,
                    "oilsName", o.oilsName, "stationName", o.stationName, "payMoney", o.payMoney,
                    "fillStatus", o.fillStatus, "fillAt", o.fillAt,
                    "driverName", d == null ? "" : d.driverName, "plateNo", d == null ? "" : d.plateNo,
                    "driverTel", o.phone, "monthLimit", d == null ? 0 : d.monthLimit));
        };
        server.route("org/mgt/order", orderDetail);
        server.route("org/driver/order", orderDetail);

        // orderID (token, a manager): an alert (1) becomes released (2). Data null.
        server.route("org/mgt/remove", req -> {
            Company c = area.managed(req.user().phone);
            if (c == null) return notManager();
            Order o = c.order(req.param("orderID", ""));
            if (o == null) return Reply.fail("订单不存在");
            if (o.fillStatus != 1) return Reply.fail("该订单没有警报");
            o.fillStatus = 2;
            return Reply.ok("警报已解除", null);
        });

        // (token, a manager) → {list:[{driverName, plateNo, driverTel, monthLimit}]}.
        server.route("org/mgt/drivers", req -> {
            Company c = area.managed(req.user().phone);
            if (c == null) return notManager();
            List<Object> list = new ArrayList<>();
            for (Member m : c.members) {
                list.add(Json.map("driverName", m.driverName, "plateNo", m.plateNo,
                        "driverTel", m.phone, "monthLimit", m.monthLimit));
            }
            return Reply.ok("查询成功", Json.map("list", list));
        });

        // (token, a member who is no manager): leaves the company. Data null.
        server.route("org/driver/exit", req -> {
            String phone = req.user().phone;
            Company c = area.companyOf(phone);
            Member m = c == null ? null : c.member(phone);
            if (m == null) return notMember();
            if (c.managers.contains(phone)) return Reply.fail("单位管理员不能退出单位");
            c.members.remove(m);
            return Reply.ok("您已退出" + c.comName, null);
        });

        // (token, a member) → data int: -1 no card bound, 0 password set and on, 1 set but off, 2 no password.
        server.route("org/oilCard/passwdStatus", req -> {
            Member m = area.memberOf(req.user().phone);
            if (m == null) return notMember();
            int status = !m.cardBound ? -1 : m.passwd == null ? 2 : m.passwdOn ? 0 : 1;
            return Reply.ok("查询成功", status);
        });

        // setPasswd (passwd; sms unused), resetPasswd (passwd, sms: OILCARD_UPDATE_PASSWORD code),
        // openPasswd (passwd unused), closePasswd (passwd must be the card's: 200201). Data null.
        Route cardPassword = req -> {
            String id = last(req);
            Member m = area.memberOf(req.user().phone);
            if (m == null) return notMember();
            if (!m.cardBound) return Reply.fail("您还未绑定单位油卡");
            String passwd = req.param("passwd", "");
            switch (id) {
                case "setPasswd":
                    if (m.passwd != null) return Reply.fail("您已设置支付密码，请使用重置密码");
                    if (!passwd.matches("\\d{6}")) return Reply.fail("支付密码须为6位数字");
                    m.passwd = passwd;
                    m.passwdOn = true;
                    return Reply.ok("支付密码设置成功", null);
                case "resetPasswd":
                    if (m.passwd == null) return Reply.fail("您还未设置支付密码");
                    if (!passwd.matches("\\d{6}")) return Reply.fail("支付密码须为6位数字");
                    if (!server.takeSmsCode(req.user().phone, SmsCodes.OILCARD_UPDATE_PASSWORD, req.param("sms"))) {
                        return Reply.fail(Reply.BAD_SMS, "验证码错误");
                    }
                    m.passwd = passwd;
                    return Reply.ok("支付密码重置成功", null);
                case "openPasswd":
                    if (m.passwd == null) return Reply.fail("请先设置支付密码");
                    m.passwdOn = true;
                    return Reply.ok("支付密码已开启", null);
                case "closePasswd":
                    if (m.passwd == null) return Reply.fail("请先设置支付密码");
                    if (!m.passwd.equals(passwd)) return Reply.fail(Reply.BAD_OIL_PASSWORD, "支付密码错误");
                    m.passwdOn = false;
                    return Reply.ok("支付密码已关闭", null);
                default:
                    return Reply.fail("未找到接口: /" + req.path());
            }
        };
        for (String id : new String[]{"setPasswd", "resetPasswd", "openPasswd", "closePasswd"}) {
            server.route("org/oilCard/" + id, cardPassword);
        }
    }

    /** The last segment of the request's path, e.g. "join" of "org/entrance/join". */
    private static String last(Req req) {
        return req.path().substring(req.path().lastIndexOf('/') + 1);
    }

    private Company managed(String phone) {
        for (Company c : companies) if (c.managers.contains(phone)) return c;
        return null;
    }

    private Member memberOf(String phone) {
        Company c = companyOf(phone);
        return c == null ? null : c.member(phone);
    }

    /** The month's limit less this month's orders (by the server's clock), not below 0; -1 stays. */
    private int leftThisMonth(Member m, List<Order> orders) {
        if (m.monthLimit == -1) return -1;
        String month = server.today().toString().substring(0, 7);
        int spent = 0;
        for (Order o : orders) if (o.fillAt.startsWith(month)) spent += o.payMoney;
        return Math.max(0, m.monthLimit - spent);
    }

    private static List<Order> page(List<Order> orders, Req req) {
        List<Order> sorted = new ArrayList<>(orders);
        Collections.sort(sorted, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return b.fillAt.compareTo(a.fillAt);
            }
        });
        return Json.page(sorted, req.intParam("pageno", 1), req.intParam("pagesize", 10));
    }

    /** Orders as the lists show them: orderID, fillAt, fillStatus, oilsName, payMoney, driverName. */
    private static List<Object> rows(Company c, List<Order> orders) {
        List<Object> out = new ArrayList<>();
        for (Order o : orders) {
            Member d = c.member(o.phone);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderID", o.orderID);
            row.put("fillAt", o.fillAt);
            row.put("fillStatus", o.fillStatus);
            row.put("oilsName", o.oilsName);
            row.put("payMoney", o.payMoney);
            row.put("driverName", d == null ? "" : d.driverName);
            out.add(row);
        }
        return out;
    }

    private static Reply notMember() {
        return Reply.fail("您还不是单位司机");
    }

    private static Reply notManager() {
        return Reply.fail("您不是单位管理员");
    }
}
