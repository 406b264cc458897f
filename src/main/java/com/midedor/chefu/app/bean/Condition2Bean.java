/*
 * Pairs an oil model id with its display name, and instances come only from this constructor,
 * though setters may change either value later.
 */
package com.midedor.chefu.app.bean;

public class Condition2Bean {
    /**
     * 油品型号
     */
    private String oilModelId;
    private String oilModelName;

    /**
     * Stores both values unchecked, and there is no no-argument constructor.
     */
    public Condition2Bean(String oilModelId, String oilModelName) {
        this.oilModelId = oilModelId;
        this.oilModelName = oilModelName;
    }

    public String getOilModelId() {
        return oilModelId;
    }

    public void setOilModelId(String oilModelId) {
        this.oilModelId = oilModelId;
    }

    public String getOilModelName() {
        return oilModelName;
    }

    public void setOilModelName(String oilModelName) {
        this.oilModelName = oilModelName;
    }

    /**
     * A null field prints as 'null' between the quotes.
     */
    @Override
    public String toString() {
        return "Condition2Bean{" +
                "oilModelId='" + oilModelId + '\'' +
                ", oilModelName='" + oilModelName + '\'' +
                '}';
    }
}
