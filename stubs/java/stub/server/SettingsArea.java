/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * settings and account security — the personal oil-card payment password (status, set, switch
 * off and on, reset by SMS), the app version check and feedback.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * oilCard/passwdStatus, oilCard/setPasswd, oilCard/closePasswd, oilCard/openPasswd,
 * oilCard/resetPasswd, configuration/checkVersion, configuration/feedback. The SMS code of a reset
 * comes from sms/sendCode with smsBizType OILCARD_UPDATE_PASSWORD (AccountArea).
 */
public final class SettingsArea {
    /** Status answers of oilCard/passwdStatus, as the app reads them. */
    public static final int NO_CARD = -1;
    public static final int PASSWD_ON = 0;
    public static final int PASSWD_OFF = 1;
    public static final int PASSWD_UNSET = 2;

    static final int FEEDBACK_MAX = 300;

    private SettingsArea() {
    }

    /** A user's personal oil card as far as its payment password goes (UserState.extra "oilCardPasswd"). */
    public static final class OilCardPasswd {
        /** Every account has its personal oil card; false answers -1 ("no card bound"). */
        public boolean cardBound = true;
        /** Six digits, null until set. */
        public String passwd;
        /** Whether payments ask for the password. */
        public boolean on;

        public int status() {
            if (!cardBound) return NO_CARD;
            if (passwd == null) return PASSWD_UNSET;
            return on ? PASSWD_ON : PASSWD_OFF;
        }
    }

    public static OilCardPasswd oilCard(UserState user) {
        return user.extra("oilCardPasswd", OilCardPasswd::new);
    }

    /** The user's feedback, oldest first: {backContent, time}. */
    public static List<Map<String, Object>> feedback(UserState user) {
        return user.extra("feedback", ArrayList::new);
    }

    static void register(final ChefuServer server) {
        // (token) Response<Integer>: -1 no card, 0 on, 1 off, 2 not set.
        server.route("oilCard/passwdStatus", req -> Reply.ok("查询成功", oilCard(req.user()).status()));

        // ?passwd (token) Response<String>: the first password; it is switched on.
        server.route("oilCard/setPasswd", req -> {
            OilCardPasswd card = oilCard(req.user());
            String passwd = req.param("passwd", "");
            if (!card.cardBound) return Reply.fail("您还未绑定油卡");
            if (card.passwd != null) return Reply.fail("支付密码已设置");
            if (!isOilPasswd(passwd)) return Reply.fail("油卡密码为6位数字");
            card.passwd = passwd;
            card.on = true;
            return Reply.ok("支付密码设置成功", null);
        });

        // ?passwd (token) Response<Integer>: the current password switches it off; data the new status.
        server.route("oilCard/closePasswd", req -> {
            OilCardPasswd card = oilCard(req.user());
            Reply refused = refuseSwitch(card);
            if (refused != null) return refused;
            if (!card.passwd.equals(req.param("passwd", ""))) {
                return Reply.fail(Reply.BAD_OIL_PASSWORD, "支付密码错误");
            }
            card.on = false;
            return Reply.ok("支付密码已关闭", card.status());
        });

        // (token) Response<Integer>: switches a set password on again; data the new status.
        server.route("oilCard/openPasswd", req -> {
            OilCardPasswd card = oilCard(req.user());
            Reply refused = refuseSwitch(card);
            if (refused != null) return refused;
            card.on = true;
            return Reply.ok("支付密码已开启", card.status());
        });

        // ?sms, passwd (token) Response<String>: a new password with the code sent to the user's phone.
        server.route("oilCard/resetPasswd", req -> {
            OilCardPasswd card = oilCard(req.user());
            String passwd = req.param("passwd", "");
            if (!card.cardBound) return Reply.fail("您还未绑定油卡");
            if (card.passwd == null) return Reply.fail("您还未设置支付密码");
            if (!isOilPasswd(passwd)) return Reply.fail("油卡密码为6位数字");
            if (!server.takeSmsCode(req.user().phone, SmsCodes.OILCARD_UPDATE_PASSWORD, req.param("sms"))) {
                return Reply.fail(Reply.BAD_SMS, "验证码错误");
            }
            card.passwd = passwd;
            return Reply.ok("支付密码重置成功", null);
        });

        // ?version Response<AppVersion>: the newest version when it is newer than the one sent, else null.
        server.routePublic("configuration/checkVersion", req -> {
            JsonObject latest = server.catalogue().object("appVersion");
            String version = req.param("version", "0");
            if (latest == null || compareVersions(latest.get("version").getAsString(), version) <= 0) {
                return Reply.ok("当前已是最新版本", null);
            }
            return Reply.ok("检查到新版本", latest);
        });

        // backContent (token): kept with the user.
        server.route("configuration/feedback", req -> {
            String content = req.param("backContent", "");
            if (content.trim().isEmpty()) return Reply.fail("请输入您的建议");
            if (content.trim().length() > FEEDBACK_MAX) return Reply.fail("请输入小于300字");
            feedback(req.user()).add(Json.map("backContent", content, "time", server.now()));
            return Reply.ok("感谢您的反馈", null);
        });
    }

    private static Reply refuseSwitch(OilCardPasswd card) {
        if (!card.cardBound) return Reply.fail("您还未绑定油卡");
        if (card.passwd == null) return Reply.fail("您还未设置支付密码");
        return null;
    }

    static boolean isOilPasswd(String passwd) {
        return passwd != null && passwd.matches("\\d{6}");
    }

    /** Compares dotted versions number by number: "1.10.0" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
