/*
 * Answer of org/oilCard/passwdStatus: the company card's password state as one number,
 * -1 no card bound, 0 password set and required, 1 password set but switched off, 2 no password.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import com.midedor.chefu.app.basemvp.BaseModule;

public class PasswordStatusModule extends BaseModule {

    /**
     * data : 0
     */

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
