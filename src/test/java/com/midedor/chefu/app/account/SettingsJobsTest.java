/*
 * Exercises the settings screen, account security and the oil-card payment password. Each test
 * starts logged in, sets the user's oil-card record on the server where it matters, and opens
 * screens with their status passed as intent extras. It then checks the server records, the
 * preferences, result codes and toasts. Dialogs are found by a view id they hold, and results
 * between screens are handed back by hand with receiveResult. A helper taps a view and destroys
 * its screen at once, then records any exception that follows.
 */
package com.midedor.chefu.app.account;

import static com.midedor.chefu.app.Screens.click;
import static com.midedor.chefu.app.Screens.onTab;
import static com.midedor.chefu.app.Screens.pageTitle;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.text;
import static com.midedor.chefu.app.Screens.type;
import static com.midedor.chefu.app.Screens.waitForStarted;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.TestServer.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.ui.activity.BindingPhoneActivity;
import com.midedor.chefu.app.ui.activity.ChangeAccountActivity;
import com.midedor.chefu.app.ui.activity.ChangePwdActivity;
import com.midedor.chefu.app.ui.activity.ConfirmPwdActivity;
import com.midedor.chefu.app.ui.activity.FeedbackActivity;
import com.midedor.chefu.app.ui.activity.LoginActivity;
import com.midedor.chefu.app.ui.activity.MainActivity;
import com.midedor.chefu.app.ui.activity.WebViewActivity;
import com.midedor.chefu.app.ui.setting.account.home.AccountActivity;
import com.midedor.chefu.app.ui.setting.account.setpasswd.OilPayPwdActivity;
import com.midedor.chefu.app.ui.setting.account.updatePassworld.OilResetPwdActivity;
import com.midedor.chefu.app.ui.setting.home.SettingActivity;
import com.midedor.chefu.app.url.Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.ChefuServer;
import stub.server.SettingsArea;
import stub.server.UserState;

