package com.midedor.chefu.app.bean;

/**
 * Answer of butler/business: one vehicle-admin service, its costs (yuan, as text) and the
 * voucher line shown before the user picks one.
 */
public class CarAgent {
    private String agencyBusinessName;
    private String flowIntroduce;
    private String serviceCostDetail;
    private String agencyBusinessCost;
    private String serviceCost;
    private String totalCost;
    private String voucherName;

    public String getAgencyBusinessName() {
        return agencyBusinessName;
    }

    public String getFlowIntroduce() {
        return flowIntroduce;
    }

    public String getServiceCostDetail() {
        return serviceCostDetail;
    }

    public String getAgencyBusinessCost() {
        return agencyBusinessCost;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getVoucherName() {
        return voucherName;
    }
}
