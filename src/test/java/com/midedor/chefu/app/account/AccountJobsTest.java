/*
 * Covers logging in, registering, resetting a forgotten password and real-name verification. Each
 * test drives the app's screens through the Screens helpers while TestServer's server answers the
 * requests, then checks three things: the server's user record, the share_data preferences and the
 * toasts. Clicks that start another screen are only recorded by Robolectric, so each test starts
 * the next screen itself from the recorded intent. SMS codes are read straight from the server
 * once it has sent them.
 */
package com.midedor.chefu.app.account;

import static com.midedor.chefu.app.Screens.click;
import static com.midedor.chefu.app.Screens.onTab;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.text;
import static com.midedor.chefu.app.Screens.type;
import static com.midedor.chefu.app.Screens.waitForStarted;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.Screens.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.ui.activity.ForgetPwdActivity;
import com.midedor.chefu.app.ui.activity.LoginActivity;
import com.midedor.chefu.app.ui.activity.MainActivity;
import com.midedor.chefu.app.ui.activity.RegisiterActivity;
import com.midedor.chefu.app.ui.setting.home.SettingActivity;
import com.midedor.chefu.app.ui.user.verify.VerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ChefuServer;
import stub.server.UserState;

/** Log in, register, forgotten password, real-name verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A valid mobile number. The login format check refuses 12012345678 but accepts this one.
     */
    static final String PHONE = "13812345678";
    ChefuServer server;

    /**
     * Runs before every test. It clears the server's state and the share_data file and re-enables
     * ButterKnife clicks, so each test begins logged out and with no users until it creates them.
     */
    @Before
    public void setUp() {
        server = TestServer.server();
    }

    /**
     * The same preferences file that the app and TestServer.loggedIn write the token and phoneNum
     * to.
     */
    static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    @Test
    public void logsInAndKeepsTheTokenAndPhone() {
        server.createUser(PHONE, "secret1");
        MainActivity main = start(MainActivity.class);
        // Polls until the entry view exists, because clicking an id that is not in the layout
        // would hand null to performClick.
        TestServer.waitUntil(() -> main.findViewById(R.id.tv_yhqc) != null);
        click(main, R.id.tv_yhqc);
        // The click only records an intent, so LoginActivity is started here from it;
        // waitForStarted has already checked the intent's class.
        LoginActivity login = start(LoginActivity.class, waitForStarted(main, LoginActivity.class));
        type(login, R.id.edit_account, PHONE);
        type(login, R.id.edit_password, "secret1");
        click(login, R.id.btn_login);

        waitForStarted(login, MainActivity.class);
        // The app must keep exactly the token the server issued for this login, not just any
        // token.
        assertEquals(server.user(PHONE).token, prefs().getString("token", ""));
        assertEquals(PHONE, prefs().getString("phoneNum", ""));
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginPage() {
        server.createUser(PHONE, "secret1");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_account, PHONE);
        type(login, R.id.edit_password, "secret2");
        click(login, R.id.btn_login);

        // The refusal arrives with the server's answer, so the toast is waited for. Afterwards the
        // page stays open and no token is stored; "" is the default for a missing key.
        expectToast("密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString("token", ""));
    }

    @Test
    public void theLoginFormChecksPhoneAndPasswordBeforeSending() {
        server.createUser(PHONE, "secret1");
        LoginActivity login = start(LoginActivity.class);
        // Each toast is read right after its click without waiting, so these checks happen in the
        // form before any request. The final assertNull shows that no login was issued.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The right length, but refused by the format check.
        type(login, R.id.edit_account, "12012345678");
        click(login, R.id.btn_login);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_account, PHONE);
        // Five characters, one short of the six-character minimum in the toast.
        type(login, R.id.edit_password, "abc12");
        click(login, R.id.btn_login);
        assertEquals("请输入6-18位密码", ShadowToast.getTextOfLatestToast());
        assertNull(server.user(PHONE).token);
    }

    @Test
    public void loggedInElsewhereLeadsToTheLoginPage() {
        // loggedIn stores one token in the app. Issuing a second token for the same user means the
        // app's token is no longer the newest, as after a login on another device.
        TestServer.loggedIn(PHONE, "secret1");
        server.issueToken(server.user(PHONE));
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.accountSafe);
        // ProgressDialog extends AlertDialog, so the latest alert can be a loading spinner. The
        // wait skips it until the real alert is shown.
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The intent names an action, not a class. Resolving it through the package manager checks
        // that the manifest maps that action to LoginActivity.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.midedor.chefu.app.login", next.getAction());
        assertEquals(LoginActivity.class.getName(),
                settings.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void registersWithAnSmsCodeAndAnInvitationCode() {
        RegisiterActivity register = start(RegisiterActivity.class);
        type(register, R.id.edit_account, PHONE);
        click(register, R.id.btn_getVerify);
        // The code is requested asynchronously, so the test polls the server until it holds a code
        // for this phone and the register purpose.
        TestServer.waitUntil(() -> server.smsCode(PHONE, "APPUSER_REGISTER") != null);
        type(register, R.id.edit_verify, server.smsCode(PHONE, "APPUSER_REGISTER"));
        type(register, R.id.edit_password, "secret1");
        type(register, R.id.edit_invite_code, "INV42");
        click(register, R.id.btn_register);

        expectToast("注册成功");
        // The server's record must hold both the password and the invitation code typed in the
        // form.
        UserState user = server.user(PHONE);
        assertEquals("secret1", user.password);
        assertEquals("INV42", user.invitationCode);
        assertTrue(register.isFinishing());
    }

    @Test
    public void registrationRefusesAWrongCodeAndATakenPhone() {
        RegisiterActivity register = start(RegisiterActivity.class);
        type(register, R.id.edit_account, PHONE);
        type(register, R.id.edit_password, "secret1");
        click(register, R.id.btn_register);
        // With no code the form stops at once. The code 000000 then reaches the server and is
        // refused, and no user is created.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_verify, "000000");
        click(register, R.id.btn_register);
        expectToast("验证码错误");
        assertNull(server.user(PHONE));

        // A second, already registered number is refused as soon as a code is requested, before
        // any registration is sent.
        server.createUser("13912345678", "secret1");
        type(register, R.id.edit_account, "13912345678");
        click(register, R.id.btn_getVerify);
        expectToast("该手机号已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetsAForgottenPasswordBySms() {
        server.createUser(PHONE, "secret1");
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        type(forget, R.id.et_username, PHONE);
        click(forget, R.id.btn_forgetPwd);
        expectToast("验证码已发送");
        type(forget, R.id.et_pwd, "newpass1");
        click(forget, R.id.btn_commit);
        // Committing without a code is stopped in the form; only then is the server's code typed
        // in.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_code, server.smsCode(PHONE, "APPUSER_FORGET_PASSWORD"));
        click(forget, R.id.btn_commit);

        expectToast("密码重置成功");
        assertEquals("newpass1", server.user(PHONE).password);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void verifiesTheRealNameFromTheMineTab() {
        UserState user = TestServer.loggedIn(PHONE, "secret1");
        // Opens the tab of rb_tab3 and waits until tv_user_info shows the unverified label, which
        // is loaded from the server.
        ActivityController<MainActivity> main = onTab(R.id.rb_tab3);
        TestServer.waitUntil(() -> "实名认证".equals(text(main.get(), R.id.tv_user_info)));
        click(main.get(), R.id.tv_user_info);
        VerifyActivity verify = start(VerifyActivity.class, waitForStarted(main.get(), VerifyActivity.class));
        type(verify, R.id.name, "张三");
        type(verify, R.id.cardNum, "22010219900101123X");
        click(verify, R.id.confirm);

        // Success shows as the form turning into the result view: cardNum holds the number and the
        // confirm button is gone from the layout.
        TestServer.waitUntil(() -> "22010219900101123X".equals(text(verify, R.id.cardNum))
                && verify.findViewById(R.id.confirm) == null);
        assertEquals("张三", text(verify, R.id.name));
        // The server-side record must carry the name the form sent.
        assertEquals("张三", user.realName);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // Pausing and resuming MainActivity makes it read the user again, so the label changes to
        // the verified text.
        main.pause().resume();
        TestServer.waitUntil(() -> "已实名认证".equals(text(main.get(), R.id.tv_user_info)));
    }

    @Test
    public void aBadIdNumberKeepsTheForm() {
        TestServer.loggedIn(PHONE, "secret1");
        VerifyActivity verify = start(VerifyActivity.class);
        type(verify, R.id.name, "张三");
        // A missing ID number is caught at once in the form.
        click(verify, R.id.confirm);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.cardNum, "12345");
        click(verify, R.id.confirm);

        // A five-digit number is refused. Nothing is certified on the server and the confirm
        // button stays on screen.
        expectToast("身份证号格式不正确");
        assertFalse(server.user(PHONE).certified());
        assertTrue(visible(verify, R.id.confirm));
    }

    @Test
    public void anUnverifiedUserOpeningTheResultGetsTheForm() {
        TestServer.loggedIn(PHONE, "secret1");
        // The extra opens the screen on its result view. For an uncertified user it shows a toast
        // and falls back to the form.
        VerifyActivity verify = start(VerifyActivity.class,
                new Intent().putExtra("VerifyActivity.verify", true));

        expectToast("您尚未实名认证");
        TestServer.waitUntil(() -> visible(verify, R.id.confirm));
    }
}
