/*
 * The quote list as Gson fills it; each entry keeps status, company and price as text, exactly as
 * sent.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * Answer of insure/priceList: the user's quotes, newest first.
 */
public class OfferListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One quote. orderStatus: "0" being priced, "2" priced, "1" insured (its order is paid).
     */
    public static class ListBean {
        private String offerOrderId;
        /**
         * The codes do not follow the order of progress: "2" (priced) comes between "0" and "1".
         */
        private String orderStatus;
        private String companyName;
        private String companyLogo;
        /**
         * Price is text, so parse it before comparing or summing.
         */
        private String companyPrice;
        /**
         * Left as the server's text and not parsed into a date.
         */
        private String createdAt;

        public String getOfferOrderId() {
            return offerOrderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getCompanyPrice() {
            return companyPrice;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
