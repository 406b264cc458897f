/*
 * Plain holder with private fields and getters only, so app code can read it but never change it;
 * the order's fields sit at the top level and list carries its steps, each a ListBean of name,
 * description and time. Every value, money and times included, is a string, so a caller that
 * compares or sums them has to parse them itself.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * Answer of order/queryFlow: the order (the fields PayActivity needs to pay it again) and its
 * steps so far, oldest first. orderStatus "01" waits for payment.
 */
public class OrderStatusBean {
    private String orderId;
    private String orderNo;
    /**
     * A code kept as text: test it with "01".equals(getOrderStatus()) rather than ==, which
     * compares references.
     */
    private String orderStatus;
    private String orderType;
    private String orderClassify;
    private String classify;
    private String classifyName;
    private String orderDescribe;
    private String orderTime;
    private String payMoney;
    private String integral;
    /**
     * Null until filled; getList hands back this same list, so check for null before iterating.
     */
    private List<ListBean> list;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderClassify() {
        return orderClassify;
    }

    public String getClassify() {
        return classify;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getOrderDescribe() {
        return orderDescribe;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getIntegral() {
        return integral;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One step of the order's progress. */
    public static class ListBean {
        private String flowName;
        private String flowDes;
        private String flowTime;

        public String getFlowName() {
            return flowName;
        }

        public String getFlowDes() {
            return flowDes;
        }

        public String getFlowTime() {
            return flowTime;
        }
    }
}
