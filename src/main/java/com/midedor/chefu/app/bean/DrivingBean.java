/*
 * Holds the licence list that Gson parses. isDefault is the only field with a setter, so code can
 * change which licence is marked default in memory.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * Data of drivingLicense/query: the user's driving licences.
 */
public class DrivingBean {
    private List<DrivingListBean> list;

    public List<DrivingListBean> getList() {
        return list;
    }

    /**
     * One licence; isDefault is "1" for the default licence, "0" otherwise.
     */
    public static class DrivingListBean {
        private String drivingLicenseId;
        private String name;
        private String licenseNo;
        private String licenseDate;
        private String isDefault;

        public String getDrivingLicenseId() {
            return drivingLicenseId;
        }

        public String getName() {
            return name;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getLicenseDate() {
            return licenseDate;
        }

        public String getIsDefault() {
            return isDefault;
        }

        /**
         * Changes only this object; setting "1" here does not clear the flag on other entries.
         */
        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
