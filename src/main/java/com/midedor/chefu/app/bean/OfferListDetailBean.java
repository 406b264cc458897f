package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * Answer of insure/insuranceDetail: one quote with the photos and data it was asked with, the
 * delivery address (the order's, else the user's default; "" when there is none), whether an order
 * was placed from it (orderHasFlag "1") and its price lines per company.
 */
public class OfferListDetailBean {
    private String zUrl;
    private String fUrl;
    private String sfzZUrl;
    private String sfzFUrl;
    private String cOwnerId;
    private String carPrice;
    private String addressId;
    private String carId;
    private String orderHasFlag;
    private String address;
    private String recipients;
    private String phone;
    private String companyPrice;
    private List<PriceListBean> priceList;

    public String getZUrl() {
        return zUrl;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getSfzZUrl() {
        return sfzZUrl;
    }

    public String getSfzFUrl() {
        return sfzFUrl;
    }

    public String getCOwnerId() {
        return cOwnerId;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCarId() {
        return carId;
    }

    public String getOrderHasFlag() {
        return orderHasFlag;
    }

    public String getAddress() {
        return address;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompanyPrice() {
        return companyPrice;
    }

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    /**
     * The price of one company: its total, the compulsory and commercial parts, the company's
     * reference of the quote (refId) and the order code (code).
     */
    public static class PriceListBean {
        private String companyId;
        private String companyName;
        private String companyLogo;
        private String refId;
        private String code;
        private String strongPrice;
        private String businessPrice;
        private String companyPrice;

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getRefId() {
            return refId;
        }

        public String getCode() {
            return code;
        }

        public String getStrongPrice() {
            return strongPrice;
        }

        public String getBusinessPrice() {
            return businessPrice;
        }

        public String getCompanyPrice() {
            return companyPrice;
        }
    }
}
