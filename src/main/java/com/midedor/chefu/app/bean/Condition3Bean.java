/*
 * Pairs a filter id with its display name, set by the only constructor. Unlike its two sibling
 * Condition beans it has no toString, so printing it shows the default identity form.
 */
package com.midedor.chefu.app.bean;

public class Condition3Bean {
    /**
     * oilFilterId : 6
     * oilFilterName : 距离优先（由近到远）
     */
    private String oilFilterId;
    private String oilFilterName;

    /**
     * Stores both values as given, unchecked.
     */
    public Condition3Bean(String oilFilterId, String oilFilterName) {
        this.oilFilterId = oilFilterId;
        this.oilFilterName = oilFilterName;
    }

    public String getOilFilterId() {
        return oilFilterId;
    }

    public void setOilFilterId(String oilFilterId) {
        this.oilFilterId = oilFilterId;
    }

    public String getOilFilterName() {
        return oilFilterName;
    }

    public void setOilFilterName(String oilFilterName) {
        this.oilFilterName = oilFilterName;
    }
}
