package com.midedor.chefu.app.wxapi;

/**
 * Named by PayActivity (a field it never sets or reads), so it has no members.
 */
public class WechatEntity {
}
