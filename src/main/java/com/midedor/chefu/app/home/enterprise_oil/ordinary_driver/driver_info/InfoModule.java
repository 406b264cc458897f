/*
 * Answer of org/driver/info: the driver's own enterprise profile shown by MyMsgActivity (name,
 * company, phone, monthly limit with -1 = no limit, plate, and cardState "0" = card bound).
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info;

import com.midedor.chefu.app.basemvp.BaseModule;

/**
 * Plain holder for one parsed answer: the payload sits in data, and the remaining fields come from
 * BaseModule.
 */
public class InfoModule extends BaseModule {

    /**
     * data : {"driverName":"","comName":"","driverTel":"","monthLimit":0,"plateNo":"","cardState":"0"}
     */

    private DataBean data;

    /**
     * data stays null until setData or the parser fills it, so callers check for null before
     * reading fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested and static, so a DataBean stands on its own without an InfoModule instance.
     */
    public static class DataBean {
        private String driverName;
        private String comName;
        private String driverTel;
        /**
         * As a primitive int it starts at 0 until set; the -1 meaning no limit is seen only when
         * the answer carries it.
         */
        private int monthLimit;
        private String plateNo;
        /**
         * cardState is a String, so a test against "0" has to use equals rather than ==.
         */
        private String cardState;

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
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

        public String getCardState() {
            return cardState;
        }

        public void setCardState(String cardState) {
            this.cardState = cardState;
        }
    }
}
