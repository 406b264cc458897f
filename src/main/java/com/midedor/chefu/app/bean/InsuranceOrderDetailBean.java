/*
 * Models the detail of an insurance order: company and steward subtotals, the company name, four
 * image URLs, car price, owner id, validity fields and two lists of price lines, each with a
 * getter and setter. Amounts and dates are strings, so nothing is calculated or checked here. Both
 * lists use the element type InsurancePriceListBean, while the two nested classes declare the same
 * four price-line fields as separate static types.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

public class InsuranceOrderDetailBean {
    /**
     * 公司保费总计
     */
    private String companySubtotal;
    /**
     * 管家佣金总计
     */
    private String stewardSubtotal;

    /**
     * 公司名称(=保险名称)
     */
    private String companyName;
    /**
     * z图片地址
     */
    private String zUrl;
    /**
     * f图片地址
     */
    private String fUrl;
    /**
     * sfz_z图片地址
     */
    private String sfzZUrl;
    /**
     * sfz_f图片地址
     */
    private String sfzFUrl;
    /**
     * 车价格
     */
    private String carPrice;
    /**
     * The owner id is a string, and its accessors are spelled getCOwnerId and setCOwnerId, with
     * the c capitalised.
     */
    private String cOwnerId;
    /**
     * 商业险有效日期
     */
    private String effectiveAt;
    /**
     * 强险-有效日期
     */
    private String bnEffectiveAt;
    /**
     * 其他保险有效期
     */
    private String effectiveStatus;
    /**
     * Price lines for one part of the order. The list is null until set, and the setter keeps the
     * caller's list reference.
     */
    private List<InsurancePriceListBean> insurancePriceDetailResponseList;
    /**
     * Second list with the same element type, so an item's list, not its type, tells which group
     * it belongs to.
     */
    private List<InsurancePriceListBean> insurancePriceDetailStrongResponseList;

    /**
     * Subtotals are text, so adding them needs parsing: new BigDecimal("100.00").add(new
     * BigDecimal("20.50")) gives 120.50.
     */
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Because the name after get starts with two capitals, java.beans.Introspector reports the
     * property as ZUrl, not zUrl, and the same holds for getFUrl and getCOwnerId.
     */
    public String getZUrl() {
        return zUrl;
    }

    public void setZUrl(String zUrl) {
        this.zUrl = zUrl;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public String getSfzZUrl() {
        return sfzZUrl;
    }

    public void setSfzZUrl(String sfzZUrl) {
        this.sfzZUrl = sfzZUrl;
    }

    public String getSfzFUrl() {
        return sfzFUrl;
    }

    public void setSfzFUrl(String sfzFUrl) {
        this.sfzFUrl = sfzFUrl;
    }

    /**
     * carPrice is text too, so compare prices only after parsing, because as strings "90000" sorts
     * after "100000".
     */
    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getCOwnerId() {
        return cOwnerId;
    }

    public void setCOwnerId(String cOwnerId) {
        this.cOwnerId = cOwnerId;
    }

    public String getEffectiveAt() {
        return effectiveAt;
    }

    public void setEffectiveAt(String effectiveAt) {
        this.effectiveAt = effectiveAt;
    }

    public String getBnEffectiveAt() {
        return bnEffectiveAt;
    }

    public void setBnEffectiveAt(String bnEffectiveAt) {
        this.bnEffectiveAt = bnEffectiveAt;
    }

    /**
     * effectiveStatus is a string rather than a boolean or a date, and nothing here restricts its
     * values.
     */
    public String getEffectiveStatus() {
        return effectiveStatus;
    }

    public void setEffectiveStatus(String effectiveStatus) {
        this.effectiveStatus = effectiveStatus;
    }

    public List<InsurancePriceListBean> getInsurancePriceDetailResponseList() {
        return insurancePriceDetailResponseList;
    }

    public void setInsurancePriceDetailResponseList(List<InsurancePriceListBean> insurancePriceDetailResponseList) {
        this.insurancePriceDetailResponseList = insurancePriceDetailResponseList;
    }

    public List<InsurancePriceListBean> getInsurancePriceDetailStrongResponseList() {
        return insurancePriceDetailStrongResponseList;
    }

    public void setInsurancePriceDetailStrongResponseList(List<InsurancePriceListBean> insurancePriceDetailStrongResponseList) {
        this.insurancePriceDetailStrongResponseList = insurancePriceDetailStrongResponseList;
    }

    /**
     * Four string fields describe one price line, with getters and setters only. No constructor
     * takes values, so it is filled through setters.
     */
    public static class InsurancePriceDetailResponseListBean {
        private String productName;                  //保险产品的名称
        private String productCompanyPrice;          //保险的费用
        private String insurancePriceName;           //保险子项的名称
        private String insuranceProductCode;         //保险子项的保费Code


        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductCompanyPrice() {
            return productCompanyPrice;
        }

        public void setProductCompanyPrice(String productCompanyPrice) {
            this.productCompanyPrice = productCompanyPrice;
        }

        public String getInsurancePriceName() {
            return insurancePriceName;
        }

        public void setInsurancePriceName(String insurancePriceName) {
            this.insurancePriceName = insurancePriceName;
        }

        public String getInsuranceProductCode() {
            return insuranceProductCode;
        }

        public void setInsuranceProductCode(String insuranceProductCode) {
            this.insuranceProductCode = insuranceProductCode;
        }
    }

    /**
     * Declares exactly the fields of InsurancePriceDetailResponseListBean, yet it is an unrelated
     * type, so an instance of one cannot be assigned or cast to the other. Converting means
     * copying the four fields.
     */
    public static class InsurancePriceDetailStrongResponseListBean {
        private String productName;                  //保险产品的名称
        private String productCompanyPrice;          //保险的费用
        private String insurancePriceName;           //保险子项的名称
        private String insuranceProductCode;         //保险子项的保费Code

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductCompanyPrice() {
            return productCompanyPrice;
        }

        public void setProductCompanyPrice(String productCompanyPrice) {
            this.productCompanyPrice = productCompanyPrice;
        }

        public String getInsurancePriceName() {
            return insurancePriceName;
        }

        public void setInsurancePriceName(String insurancePriceName) {
            this.insurancePriceName = insurancePriceName;
        }

        public String getInsuranceProductCode() {
            return insuranceProductCode;
        }

        public void setInsuranceProductCode(String insuranceProductCode) {
            this.insuranceProductCode = insuranceProductCode;
        }
    }
}
