package com.midedor.chefu.app.bean;

/**
 * One priced line of a quote or policy: the coverage (productName), the chosen amount
 * (insurancePriceName, "" when the coverage has none) with its code, and the company's price.
 */
public class InsurancePriceListBean {
    private String productName;                  //保险产品的名称
    private String productCompanyPrice;          //保险的费用
    private String insurancePriceName;           //保险子项的名称
    private String insuranceProductCode;         //保险子项的保费Code

    public String getProductName() {
        return productName;
    }

    public String getProductCompanyPrice() {
        return productCompanyPrice;
    }

    public String getInsurancePriceName() {
        return insurancePriceName;
    }

}
