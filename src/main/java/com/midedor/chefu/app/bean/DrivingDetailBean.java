/*
 * Holds a driving licence record: holder name, numbers, type, status, deducted points and four
 * dates, each with a getter and setter. The dates stay strings and are not parsed here, and
 * deductPoints is the only numeric field.
 */
package com.midedor.chefu.app.bean;

public class DrivingDetailBean {
    private String name;
    private String licenseNo;
    private String omitNo;
    private String drivingType;
    private String drivingStatus;
    /**
     * As a primitive int it starts at 0, so an unset value cannot be told apart from zero points
     * deducted, and it can never hold null.
     */
    private int deductPoints;
    /**
     * All four dates are plain strings, so ordering them needs parsing. Comparing them as text
     * only works if every value uses one fixed, zero-padded pattern such as yyyy-MM-dd.
     */
    private String firstDate;
    private String clearPointsDate;
    private String licenseDate;
    private String examinedDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getOmitNo() {
        return omitNo;
    }

    public void setOmitNo(String omitNo) {
        this.omitNo = omitNo;
    }

    public String getDrivingType() {
        return drivingType;
    }

    public void setDrivingType(String drivingType) {
        this.drivingType = drivingType;
    }

    public String getDrivingStatus() {
        return drivingStatus;
    }

    public void setDrivingStatus(String drivingStatus) {
        this.drivingStatus = drivingStatus;
    }

    public int getDeductPoints() {
        return deductPoints;
    }

    public void setDeductPoints(int deductPoints) {
        this.deductPoints = deductPoints;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public String getClearPointsDate() {
        return clearPointsDate;
    }

    public void setClearPointsDate(String clearPointsDate) {
        this.clearPointsDate = clearPointsDate;
    }

    public String getExaminedDate() {
        return examinedDate;
    }

    public void setExaminedDate(String examinedDate) {
        this.examinedDate = examinedDate;
    }

    public String getLicenseDate() {
        return licenseDate;
    }

    public void setLicenseDate(String licenseDate) {
        this.licenseDate = licenseDate;
    }
}
