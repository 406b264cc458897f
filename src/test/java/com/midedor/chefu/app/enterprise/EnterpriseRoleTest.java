/*
 * Checks how the home tab's enterprise oil entry sends each account to its screen through
 * TransferActivity, and how an invitation is accepted, refused or found gone. TransferActivity
 * asks the stub server for the account's role, stores it in the global Constant.IDENTITY, starts
 * the matching screen and finishes. The invitation tests start EnterpriseInvitationActivity
 * directly with the company name. They check the toast, the next screen, and the server's member
 * and invite lists afterwards.
 */
package com.midedor.chefu.app.enterprise;

import static com.midedor.chefu.app.Screens.*;
import static com.midedor.chefu.app.TestServer.expectToast;
import static com.midedor.chefu.app.TestServer.loggedIn;
import static com.midedor.chefu.app.TestServer.waitUntil;
import static com.midedor.chefu.app.enterprise.EnterpriseTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.constant.Constant;
import com.midedor.chefu.app.home.HomeFragment;
import com.midedor.chefu.app.home.enterprise_oil.TransferActivity;
import com.midedor.chefu.app.home.enterprise_oil.invite.EnterpriseInvitationActivity;
import com.midedor.chefu.app.home.enterprise_oil.manager.charges.EnterpriseOilActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverOilActivity;
import com.midedor.chefu.app.ui.activity.WebViewActivity;
import com.midedor.chefu.app.url.Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ChefuServer;

/** Entering enterprise oil from the home tab, by role; answering an invitation. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseRoleTest {
    private ChefuServer server;

    @Before
    public void setUp() {
        // Each test gets a fresh server. The role loop also replaces it for every account.
        server = TestServer.server();
    }

    @Test
    public void theHomeTabsEnterpriseOilEntryAsksForMyRole() {
        loggedIn(DRIVER, PWD);
        // fromTab gives the intent started by the home tab's enterprise oil entry, which must go
        // to TransferActivity, not straight to a role screen.
        Intent transfer = fromTab(R.id.rb_tab1, HomeFragment.class, R.id.enterprise_oil);
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        Intent driver = next(start(TransferActivity.class, transfer));
        assertEquals(EnterpriseDriverOilActivity.class.getName(), driver.getComponent().getClassName());
    }

    @Test
    public void eachRoleOpensItsScreen() throws Exception {
        // Each row holds an account, the identity TransferActivity must store for it, and the
        // screen it must open. 13800000000 belongs to no company, so it gets "0" and a web page.
        Object[][] roles = {
                {"13800000000", "0", WebViewActivity.class},
                {INVITED, "1", EnterpriseInvitationActivity.class},
                {DRIVER, "2", EnterpriseDriverOilActivity.class},
                {MANAGER, "3", EnterpriseOilActivity.class}};
        for (Object[] role : roles) {
            // A new server per account keeps one role's login and data out of the next.
            server = TestServer.server();
            loggedIn((String) role[0], PWD);
            TransferActivity transfer = start(TransferActivity.class);
            Intent intent = next(transfer);
            assertEquals(((Class<?>) role[2]).getName(), intent.getComponent().getClassName());
            // Constant.IDENTITY is global state that TransferActivity writes from the account's
            // role. Other screens' tests set it by hand.
            assertEquals(role[1], Constant.IDENTITY);
            // TransferActivity only forwards, so it must finish after starting the role screen.
            assertTrue(transfer.isFinishing());
            if ("0".equals(role[1])) {
                // An outsider sees the publicity page with the title 单位用油.
                assertEquals(Urls.enterprisePublicize, intent.getStringExtra("webUrl"));
                assertEquals("单位用油", pageTitle(intent));
            }
            // An invited account's screen receives the inviting company's name.
            if ("1".equals(role[1])) assertEquals(COMPANY, intent.getStringExtra("comName"));
        }
    }

    @Test
    public void acceptingTheInvitationMakesMeADriver() {
        loggedIn(INVITED, PWD);
        EnterpriseInvitationActivity a = start(EnterpriseInvitationActivity.class,
                new Intent().putExtra("comName", COMPANY));
        assertEquals(COMPANY, text(a, R.id.tv_company_invite));

        // Accepting must show the join toast, open the driver home, add INVITED as a member and
        // remove the invitation.
        click(a, R.id.btn_accept);

        expectToast("您已成功加入" + COMPANY);
        assertEquals(EnterpriseDriverOilActivity.class.getName(), next(a).getComponent().getClassName());
        assertNotNull(company(server).member(INVITED));
        assertNull(company(server).invite(INVITED));
    }

    @Test
    public void refusingTheInvitationAfterConfirming() {
        loggedIn(INVITED, PWD);
        // Set to "1" first, so that the later "0" proves that refusing reset the identity.
        Constant.IDENTITY = "1";
        final EnterpriseInvitationActivity a = start(EnterpriseInvitationActivity.class,
                new Intent().putExtra("comName", COMPANY));

        click(a, R.id.btn_refuse);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();

        waitUntil(a::isFinishing);
        assertEquals("0", Constant.IDENTITY);
        assertNull(company(server).invite(INVITED));
        assertNull(company(server).member(INVITED));
    }

    @Test
    public void anInvitationNoLongerThereShowsWhyAndAllowsAnotherTry() {
        loggedIn(INVITED, PWD);
        // With the invitation removed on the server, accepting meets a server-side rejection.
        company(server).invites.clear();
        final EnterpriseInvitationActivity a = start(EnterpriseInvitationActivity.class,
                new Intent().putExtra("comName", COMPANY));

        click(a, R.id.btn_accept);

        expectToast("没有待处理的单位邀请");
        // The accept button must stay clickable so the user can try again, and no screen is
        // started.
        assertTrue(a.findViewById(R.id.btn_accept).isClickable());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
