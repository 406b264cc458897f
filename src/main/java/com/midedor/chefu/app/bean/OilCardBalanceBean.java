/*
 * Holds a balance summary and a list of related order records as plain data with getters and
 * setters. Every money amount, in the summary and in each record, is a String, so no arithmetic,
 * rounding or format check happens here. The list and all fields stay null until set.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

public class OilCardBalanceBean {

    private String oilCardBalance;
    private String oilCardBackMoney;
    private String totalRechargeMoney;
    private String totalExpendMoney;
    /**
     * The setter keeps the caller's list rather than a copy, so whoever set it and whoever reads
     * it share the same list.
     */
    private List<OrderOilCardResponsesBean> orderOilCardResponses;

    public String getOilCardBalance() {
        return oilCardBalance;
    }

    public void setOilCardBalance(String oilCardBalance) {
        this.oilCardBalance = oilCardBalance;
    }

    public String getOilCardBackMoney() {
        return oilCardBackMoney;
    }

    public void setOilCardBackMoney(String oilCardBackMoney) {
        this.oilCardBackMoney = oilCardBackMoney;
    }

    public String getTotalRechargeMoney() {
        return totalRechargeMoney;
    }

    public void setTotalRechargeMoney(String totalRechargeMoney) {
        this.totalRechargeMoney = totalRechargeMoney;
    }

    public String getTotalExpendMoney() {
        return totalExpendMoney;
    }

    public void setTotalExpendMoney(String totalExpendMoney) {
        this.totalExpendMoney = totalExpendMoney;
    }

    public List<OrderOilCardResponsesBean> getOrderOilCardResponses() {
        return orderOilCardResponses;
    }

    public void setOrderOilCardResponses(List<OrderOilCardResponsesBean> orderOilCardResponses) {
        this.orderOilCardResponses = orderOilCardResponses;
    }

    /**
     * One record links a subOrderId and an orderId with consumeWay, inoutStatus, backMoney and
     * createTime values, all kept as uninterpreted strings.
     */
    public static class OrderOilCardResponsesBean {

        private String subOrderId;
        private String orderId;
        private String consumeWay;
        private String inoutStatus;
        private String backMoney;
        /**
         * createTime is a string, so ordering records by time needs parsing by the caller, because
         * sorting these strings directly compares text, not dates.
         */
        private String createTime;

        public String getSubOrderId() {
            return subOrderId;
        }

        public void setSubOrderId(String subOrderId) {
            this.subOrderId = subOrderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getConsumeWay() {
            return consumeWay;
        }

        public void setConsumeWay(String consumeWay) {
            this.consumeWay = consumeWay;
        }

        public String getInoutStatus() {
            return inoutStatus;
        }

        public void setInoutStatus(String inoutStatus) {
            this.inoutStatus = inoutStatus;
        }

        public String getBackMoney() {
            return backMoney;
        }

        public void setBackMoney(String backMoney) {
            this.backMoney = backMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