/** Settings, account security and the personal oil-card password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * The reset-password hint masks this number, so its digits matter there.
     */
    static final String PHONE = "13812345678";
    ChefuServer server;
    UserState user;

    /**
     * Every test begins with a cleared server and this user logged in with secret1. The field user
     * is the server-side record that the assertions read.
     */
    @Before
    public void setUp() {
        server = TestServer.server();
        user = TestServer.loggedIn(PHONE, "secret1");
    }

    /**
     * The server's oil-card record for this user. Tests set passwd, on and cardBound on it before
     * opening a screen, then read them afterwards to see what the screen sent.
     */
    SettingsArea.OilCardPasswd card() {
        return SettingsArea.oilCard(user);
    }

    static SharedPreferences prefs(String name) {
        return MyApp.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * An intent with a single int extra. The screens here take their starting status from such an
     * extra instead of asking the server.
     */
    static Intent status(String key, int status) {
        return new Intent().putExtra(key, status);
    }

    /**
     * AccountActivity whose switch starts from the given status. With PASSWD_ON it starts checked,
     * which one test asserts straight after start.
     */
    static AccountActivity account(int status) {
        return start(AccountActivity.class, status("AccountActivity.oilStatus", status));
    }

    /**
     * Looks the view up on each call, so it also finds the switch of a rebuilt fragment view.
     */
    static SwitchCompat oilSwitch(Activity a) {
        return a.findViewById(R.id.oilSwitch);
    }

    @Test
    public void logsOutFromTheMineTab() {
        MainActivity main = onTab(R.id.rb_tab3).get();
        click(main, R.id.tv_setting);
        Intent opened = waitForStarted(main, SettingActivity.class);
        SettingActivity settings = start(SettingActivity.class, opened);
        click(settings, R.id.logout);
        // Logging out asks for confirmation; the dialog's right button confirms it.
        click(waitForDialog(R.id.btnRight), R.id.btnRight);

        TestServer.waitUntil(settings::isFinishing);
        // The settings screen finishes with result code 102. The stored token becomes an empty
        // string (a removed key would return the null default), and the server drops the user's
        // token.
        assertEquals(102, shadowOf(settings).getResultCode());
        assertEquals("", prefs("share_data").getString("token", null));
        assertNull(user.token);
        // Robolectric does not deliver results itself, so 102 is handed to MainActivity with the
        // intent it started. MainActivity then collapses its tab bar to height 0.
        shadowOf(main).receiveResult(opened, 102, null);
        assertEquals(0, main.findViewById(R.id.main_tab_bar).getLayoutParams().height);
    }

    @Test
    public void opensAboutUsAndTheDisclaimer() throws Exception {
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.aboutUs);
        // Both entries open WebViewActivity with a webUrl extra. pageTitle starts that screen,
        // fetches the URL its WebView loaded and returns the title, which proves the right page
        // was served.
        Intent about = waitForStarted(settings, WebViewActivity.class);
        assertEquals(Urls.aboutUs, about.getStringExtra("webUrl"));
        assertEquals("关于我们", pageTitle(about));
        click(settings, R.id.disclaimer);
        Intent disclaimer = waitForStarted(settings, WebViewActivity.class);
        assertEquals(Urls.responseStatement, disclaimer.getStringExtra("webUrl"));
        assertEquals("免责声明", pageTitle(disclaimer));
    }

    @Test
    public void findsANewVersionAndOpensItsPage() {
        SettingActivity settings = start(SettingActivity.class);
        // The server reports version 1.2.0, and the dialog text includes it. The dialog's right
        // button opens the update page under the server's base URL.
        click(settings, R.id.checkUpdate);
        Dialog dialog = waitForDialog(R.id.btnRight);
        assertEquals("检查到新版本 版本号1.2.0", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        click(dialog, R.id.btnRight);

        Intent page = waitForStarted(settings, WebViewActivity.class);
        assertEquals(server.baseUrl() + "/page/update.html", page.getStringExtra("webUrl"));
    }

    @Test
    public void clearsTheCache() throws Exception {
        SettingActivity settings = start(SettingActivity.class);
        // A 2048-byte file in the cache directory. 2048 / 1024 gives the 2.00KB that the dialog
        // must show.
        File cached = new File(settings.getCacheDir(), "pic.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        click(settings, R.id.cacheClean);
        Dialog dialog = waitForDialog(R.id.btnRight);
        assertEquals("缓存大小为2.00KB，是否清理？", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        click(dialog, R.id.btnRight);

        expectToast("已经为您清空缓存");
        // Confirming the dialog must delete the file, not just report that the cache was cleared.
        assertFalse(cached.exists());
    }

    @Test
    public void sendsFeedbackAndChecksItsLength() {
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.feedback);
        // Only the type of the started screen is checked. The form is then started fresh, with no
        // extras.
        waitForStarted(settings, FeedbackActivity.class);

        FeedbackActivity feedback = start(FeedbackActivity.class);
        click(feedback, R.id.tv_commit);
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        // new char[301] is 301 NUL characters, each replaced by the same character, one over the
        // 300 in the toast. Both this check and the empty one answer at once, before any request.
        type(feedback, R.id.edit_feedback, new String(new char[301]).replace('\0', '好'));
        click(feedback, R.id.tv_commit);
        assertEquals("请输入小于300字", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.edit_feedback, "加油站太少");
        click(feedback, R.id.tv_commit);

        expectToast("感谢您的反馈");
        // The server keeps feedback under backContent; index 0 is the only entry this test sent.
        assertEquals("加油站太少", SettingsArea.feedback(user).get(0).get("backContent"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void switchesPushOffAndOnForThisPhone() {
        SettingActivity settings = start(SettingActivity.class);
        SwitchCompat push = settings.findViewById(R.id.pushSwitch);
        // The switch's checked state arrives after start, so the test waits for it. Each tap
        // stores the choice in the push preferences, keyed by the phone number.
        TestServer.waitUntil(push::isChecked);
        push.performClick();
        // With the default true, this wait passes only once false is really stored. The later wait
        // uses the default false for the same reason.
        TestServer.waitUntil(() -> !prefs("push").getBoolean(PHONE, true));
        assertFalse(push.isChecked());

        push.performClick();
        TestServer.waitUntil(() -> prefs("push").getBoolean(PHONE, false) && push.isChecked());
    }

    /** The account-security entry, after a logout and a new login (Repository must send the new token). */
    @Test
    public void accountSecurityOpensWithTheOilPasswordStatusAfterANewLogin() {
        // A password is set on the card while its on flag is left untouched. After the new login,
        // the status the app fetches must come out as PASSWD_OFF.
        card().passwd = "123456";
        SettingActivity first = start(SettingActivity.class);
        click(first, R.id.logout);
        click(waitForDialog(R.id.btnRight), R.id.btnRight);
        TestServer.waitUntil(first::isFinishing);
        // Logging in again issues a new token, which the later status request has to carry.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_account, PHONE);
        type(login, R.id.edit_password, "secret1");
        click(login, R.id.btn_login);
        TestServer.waitUntil(login::isFinishing);
        waitForStarted(login, MainActivity.class);

        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.accountSafe);
        Intent account = waitForStarted(settings, AccountActivity.class);
        // The status travels to AccountActivity as an int extra, read here with 9 as the default.
        assertEquals(SettingsArea.PASSWD_OFF, account.getIntExtra("AccountActivity.oilStatus", 9));
    }

    @Test
    public void theOilSwitchClosesWithThePasswordAndOpensAgain() {
        card().passwd = "123456";
        card().on = true;
        AccountActivity account = account(SettingsArea.PASSWD_ON);
        assertTrue(oilSwitch(account).isChecked());
        oilSwitch(account).performClick();
        // Turning the switch off asks for the password in a dialog. A wrong one (654321 against
        // 123456) leaves both the switch and the server flag on.
        Dialog dialog = waitForDialog(R.id.passwd);
        ((TextView) dialog.findViewById(R.id.passwd)).setText("654321");
        click(dialog, R.id.confirm);
        expectToast("支付密码错误");
        assertTrue(oilSwitch(account).isChecked());
        assertTrue(card().on);

        oilSwitch(account).performClick();
        dialog = waitForDialog(R.id.passwd);
        ((TextView) dialog.findViewById(R.id.passwd)).setText("123456");
        click(dialog, R.id.confirm);
        expectToast("油卡支付密码已关闭");
        assertFalse(oilSwitch(account).isChecked());
        assertFalse(card().on);

        // Turning the switch back on opens no dialog: the toast follows the tap directly.
        oilSwitch(account).performClick();
        expectToast("油卡支付密码已开启");
        assertTrue(oilSwitch(account).isChecked());
        assertTrue(card().on);
    }

    @Test
    public void theOilSwitchStillWorksOnceTheScreenIsMadeAgain() {
        card().passwd = "123456";
        AccountActivity account = account(SettingsArea.PASSWD_OFF);
        // Detaching and reattaching the fragment with commitNow rebuilds its view before the next
        // line runs. The switch tapped next therefore belongs to the new view and must still be
        // wired to the request.
        Fragment shown = account.getSupportFragmentManager().getFragments().get(0);
        account.getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        account.getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
        oilSwitch(account).performClick();
        expectToast("油卡支付密码已开启");
        assertTrue(card().on);
    }

    /** Taps the view and leaves the screen at once, within the tap's 300 ms debounce; what crashed after. */
    static Throwable crashAfterLeaving(Class<? extends Activity> screen, Intent intent, int tapped) throws Exception {
        // setup() brings the screen to resumed. The tap below calls performClick directly, not
        // Screens.click, so the looper does not run before the screen is destroyed.
        ActivityController<? extends Activity> leaving = Robolectric.buildActivity(screen, intent).setup();
        Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // Records the exception instead of letting it escape. The finally block puts the earlier
        // handler back, so later tests keep it.
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            leaving.get().findViewById(tapped).performClick();
            leaving.pause().stop().destroy();
            // 600 ms is twice the 300 ms debounce. idle then runs whatever was posted for after
            // it, against a destroyed screen.
            Thread.sleep(600);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        return crash[0];
    }

    @Test
    public void aTapRightBeforeLeavingDoesNothingLater() throws Exception {
        // Four screens, each with the extra it needs to build its view and the view to tap. null
        // means nothing was thrown.
        assertNull(crashAfterLeaving(AccountActivity.class, status("AccountActivity.oilStatus", SettingsArea.NO_CARD), R.id.oilSwitch));
        assertNull(crashAfterLeaving(SettingActivity.class, new Intent(), R.id.aboutUs));
        assertNull(crashAfterLeaving(OilPayPwdActivity.class, status("OilPayPwdActivity.status", SettingsArea.PASSWD_UNSET), R.id.confirm));
        assertNull(crashAfterLeaving(OilResetPwdActivity.class, status("OilResetPwdActivity.status", SettingsArea.PASSWD_OFF), R.id.confirm));
    }

    @Test
    public void withoutACardTheSwitchStaysOff() {
        // With no card bound, tapping the switch only shows a toast and the switch stays
        // unchecked.
        card().cardBound = false;
        AccountActivity account = account(SettingsArea.NO_CARD);
        oilSwitch(account).performClick();
        expectToast("您还未绑定油卡");
        assertFalse(oilSwitch(account).isChecked());
    }

    @Test
    public void anUnsetPasswordIsSetAndTheSwitchTurnsOn() {
        AccountActivity account = account(SettingsArea.PASSWD_UNSET);
        // With no password set, the tap opens OilPayPwdActivity instead of toggling. The switch
        // stays off until that screen reports success.
        oilSwitch(account).performClick();
        Intent set = waitForStarted(account, OilPayPwdActivity.class);
        assertFalse(oilSwitch(account).isChecked());

        OilPayPwdActivity pay = start(OilPayPwdActivity.class, set);
        type(pay, R.id.password, "123456");
        // A repeat that differs in its last digit is refused before anything is stored.
        type(pay, R.id.rePassword, "123450");
        click(pay, R.id.confirm);
        expectToast("两次密码不一致");
        type(pay, R.id.rePassword, "123456");
        click(pay, R.id.confirm);
        expectToast("密码设置成功");
        assertEquals("123456", card().passwd);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        // Hands RESULT_OK back to AccountActivity with the intent it started, and the switch then
        // turns on.
        shadowOf(account).receiveResult(set, Activity.RESULT_OK, null);
        assertTrue(oilSwitch(account).isChecked());
    }

    @Test
    public void aSetPasswordOrNoCardShowsAHintInsteadOfTheForm() {
        // Raw status values: 0 shows the error_oil_passwd_set text and -1 the error_oil_card_bind
        // text in the hint view, in place of the form.
        OilPayPwdActivity pay = start(OilPayPwdActivity.class, status("OilPayPwdActivity.status", 0));
        assertEquals(pay.getString(R.string.error_oil_passwd_set), text(pay, R.id.hint));
        OilResetPwdActivity reset = start(OilResetPwdActivity.class, status("OilResetPwdActivity.status", -1));
        assertEquals(reset.getString(R.string.error_oil_card_bind), text(reset, R.id.hint));
    }

    @Test
    public void resetsTheOilPasswordBySms() {
        card().passwd = "123456";
        AccountActivity account = account(SettingsArea.PASSWD_OFF);
        click(account, R.id.oilPasswdReset);
        OilResetPwdActivity reset = start(OilResetPwdActivity.class, waitForStarted(account, OilResetPwdActivity.class));
        // The hint keeps the first three and last four digits of 13812345678 and masks the four
        // between, giving 138****5678.
        assertEquals("验证码将发送到您的手机：138****5678", text(reset, R.id.hint));
        click(reset, R.id.sendMS);
        // The code is sent asynchronously, so the test polls until the server holds one for this
        // purpose.
        TestServer.waitUntil(() -> server.smsCode(PHONE, "OILCARD_UPDATE_PASSWORD") != null);
        type(reset, R.id.password, "654321");
        type(reset, R.id.rePassword, "654321");
        type(reset, R.id.message, "000000");
        click(reset, R.id.confirm);
        // A wrong code changes nothing: the card keeps 123456.
        expectToast("验证码错误");
        assertEquals("123456", card().passwd);

        type(reset, R.id.message, server.smsCode(PHONE, "OILCARD_UPDATE_PASSWORD"));
        click(reset, R.id.confirm);
        expectToast("更新密码成功");
        assertEquals("654321", card().passwd);
        assertTrue(reset.isFinishing());
    }

    @Test
    public void changesTheLoginPasswordAfterAnSmsCheck() {
        AccountActivity account = account(SettingsArea.PASSWD_UNSET);
        click(account, R.id.passwd);
        ConfirmPwdActivity confirm = start(ConfirmPwdActivity.class, waitForStarted(account, ConfirmPwdActivity.class));
        // This check uses its own SMS purpose, COMMON_VERIFY, read back from the server once sent.
        click(confirm, R.id.btn_getVerify);
        TestServer.waitUntil(() -> server.smsCode(PHONE, "COMMON_VERIFY") != null);
        type(confirm, R.id.ed_code, server.smsCode(PHONE, "COMMON_VERIFY"));
        click(confirm, R.id.btn_commit);

        ChangePwdActivity change = start(ChangePwdActivity.class, waitForStarted(confirm, ChangePwdActivity.class));
        type(change, R.id.edit_password, "newpass1");
        type(change, R.id.edit_password1, "newpass1");
        click(change, R.id.btn_commit);
        expectToast("密码修改成功");
        assertEquals("newpass1", user.password);
        // A successful change finishes both the password screen and the SMS check screen that
        // opened it.
        assertTrue(change.isFinishing() && confirm.isFinishing());
    }

    @Test
    public void changesTheBoundPhone() {
        AccountActivity account = account(SettingsArea.PASSWD_UNSET);
        click(account, R.id.phone);
        ChangeAccountActivity check = start(ChangeAccountActivity.class, waitForStarted(account, ChangeAccountActivity.class));
        // The login password is checked on the server first; only secret1 leads on to the bind
        // screen.
        type(check, R.id.ed_pwd, "wrong11");
        click(check, R.id.btn_commit);
        expectToast("密码错误");
        type(check, R.id.ed_pwd, "secret1");
        click(check, R.id.btn_commit);

        BindingPhoneActivity bind = start(BindingPhoneActivity.class, waitForStarted(check, BindingPhoneActivity.class));
        type(bind, R.id.edit_account, "13987654321");
        click(bind, R.id.btn_getVerify);
        TestServer.waitUntil(() -> server.smsCode("13987654321", "APPUSER_CHANGE_PHONE") != null);
        type(bind, R.id.edit_verify, server.smsCode("13987654321", "APPUSER_CHANGE_PHONE"));
        click(bind, R.id.btn_commit);
        expectToast("手机号修改成功");
        // Both the server record and the stored phoneNum must take the new number.
        assertEquals("13987654321", user.phone);
        assertEquals("13987654321", prefs("share_data").getString("phoneNum", null));
        assertTrue(bind.isFinishing() && check.isFinishing());
    }
}
