/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * accounts — SMS codes, register, login, passwords, phone change, profile, logout, real-name
 * verification.
 */
package stub.server;

import java.util.Arrays;
import java.util.List;

/**
 * sms/sendCode, sms/verifyCode, appuser/register, appuser/login, appuser/forgetPwd,
 * appuser/updatePwd, appuser/checkPass, appuser/updateTel, appuser/info, appuser/exit,
 * user/ca/certification, user/ca/info.
 */
final class AccountArea {
    /**
     * Registers the account routes on the server: sms/sendCode checks the phone format and the
     * code type, refuses register and phone-change codes for a number already held and other types
     * for an unknown number, then has the server make a code; register, forget-password, updateTel
     * and sms/verifyCode check that code by phone and type through takeSmsCode; login compares the
     * stored password and returns a token issued by the server; the token routes read or change
     * the request's user; isPhone is also used for address phones.
     */
    static final List<String> SMS_TYPES = Arrays.asList(SmsCodes.REGISTER, SmsCodes.FORGET_PASSWORD,
            SmsCodes.CHANGE_PHONE, SmsCodes.COMMON_VERIFY, SmsCodes.OILCARD_UPDATE_PASSWORD);

    private AccountArea() {
    }

    static void register(final ChefuServer server) {
        // phone, smsBizType (no token). Data null.
        server.routePublic("sms/sendCode", req -> {
            String phone = req.param("phone", "").trim();
            String type = req.param("smsBizType", "");
            if (!isPhone(phone)) return Reply.fail("手机号格式不正确");
            if (!SMS_TYPES.contains(type)) return Reply.fail("不支持的短信类型: " + type);
            boolean registered = server.user(phone) != null;
            if (type.equals(SmsCodes.REGISTER) && registered) return Reply.fail("该手机号已注册");
            if (type.equals(SmsCodes.CHANGE_PHONE) && registered) return Reply.fail("该手机号已被绑定");
            if (!type.equals(SmsCodes.REGISTER) && !type.equals(SmsCodes.CHANGE_PHONE) && !registered) {
                return Reply.fail("该手机号未注册");
            }
            server.makeSmsCode(phone, type);
            return Reply.ok("验证码已发送", null);
        });

        // phone, verifyCode [, smsBizType = COMMON_VERIFY] (no token). Uses the code up.
        server.routePublic("sms/verifyCode", req -> {
            String phone = req.param("phone", "").trim();
            String type = req.param("smsBizType", SmsCodes.COMMON_VERIFY);
            if (!server.takeSmsCode(phone, type, req.param("verifyCode"))) {
                return Reply.fail(Reply.BAD_SMS, "验证码错误");
            }
            return Reply.ok("验证成功", null);
        });

        // phone, verifyCode, passwd, invitationCode (no token). Data null.
        server.routePublic("appuser/register", req -> {
            String phone = req.param("phone", "").trim();
            String passwd = req.param("passwd", "");
            if (!isPhone(phone)) return Reply.fail("手机号格式不正确");
            if (!isPassword(passwd)) return Reply.fail("请输入6-18位密码");
            if (server.user(phone) != null) return Reply.fail("该手机号已注册");
            if (!server.takeSmsCode(phone, SmsCodes.REGISTER, req.param("verifyCode"))) {
                return Reply.fail(Reply.BAD_SMS, "验证码错误");
            }
            UserState user = server.createUser(phone, passwd);
            user.invitationCode = req.param("invitationCode", null);
            return Reply.ok("注册成功", null);
        });

        // phone, passwd, deviceType, deviceId (no token) → {token, butler:{phone}}.
        server.routePublic("appuser/login", req -> {
            String phone = req.param("phone", "").trim();
            UserState user = server.user(phone);
            if (user == null) return Reply.fail("该手机号未注册");
            if (!user.password.equals(req.param("passwd", ""))) return Reply.fail("密码错误");
            user.deviceType = req.param("deviceType");
            user.deviceId = req.param("deviceId");
            String token = server.issueToken(user);
            return Reply.ok("登录成功", Json.map("token", token, "butler", Json.map("phone", user.butlerPhone)));
        });

        // phone, newPass, verifyCode (no token). Data null.
        server.routePublic("appuser/forgetPwd", req -> {
            String phone = req.param("phone", "").trim();
            String newPass = req.param("newPass", "");
            UserState user = server.user(phone);
            if (user == null) return Reply.fail("该手机号未注册");
            if (!isPassword(newPass)) return Reply.fail("请输入6-18位密码");
            if (!server.takeSmsCode(phone, SmsCodes.FORGET_PASSWORD, req.param("verifyCode"))) {
                return Reply.fail(Reply.BAD_SMS, "验证码错误");
            }
            user.password = newPass;
            return Reply.ok("密码重置成功", null);
        });

        // newPass (token). Data null.
        server.route("appuser/updatePwd", req -> {
            String newPass = req.param("newPass", "");
            if (!isPassword(newPass)) return Reply.fail("请输入6-18位密码");
            req.user().password = newPass;
            return Reply.ok("密码修改成功", null);
        });

        // passwd (token). Data null.
        server.route("appuser/checkPass", req -> {
            if (!req.user().password.equals(req.param("passwd", ""))) return Reply.fail("密码错误");
            return Reply.ok("密码正确", null);
        });

        // phone, verifyCode (APPUSER_CHANGE_PHONE sent to the new phone) (token). Data null.
        server.route("appuser/updateTel", req -> {
            String phone = req.param("phone", "").trim();
            if (!isPhone(phone)) return Reply.fail("手机号格式不正确");
            UserState owner = server.user(phone);
            if (owner == req.user()) return Reply.fail("新手机号与当前手机号相同");
            if (owner != null) return Reply.fail("该手机号已被绑定");
            if (!server.takeSmsCode(phone, SmsCodes.CHANGE_PHONE, req.param("verifyCode"))) {
                return Reply.fail(Reply.BAD_SMS, "验证码错误");
            }
            server.changePhone(req.user(), phone);
            return Reply.ok("手机号修改成功", null);
        });

        // (token) → MyBean {phone, oilcardBalance:String, integralBalance:int, voucherCount:String,
        // certification:"0"/"1"}.
        server.route("appuser/info", req -> {
            UserState u = req.user();
            return Reply.ok("查询成功", Json.map(
                    "phone", u.phone,
                    "oilcardBalance", u.oilcardBalanceText(),
                    "integralBalance", u.integralBalance,
                    "voucherCount", String.valueOf(u.voucherCount()),
                    "certification", u.certified() ? "1" : "0"));
        });

        // (token) Response<String>: data null. The token stops working.
        server.route("appuser/exit", req -> {
            server.dropToken(req.user());
            return Reply.ok("退出成功", null);
        });

        // ?cardNo, realName (token) Response<String>: data null.
        server.route("user/ca/certification", req -> {
            String cardNo = req.param("cardNo", "").trim();
            String realName = req.param("realName", "").trim();
            UserState u = req.user();
            if (u.certified()) return Reply.fail("您已完成实名认证");
            if (realName.isEmpty()) return Reply.fail("请输入真实姓名");
            if (!cardNo.matches("\\d{17}[0-9Xx]|\\d{15}")) return Reply.fail("身份证号格式不正确");
            u.realName = realName;
            u.cardNo = cardNo.toUpperCase();
            return Reply.ok("认证成功", null);
        });

        // (token) Response<Certification> {cardNo, realName}; both required, so unverified fails.
        server.route("user/ca/info", req -> {
            UserState u = req.user();
            if (!u.certified()) return Reply.fail("您尚未实名认证");
            return Reply.ok("查询成功", Json.map("cardNo", u.cardNo, "realName", u.realName));
        });
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static boolean isPassword(String passwd) {
        return passwd != null && passwd.length() >= 6 && passwd.length() <= 18 && !passwd.contains(" ");
    }
}
