package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * Answer of index/detail: one partner store, its distance from the given point ("1.2km"), its
 * coordinates as text (bd09ll) and the services it offers.
 */
public class StoreDetailBean {
    private String shopName;
    private String address;
    private String distance;
    private String lat;
    private String lng;
    private String shopPic;
    private String phone;
    private List<ServiceTypeResponseListBean> serviceTypeResponseList;

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getShopPic() {
        return shopPic;
    }

    public String getPhone() {
        return phone;
    }

    public List<ServiceTypeResponseListBean> getServiceTypeResponseList() {
        return serviceTypeResponseList;
    }

    /**
     * One service: its name, price (yuan, text) and a short description.
     */
    public static class ServiceTypeResponseListBean {
        private String serviceName;
        private String price;
        private String description;

        public String getServiceName() {
            return serviceName;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }
    }
}
