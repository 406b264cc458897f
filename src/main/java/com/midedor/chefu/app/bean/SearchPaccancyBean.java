/*
 * Stores four string values about a driver record and prints them through toString, with no logic
 * beyond plain accessors.
 */
package com.midedor.chefu.app.bean;

public class SearchPaccancyBean {

    private String driverName;

    private String driverCardID;

    private String date;

    private String remaindScore;

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverCardID(String driverCardID) {
        this.driverCardID = driverCardID;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRemaindScore(String remaindScore) {
        this.remaindScore = remaindScore;
    }


    public String getDate() {
        return date;
    }

    public String getRemaindScore() {
        return remaindScore;
    }

    public String getDriverCardID() {
        return driverCardID;
    }

    public String getDriverName() {
        return driverName;
    }

    /**
     * Wraps each field in single quotes and prints a null field as the text null. For example,
     * with only driverName set to "A", the result begins SearchPaccancyBean{driverName='A',
     * driverCardID='null'.
     */
    @Override
    public String toString() {
        return "SearchPaccancyBean{" +
                "driverName='" + driverName + '\'' +
                ", driverCardID='" + driverCardID + '\'' +
                ", date='" + date + '\'' +
                ", remaindScore='" + remaindScore + '\'' +
                '}';
    }
}
