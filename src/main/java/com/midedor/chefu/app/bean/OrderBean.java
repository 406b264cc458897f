/*
 * Wraps one list of order rows, and each row is a ListBean of string fields read and written
 * through plain accessors. Each row holds both orderStatus and orderStatusCode, and both orderType
 * and orderTypeDes. Each is set on its own, and nothing here keeps the pairs consistent.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

public class OrderBean {

    /**
     * The list is null until setList runs, and the setter stores the given list itself. A null
     * list and an empty list are different states for callers that iterate it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String offerOrderId;
        private String orderId;
        private String orderNo;
        private String classifyName;
        private String orderType;
        private String orderTypeDes;
        private String orderStatus;
        /**
         * payMoney is a String, so amounts are not parsed or validated here.
         */
        private String payMoney;

        public String getOfferOrderId() {
            return offerOrderId;
        }

        public void setOfferOrderId(String offerOrderId) {
            this.offerOrderId = offerOrderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderTypeDes() {
            return orderTypeDes;
        }

        public void setOrderTypeDes(String orderTypeDes) {
            this.orderTypeDes = orderTypeDes;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        /**
         * These two accessors use fields declared at the end of the class. Java allows members in
         * any order, so moving the declarations changes nothing.
         */
        public String getOrderClassifyCode() {
            return orderClassifyCode;
        }

        public void setOrderClassifyCode(String orderClassifyCode) {
            this.orderClassifyCode = orderClassifyCode;
        }

        public String getOrderStatusCode() {
            return orderStatusCode;
        }

        public void setOrderStatusCode(String orderStatusCode) {
            this.orderStatusCode = orderStatusCode;
        }

        /**
         * These fields are set only through their setters, and like the other fields they start as
         * null.
         */
        private String orderClassifyCode;//险种类型编码
        private String orderStatusCode;//订单状态编码

    }
}
