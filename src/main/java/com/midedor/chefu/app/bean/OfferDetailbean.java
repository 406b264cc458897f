/*
 * Carries two subtotals and a list of price entries as plain data, and the list's element type
 * comes from the same package.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

//报价详情(Bean)
public class OfferDetailbean {

    /**
     * Both subtotals are strings, so this class does no arithmetic and callers must parse them
     * before summing.
     */
    private String companySubtotal;
    private String stewardSubtotal;
    /**
     * The setter stores the passed list reference rather than a copy.
     */
    private List<InsurancePriceListBean> insurancePriceDetailResponseList;

    public String getCompanySubtotal() {
        return companySubtotal;
    }

    public void setCompanySubtotal(String companySubtotal) {
        this.companySubtotal = companySubtotal;
    }

    public String getStewardSubtotal() {
        return stewardSubtotal;
    }

    public void setStewardSubtotal(String stewardSubtotal) {
        this.stewardSubtotal = stewardSubtotal;
    }

    public List<InsurancePriceListBean> getInsurancePriceDetailResponseList() {
        return insurancePriceDetailResponseList;
    }

    public void setInsurancePriceDetailResponseList(List<InsurancePriceListBean> insurancePriceDetailResponseList) {
        this.insurancePriceDetailResponseList = insurancePriceDetailResponseList;
    }

}
