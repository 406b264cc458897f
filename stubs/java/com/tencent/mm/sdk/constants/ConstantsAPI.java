/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served), written from the app's calls:
 * the command types a response carries.
 */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
