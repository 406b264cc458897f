/*
 * Answer of org/{mgt|driver}/order: one fuel order with the station, amount, status and time, and
 * the driver's name, plate, phone and monthly limit (-1 = no limit). ChargeDetailActivity shows it.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.detail;

import com.midedor.chefu.app.basemvp.BaseModule;

/**
 * Adds to BaseModule's shared answer part the data object holding one order; data stays null until
 * set, so check it before reading.
 */
public class DetailModule extends BaseModule {

    /**
     * data : {"oilsName":"","stationName":"","payMoney":0,"fillStatus":0,"fillAt":"","orderNo":"","driverName":"","plateNo":"","driverTel":"","monthLimit":0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Setters here only store the value, with no check, so null or negative values are kept as
     * given.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Strings start null and ints 0 until set, so an unset fillStatus reads as 0, none, and an
     * unset monthLimit as 0 rather than -1.
     */
    public static class DataBean {
        private String oilsName;
        private String stationName;
        /**
         * An int in whole units; turn it into text with String.valueOf before TextView.setText,
         * since setText(int) looks the number up as a resource id.
         */
        private int payMoney;
        /**
         * 0 none, 1 alert, 2 alert released.
         */
        private int fillStatus;
        private String fillAt;
        private String orderNo;
        private String driverName;
        private String plateNo;
        private String driverTel;
        private int monthLimit;

        public String getOilsName() {
            return oilsName;
        }

        public void setOilsName(String oilsName) {
            this.oilsName = oilsName;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        /**
         * Returns the raw code; any mapping to text is up to the caller.
         */
        public int getFillStatus() {
            return fillStatus;
        }

        public void setFillStatus(int fillStatus) {
            this.fillStatus = fillStatus;
        }

        public String getFillAt() {
            return fillAt;
        }

        public void setFillAt(String fillAt) {
            this.fillAt = fillAt;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getDriverTel() {
            return driverTel;
        }

        public void setDriverTel(String driverTel) {
            this.driverTel = driverTel;
        }

        public int getMonthLimit() {
            // -1 stands for no limit, so test for it before showing the number as an amount; for
            // example -1 must show as unlimited, not as -1.
            return monthLimit;
        }

        public void setMonthLimit(int monthLimit) {
            this.monthLimit = monthLimit;
        }
    }
}
