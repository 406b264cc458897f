/*
 * Drives the enterprise card password screens under Robolectric against the stub server, checking
 * each screen and the member records the server keeps. Each test logs in one account from
 * EnterpriseTests and either walks in from the driver home screen or starts a screen directly with
 * the extras it needs. The cases are switching the password off, refusing the security screen when
 * no card is bound, setting a password, and resetting it with an SMS code. Every change made
 * through the screens is confirmed by reading the company's stored member back from the server.
 */
package com.midedor.chefu.app.enterprise;

import static com.midedor.chefu.app.Screens.*;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.TestServer.loggedIn;
import static com.midedor.chefu.app.TestServer.waitUntil;
import static com.midedor.chefu.app.enterprise.EnterpriseTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.constant.Constant;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverOilActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.AccountSecurityActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.ResetCardPwdActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.SetCardPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ChefuServer;
import stub.server.SmsCodes;

/** The company card's password: its switch, setting it, resetting it by SMS. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCardPasswordTest {
    /**
     * Replaced by a fresh stub server in every setUp. The tests query it to see what the screens
     * stored.
     */
    private ChefuServer server;

    @Before
    public void setUp() {
        server = TestServer.server();
        // "2" is the identity TransferActivity stores for a driver account in EnterpriseRoleTest.
        // It is set by hand because these screens are started directly and never pass through
        // TransferActivity.
        Constant.IDENTITY = "2";
    }

    @Test
    public void switchingThePasswordOffNeedsTheRightPassword() {
        loggedIn(DRIVER_WITH_PWD, PWD);
        EnterpriseDriverOilActivity home = start(EnterpriseDriverOilActivity.class);
        click(home, R.id.tv_toolsbar_right_String);
        Intent intent = next(home);
        assertEquals(AccountSecurityActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -100 makes a missing extra fail the check, not pass it by accident.
        assertEquals(0, intent.getIntExtra("cardStatus", -100));

        AccountSecurityActivity a = start(AccountSecurityActivity.class, intent);
        final SwitchCompat power = (SwitchCompat) a.findViewById(R.id.swi_pay_pwd_power);
        // The switch starts on because DRIVER_WITH_PWD has a password that is switched on.
        assertTrue(power.isChecked());

        // A wrong password must leave both the switch and the server's passwdOn flag on.
        closeWith(a, "111111");
        expectToast("密码不正确");
        assertTrue(power.isChecked());
        assertTrue(company(server).member(DRIVER_WITH_PWD).passwdOn);

        // "123456" is the stored password of DRIVER_WITH_PWD, which is also PWD, so this attempt
        // turns both the switch and the flag off.
        closeWith(a, "123456");
        expectToast(a.getString(R.string.enterprise_close_pwd));
        assertFalse(power.isChecked());
        assertFalse(company(server).member(DRIVER_WITH_PWD).passwdOn);
    }

    /**
     * Tapping the switch opens a password dialog. The helper fills it in and presses its
     * right-hand button, and it relies on the latest dialog being the one the tap just opened.
     */
    private static void closeWith(AccountSecurityActivity a, String password) {
        click(a, R.id.swi_pay_pwd_power);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_Content)).setText(password);
        dialog.findViewById(R.id.btnRight).performClick();
    }

    @Test
    public void noCardBoundNoSecurityScreen() {
        loggedIn(DRIVER_NO_CARD, PWD);
        EnterpriseDriverOilActivity home = start(EnterpriseDriverOilActivity.class);
        click(home, R.id.tv_toolsbar_right_String);
        expectToast("您还未绑定油卡");
        // With no card bound, only the toast appears and no screen is started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void settingThePassword() {
        loggedIn(DRIVER, PWD);
        // Started directly with cardStatus 2 for DRIVER, who has no password yet.
        AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent().putExtra("cardStatus", 2));
        click(security, R.id.tv_set_oil_pwd);
        Intent intent = next(security);
        assertEquals(SetCardPwdActivity.class.getName(), intent.getComponent().getClassName());

        final SetCardPwdActivity a = start(SetCardPwdActivity.class, intent);
        type(a, R.id.et_password, "246810");
        // The confirmation differs in its last digit (246811 against 246810). The mismatch toast
        // must appear and nothing is saved.
        type(a, R.id.edt_pwd_confirm, "246811");
        click(a, R.id.btn_commit);
        expectToast(a.getString(R.string.setOilPwdConfirm));

        type(a, R.id.edt_pwd_confirm, "246810");
        click(a, R.id.btn_commit);
        // The second submit goes through the server, so the test waits for the screen to finish.
        // It then expects result code 333 with isSuccess set and the new password stored.
        waitUntil(a::isFinishing);
        assertEquals(333, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isSuccess", false));
        assertEquals("246810", company(server).member(DRIVER).passwd);
    }

    @Test
    public void resettingThePasswordWithTheSmsCode() {
        loggedIn(DRIVER_WITH_PWD, PWD);
        final ResetCardPwdActivity a = start(ResetCardPwdActivity.class,
                new Intent().putExtra("isBindCard", true).putExtra("isHadPwd", true));
        // The hint masks the account number 13900000004: its first three and last four digits
        // stay, giving 139****0004.
        assertEquals("我们会发送校验码到您的手机：139****0004", text(a, R.id.tv_point));

        click(a, R.id.tv_getVerify);
        // Requesting a code is asynchronous, so the test polls until the server has recorded one
        // under the OILCARD_UPDATE_PASSWORD purpose.
        waitUntil(() -> server.smsCode(DRIVER_WITH_PWD, SmsCodes.OILCARD_UPDATE_PASSWORD) != null);
        String code = server.smsCode(DRIVER_WITH_PWD, SmsCodes.OILCARD_UPDATE_PASSWORD);
        // Picks a code that cannot match the real one: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        type(a, R.id.et_verify, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.et_password_new, "654321");
        type(a, R.id.et_pwd_confirm, "654321");
        click(a, R.id.btn_commit);
        expectToast("验证码不正确");
        // After a wrong code the stored password must still be the old 123456.
        assertEquals("123456", company(server).member(DRIVER_WITH_PWD).passwd);

        // Only the code field is retyped; both new-password fields still hold 654321 from before.
        type(a, R.id.et_verify, code);
        click(a, R.id.btn_commit);
        expectToast("重置成功");
        assertTrue(a.isFinishing());
        assertEquals("654321", company(server).member(DRIVER_WITH_PWD).passwd);
    }
}
