package com.midedor.chefu.app.bean;

/**
 * Answer of order/detail. Money is yuan as text: payMoney the order's price, voucherRollMoney the
 * voucher taken off, practicalMoney what is paid. agent, agentNo and agentPhone are the agent who
 * handles a vehicle-admin order (classifyCode "01").
 */
public class OrderDetailBean {
    private String classifyCode;
    private String classifyName;
    private String orderType;
    private String orderTypeDes;
    private String agent;
    private String agentNo;
    private String agentPhone;
    private String payMoney;
    private String voucherRollMoney;
    private String practicalMoney;
    private String orderNo;
    private String orderDate;
    private String payWay;
    private String offerOrderId;

    public String getClassifyCode() {
        return classifyCode;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeDes() {
        return orderTypeDes;
    }

    public String getAgent() {
        return agent;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getVoucherRollMoney() {
        return voucherRollMoney;
    }

    public String getPracticalMoney() {
        return practicalMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getOfferOrderId() {
        return offerOrderId;
    }
}
