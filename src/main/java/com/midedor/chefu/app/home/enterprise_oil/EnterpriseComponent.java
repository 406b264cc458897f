/*
 * Declares the Dagger subcomponent that fills the @Inject fields of the enterprise fuel screens:
 * invitation, enterprise fuel, bill detail, driver list, driver fuel, my info, account security
 * and the set and reset card password screens. Each screen calls the inject overload for its own
 * type, passing itself, and its injected fields such as a presenter are set afterwards.
 */
package com.midedor.chefu.app.home.enterprise_oil;

import com.midedor.chefu.app.basemvp.Scop.ActivityContext;
import com.midedor.chefu.app.home.enterprise_oil.invite.EnterpriseInvitationActivity;
import com.midedor.chefu.app.home.enterprise_oil.manager.charges.EnterpriseOilActivity;
import com.midedor.chefu.app.home.enterprise_oil.manager.detail.ChargeDetailActivity;
import com.midedor.chefu.app.home.enterprise_oil.manager.drivers.EnterpriseDriversActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverOilActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info.MyMsgActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.AccountSecurityActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.ResetCardPwdActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.SetCardPwdActivity;

import dagger.Subcomponent;

/**
 * ActivityContext scope means bindings with that scope are shared within one subcomponent
 * instance. EnterpriseInvitationActivity gets it through
 * getActivityComponent().enterpriseComponent() and calls inject in onCreate.
 */
@ActivityContext
@Subcomponent
public interface EnterpriseComponent {

    //企业邀请页面
    void inject(EnterpriseInvitationActivity activity);

    //企业用油页面
    void inject(EnterpriseOilActivity activity);

    //账单详情页面
    void inject(ChargeDetailActivity activity);

    //企业司机列表页面
    void inject(EnterpriseDriversActivity activity);

    //企业司机用油页面
    void inject(EnterpriseDriverOilActivity activity);

    //司机我的信息页面
    void inject(MyMsgActivity activity);

    //司机账户安全页面
    void inject(AccountSecurityActivity activity);

    //司机修改卡密码页面
    void inject(ResetCardPwdActivity activity);

    //司机设置卡密码页面
    void inject(SetCardPwdActivity activity);
}
