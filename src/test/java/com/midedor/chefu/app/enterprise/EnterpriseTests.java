package com.midedor.chefu.app.enterprise;

import stub.server.ChefuServer;
import stub.server.EnterpriseArea;

/** What the enterprise-oil tests share beyond the steps of app.Screens: the company and its people. */
final class EnterpriseTests {
    static final String PWD = "123456";
    static final String COMPANY = "长春顺通物流有限公司";
    static final String INVITED = "13900000001";
    /** 王师傅: card bound, no password, 14 orders (the newest an alert). */
    static final String DRIVER = "13900000002";
    static final String MANAGER = "13900000003";
    /** 赵师傅: card bound, password 123456 switched on. */
    static final String DRIVER_WITH_PWD = "13900000004";
    /** 孙师傅: no card bound. */
    static final String DRIVER_NO_CARD = "13900000005";

    private EnterpriseTests() {
    }

    static EnterpriseArea.Company company(ChefuServer server) {
        return EnterpriseArea.of(server).companies().get(0);
    }
}
