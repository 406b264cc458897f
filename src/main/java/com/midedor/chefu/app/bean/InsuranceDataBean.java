package com.midedor.chefu.app.bean;

/**
 * One coverage of a quote request, sent to insure/quote as an element of the JSON array "codes":
 * the coverage's code, the code and name of the chosen amount ("0" when it has none) and whether
 * it is asked for ("1") or not ("0").
 */
public class InsuranceDataBean {
    private String itemCode;
    private String priceCode;
    private String isOffer;
    private String priceName;

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public void setIsOffer(String isOffer) {
        this.isOffer = isOffer;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }
}
