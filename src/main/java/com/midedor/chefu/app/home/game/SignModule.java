package com.midedor.chefu.app.home.game;

import com.midedor.chefu.app.basemvp.BaseModule;

/**
 * Answer of appuser/signin and appuser/isSignedIn. signin: -1 failed, 0 already signed in today,
 * otherwise the points earned; isSignedIn: 1 signed in today, 0 not.
 */
public class SignModule extends BaseModule {

    private int data;

    public int getData() {
        return data;
    }
}
