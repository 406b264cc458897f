/*
 * Read-only voucher tile: id and face value stay text, while credit is an int, so it can be
 * compared with a points total without parsing.
 */
package com.midedor.chefu.app.bean;

/**
 * 积分商城首页的代金券 (product/home voucherHomeResponses[])
 */
public class VoucherGridBean {

    private String id;
    private String voucherName; //代金券名称
    private String money; //面值(元)
    private int credit; //兑换所需积分

    public String getId() {
        return id;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public String getMoney() {
        return money;
    }

    public int getCredit() {
        return credit;
    }
}
