/*
 * The data of the org/entrance/invite answer, read by TransferActivity: the user's enterprise-oil
 * role ("0" none, "1" invited, "2" driver, "3" manager) and the name of the company involved.
 */
package com.midedor.chefu.app.home.enterprise_oil.invite;

public class InviteModule {

    /**
     * identity : 1
     * comName :
     */

    private String identity;
    private String comName;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }
}
