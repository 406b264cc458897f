/*
 * Holds the details of one voucher exchange as plain data, with getters and setters and no checks.
 */
package com.midedor.chefu.app.bean;

/**
 * 兑换券兑换详情bean
 */
public class VoucherExchangeDetailBean {
    private String voucherName; //兑换券名称
    /**
     * credit and integralBalance are both ints defaulting to 0, and this class never compares
     * them. Whether the balance covers the cost is left to callers; for example, credit 500 with a
     * balance of 300 is stored as is.
     */
    private int credit; //兑换所需积分
    private String validDate; //兑换券有效期
    private int integralBalance; //当前积分数量
    private String useRules; //兑换券使用规则说明

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public int getIntegralBalance() {
        return integralBalance;
    }

    public void setIntegralBalance(int integralBalance) {
        this.integralBalance = integralBalance;
    }

    public String getUseRules() {
        return useRules;
    }

    public void setUseRules(String useRules) {
        this.useRules = useRules;
    }
}
