/*
 * Answer of org/mgt/drivers: the company's drivers, each with name, plate, phone and monthly limit
 * (-1 = no limit), listed by EnterpriseDriversActivity.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.drivers;

import com.midedor.chefu.app.basemvp.BaseModule;

import java.util.List;

/**
 * Adds to BaseModule's shared part a data object that holds the driver list; data is null until
 * set.
 */
public class DriversModule extends BaseModule {

    /**
     * data : {"list":[{"driverName":"","plateNo":"","driverTel":"","monthLimit":0}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, and returned as is, so a caller checks for null before taking its size.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One driver row: three strings and the monthly limit, all with plain getters and setters
         * that store values unchecked.
         */
        public static class ListBean {
            private String driverName;
            private String plateNo;
            private String driverTel;
            /**
             * Reads 0 when unset; -1 means no limit, so test for -1 before showing it as money,
             * e.g. show unlimited, not the number -1.
             */
            private int monthLimit;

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
                return monthLimit;
            }

            public void setMonthLimit(int monthLimit) {
                this.monthLimit = monthLimit;
            }
        }
    }
}
