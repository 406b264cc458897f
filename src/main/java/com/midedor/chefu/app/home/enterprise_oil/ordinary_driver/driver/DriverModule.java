/*
 * Response model for one driver's fueling screen. It extends BaseModule and adds a data payload
 * that holds the driver's profile and that driver's fuel orders. All classes here are plain beans
 * with no logic. Each getter returns the stored value, which is null or 0 when unset.
 * DriverOilHolder reads OrdersBean values to fill its rows.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver;

import com.midedor.chefu.app.basemvp.BaseModule;

import java.util.List;

/**
 * Desc:司机加油列表的Model
 */

public class DriverModule extends BaseModule{
    /**
     * This is null when the response carries no payload, so callers must check it before reading
     * the driver or the orders.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload that pairs one driver's profile with that driver's list of orders.
     */
    public static class DataBean {

        private DriverBean driver;
        /**
         * DriverOilHolder.setData reads one element of this list by position, so the list must be
         * non-null and long enough for every position it is asked about.
         */
        private List<OrdersBean> orders;

        public DriverBean getDriver() {
            return driver;
        }

        public void setDriver(DriverBean driver) {
            this.driver = driver;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * Profile of the driver: name, plate number, phone and monthly limit.
         */
        public static class DriverBean {

            private String driverName;
            private String plateNo;
            private String driverTel;
            /**
             * Because this is an int, a value missing from the response reads as 0.
             * EnterpriseDriversHolder treats -1 as unlimited for its own field of the same name.
             */
            private int monthLimit;

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getDriverTel() {
                return driverTel;
            }

            public void setDriverTel(String driverTel) {
                this.driverTel = driverTel;
            }

            public int getMonthLimit() {
                return monthLimit;
            }

            public void setMonthLimit(int monthLimit) {
                this.monthLimit = monthLimit;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }
        }

        /**
         * One fuel order, as DriverOilHolder displays it.
         */
        public static class OrdersBean {

            private String driverName;
            /**
             * DriverOilHolder splits this value at index 11. A 19-character value gives an
             * 11-character date part and an 8-character time part. The value must therefore be at
             * least 11 characters long.
             */
            private String fillAt;
            /**
             * DriverOilHolder.setStatus reads this value. 1 shows 警报 in red, 2 shows 已解除 in green,
             * and any other value shows an empty label in white.
             */
            private int fillStatus;
            /**
             * Shown unchanged in the tvOilRank view.
             */
            private String oilsName;
            private String orderID;
            /**
             * A whole number shown after "¥ " with no decimal formatting, so 300 displays as ¥
             * 300.
             */
            private int payMoney;

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getFillAt() {
                return fillAt;
            }

            public void setFillAt(String fillAt) {
                this.fillAt = fillAt;
            }

            public int getFillStatus() {
                return fillStatus;
            }

            public void setFillStatus(int fillStatus) {
                this.fillStatus = fillStatus;
            }

            public String getOilsName() {
                return oilsName;
            }

            public void setOilsName(String oilsName) {
                this.oilsName = oilsName;
            }

            public String getOrderID() {
                return orderID;
            }

            public void setOrderID(String orderID) {
                this.orderID = orderID;
            }

            public int getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(int payMoney) {
                this.payMoney = payMoney;
            }
        }
    }
}
