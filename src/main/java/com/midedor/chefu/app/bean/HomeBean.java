/*
 * Holds only nested types, each mirroring one list or object of the home answer. HomeBean itself
 * has no fields, so it parses to an empty object and the parts are read on their own.
 */
package com.midedor.chefu.app.bean;

/**
 * The parts of the home page (index/home): banners, advert slots, the promotion and the hot shops.
 */
public class HomeBean {

    public static class BannerResponseListBean {
        /**
         * Picture and link of one banner.
         */
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The same three fields as AdvertBean's entries, plus url.
     */
    public static class AdvertiseResponseListBean {
        private String pic;
        private String adTitle;
        private String adSummary;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getAdSummary() {
            return adSummary;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The "网约车" promotion. */
    public static class AdvertiseResponseBean {
        /**
         * Only the link is kept; Gson ignores any other field of the promotion in the JSON.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class HotShopResponseListBean {
        private String shopId;
        private String shopName;
        private String shopPic;
        private String address;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPic() {
            return shopPic;
        }

        public String getAddress() {
            return address;
        }
    }
}
