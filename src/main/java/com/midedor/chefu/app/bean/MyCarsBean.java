/*
 * One element of the car list. setIsDefault changes the flag on this object only, so moving the
 * default means updating both the old and the new entry.
 */
package com.midedor.chefu.app.bean;

/**
 * One car of car/query's data.list; isDefault is "1" for the default car, "0" otherwise.
 */
public class MyCarsBean {
    private String carId;
    private String plateNo;
    private String ownerName;
    private String carType;
    private String isDefault;

    public String getCarId() {
        return carId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getCarType() {
        return carType;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
