/*
 * Keeps insuranceName, insuranceSelect and two int arrays as plain data with getters and setters.
 */
package com.midedor.chefu.app.bean;

public class SubInsuranceListBean {
    private String insuranceSelect;
    private String insuranceName;
    /**
     * Both array setters keep the caller's array and the getters return that same array, so
     * writing into a returned array changes this object's state too.
     */
    private int[] insuranceArray;
    private int[] insuranceBujiArray;

    public int[] getInsuranceArray() {
        return insuranceArray;
    }

    public void setInsuranceArray(int[] insuranceArray) {
        this.insuranceArray = insuranceArray;
    }

    public int[] getInsuranceBujiArray() {
        return insuranceBujiArray;
    }

    public void setInsuranceBujiArray(int[] insuranceBujiArray) {
        this.insuranceBujiArray = insuranceBujiArray;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceSelect() {
        return insuranceSelect;
    }

    public void setInsuranceSelect(String insuranceSelect) {
        this.insuranceSelect = insuranceSelect;
    }
}
