package com.midedor.chefu.app.bean;

/**
 * Answer of prepay/getPayStatus: payStatus "1" when the server has the payment, "0" while it has
 * not; payMoney and payTime of the payment.
 */
public class PayStatus {
    private String payStatus;
    private String payMoney;
    private String payTime;

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayTime() {
        return payTime;
    }
}
