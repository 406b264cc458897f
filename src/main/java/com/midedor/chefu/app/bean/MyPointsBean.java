/*
 * Holds a points summary and a list of point movement records as plain data, with getters and
 * setters and no logic of its own. The outer object owns one IntegralInfoBean for totals and one
 * list of CreditInOutListBean entries, and both stay null until their setters run.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

public class MyPointsBean {

    private IntegralInfoBean integralInfo;
    /**
     * The setter keeps the given list itself rather than a copy, so later changes to that list
     * show through the getter.
     */
    private List<CreditInOutListBean> creditInOutList;

    public IntegralInfoBean getIntegralInfo() {
        return integralInfo;
    }

    public void setIntegralInfo(IntegralInfoBean integralInfo) {
        this.integralInfo = integralInfo;
    }

    public List<CreditInOutListBean> getCreditInOutList() {
        return creditInOutList;
    }

    public void setCreditInOutList(List<CreditInOutListBean> creditInOutList) {
        this.creditInOutList = creditInOutList;
    }

    /**
     * Three int totals, each 0 until set. None is computed from the others here, so nothing checks
     * the balance against gain minus expend.
     */
    public static class IntegralInfoBean {

        private int integralBalance;
        private int integralTotalGain;
        private int integralTotalExpend;

        public int getIntegralBalance() {
            return integralBalance;
        }

        public void setIntegralBalance(int integralBalance) {
            this.integralBalance = integralBalance;
        }

        public int getIntegralTotalGain() {
            return integralTotalGain;
        }

        public void setIntegralTotalGain(int integralTotalGain) {
            this.integralTotalGain = integralTotalGain;
        }

        public int getIntegralTotalExpend() {
            return integralTotalExpend;
        }

        public void setIntegralTotalExpend(int integralTotalExpend) {
            this.integralTotalExpend = integralTotalExpend;
        }
    }

    /**
     * One movement entry. credit is an int defaulting to 0, while inoutAt, inoutStatus and
     * creditSource are raw strings with no parsing or format check.
     */
    public static class CreditInOutListBean {

        private int credit;
        private String inoutAt;
        private String inoutStatus;
        private String creditSource;

        public String getCreditSource() {
            return creditSource;
        }

        public void setCreditSource(String creditSource) {
            this.creditSource = creditSource;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public String getInoutAt() {
            return inoutAt;
        }

        public void setInoutAt(String inoutAt) {
            this.inoutAt = inoutAt;
        }

        public String getInoutStatus() {
            return inoutStatus;
        }

        public void setInoutStatus(String inoutStatus) {
            this.inoutStatus = inoutStatus;
        }
    }
}
