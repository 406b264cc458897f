/*
 * Pairs an oil company id with its display name as strings, and the two-argument constructor is
 * the only way to create one.
 */
package com.midedor.chefu.app.bean;

public class Condition1Bean {
    /**
     * oilCompaniesId : 2
     * oilCompaniesName : 中国石油
     */
    private String oilCompaniesId;
    private String oilCompaniesName;

    /**
     * Stores both arguments as given, with no null or empty checks, and no no-argument constructor
     * exists.
     */
    public Condition1Bean(String oilCompaniesId, String oilCompaniesName) {
        this.oilCompaniesId = oilCompaniesId;
        this.oilCompaniesName = oilCompaniesName;
    }

    public String getOilCompaniesId() {
        return oilCompaniesId;
    }

    public void setOilCompaniesId(String oilCompaniesId) {
        this.oilCompaniesId = oilCompaniesId;
    }

    public String getOilCompaniesName() {
        return oilCompaniesName;
    }

    public void setOilCompaniesName(String oilCompaniesName) {
        this.oilCompaniesName = oilCompaniesName;
    }

    /**
     * A null field prints as 'null' between the quotes.
     */
    @Override
    public String toString() {
        return "Condition1Bean{" +
                "oilCompaniesId='" + oilCompaniesId + '\'' +
                ", oilCompaniesName='" + oilCompaniesName + '\'' +
                '}';
    }
}
