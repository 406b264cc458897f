/*
 * Holds one violation record as four strings (time, place, scoring result and status), with a
 * getter and setter for each.
 */
package com.midedor.chefu.app.bean;

public class CarPeccacyBean {
    private String status;
    private String peccacyTime;//违章时间
    private String peccancyPosition;//违章地点

    @Override
    public String toString() {
        // Fields appear in a different order from their declarations, and a null field prints as
        // 'null' inside the quotes.
        return "CarPeccacyBean{" +
                "peccacyTime='" + peccacyTime + '\'' +
                ", peccancyPosition='" + peccancyPosition + '\'' +
                ", peccancyResult='" + peccancyResult + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Declared below the accessors, but placement does not matter in Java, so it behaves like the
     * other fields and starts as null.
     */
    private String peccancyResult;//违章扣分情况

    public void setPeccancyPosition(String peccancyPosition) {
        this.peccancyPosition = peccancyPosition;
    }

    public void setPeccancyResult(String peccancyResult) {
        this.peccancyResult = peccancyResult;
    }

    public String getPeccancyPosition() {
        return peccancyPosition;
    }

    public String getPeccancyResult() {
        return peccancyResult;
    }

    public void setPeccacyTime(String peccacyTime) {
        this.peccacyTime = peccacyTime;
    }

    public String getPeccacyTime() {
        return peccacyTime;
    }
}
