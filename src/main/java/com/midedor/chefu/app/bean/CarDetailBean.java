/*
 * Read-only holder that Gson fills from the car detail answer. With no setters, values change only
 * through parsing, and any field absent from the JSON stays null.
 */
package com.midedor.chefu.app.bean;

/**
 * Data of car/detail: the car's registration data; carType "01" small car, "02" large car.
 */
public class CarDetailBean {
    /**
     * Kept as text, so the leading zero of "01" and "02" survives parsing.
     */
    private String carType;
    private String plateNo;
    private String usetype;
    private String factoryPlate;
    private String displacement;
    private String carVin;
    private String engineNo;
    private String recordDate;
    private String approvedNumber;
    /**
     * Spelled ownername here but ownerName in MyCarsBean. Gson matches field names exactly, so the
     * two answers use different JSON keys.
     */
    private String ownername;
    private String ownerCard;

    public String getCarType() {
        return carType;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getUsetype() {
        return usetype;
    }

    public String getFactoryPlate() {
        return factoryPlate;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getCarVin() {
        return carVin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getApprovedNumber() {
        return approvedNumber;
    }

    public String getOwnername() {
        return ownername;
    }

    public String getOwnerCard() {
        return ownerCard;
    }
}
