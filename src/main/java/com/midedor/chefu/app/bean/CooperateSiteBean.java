/*
 * Models one site-list reply: the station list, the option lists for company, oil model and sort
 * order, and a default list of strings. Each list has a getter and setter that hand over the same
 * reference, so editing a returned list edits the bean. Every list is null until set, so callers
 * must null-check before iterating. The nested classes carry the item fields as strings and have
 * only default constructors, unlike the Condition beans, which hold the same pairs but require
 * both values up front.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

public class CooperateSiteBean {
    /**
     * 默认排序
     */
    private List<String> defaultInfo;
    /**
     * 加油站列表
     */
    private List<OilStatiomListResponseBean> oilStatiomListResponse;
    /**
     * oilCompaniesId : 2
     * oilCompaniesName : 中国石油
     */
    private List<OilCompanyResponseListBean> oilCompanyResponseList;
    /**
     * 油品型号
     */
    private List<OilModelResponseListBean> oilModelResponseList;
    /**
     * 筛选条件
     */
    private List<OilSortResponseListBean> oilSortResponseList;

    public List<String> getDefaultInfo() {
        return defaultInfo;
    }

    /**
     * Keeps the given reference, so a later change to the caller's list shows through the getter.
     */
    public void setDefaultInfo(List<String> defaultInfo) {
        this.defaultInfo = defaultInfo;
    }

    public List<OilStatiomListResponseBean> getOilStatiomListResponse() {
        return oilStatiomListResponse;
    }

    public void setOilStatiomListResponse(List<OilStatiomListResponseBean> oilStatiomListResponse) {
        this.oilStatiomListResponse = oilStatiomListResponse;
    }

    public List<OilCompanyResponseListBean> getOilCompanyResponseList() {
        return oilCompanyResponseList;
    }

    public void setOilCompanyResponseList(List<OilCompanyResponseListBean> oilCompanyResponseList) {
        this.oilCompanyResponseList = oilCompanyResponseList;
    }

    public List<OilModelResponseListBean> getOilModelResponseList() {
        return oilModelResponseList;
    }

    public void setOilModelResponseList(List<OilModelResponseListBean> oilModelResponseList) {
        this.oilModelResponseList = oilModelResponseList;
    }

    public List<OilSortResponseListBean> getOilSortResponseList() {
        return oilSortResponseList;
    }

    public void setOilSortResponseList(List<OilSortResponseListBean> oilSortResponseList) {
        this.oilSortResponseList = oilSortResponseList;
    }


    /**
     * Every field, including coordinates, price and distance, is a string, so numeric use needs
     * parsing. Double.parseDouble("31.2") gives 31.2, while an empty or non-numeric value throws
     * NumberFormatException.
     */
    public static class OilStatiomListResponseBean {
        /**
         * The id is a string, so compare ids with equals, not ==.
         */
        private String oilStationId;
        private String oilStationName;
        /**
         * lat and lng are separate strings, so a map position needs both parsed.
         */
        private String lat;
        private String lng;
        private String address;
        /**
         * Price is text, so compare values only after parsing, because string order puts "10.5"
         * before "9.8".
         */
        private String price;
        private String distance;

        public String getOilStationId() {
            return oilStationId;
        }

        public void setOilStationId(String oilStationId) {
            this.oilStationId = oilStationId;
        }

        public String getOilStationName() {
            return oilStationName;
        }

        public void setOilStationName(String oilStationName) {
            this.oilStationName = oilStationName;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }

    /**
     * Same fields as Condition1Bean but a separate type, so turning one into the other means
     * copying oilCompaniesId and oilCompaniesName by hand.
     */
    public static class OilCompanyResponseListBean {
        private String oilCompaniesId;
        private String oilCompaniesName;

        public String getOilCompaniesId() {
            return oilCompaniesId;
        }

        public void setOilCompaniesId(String oilCompaniesId) {
            this.oilCompaniesId = oilCompaniesId;
        }

        public String getOilCompaniesName() {
            return oilCompaniesName;
        }

        public void setOilCompaniesName(String oilCompaniesName) {
            this.oilCompaniesName = oilCompaniesName;
        }
    }

    /**
     * Mirrors Condition2Bean field for field, with no constructor of its own and no toString.
     */
    public static class OilModelResponseListBean {
        private String oilModelId;
        private String oilModelName;

        public String getOilModelId() {
            return oilModelId;
        }

        public void setOilModelId(String oilModelId) {
            this.oilModelId = oilModelId;
        }

        public String getOilModelName() {
            return oilModelName;
        }

        public void setOilModelName(String oilModelName) {
            this.oilModelName = oilModelName;
        }
    }

    /**
     * Mirrors Condition3Bean, but its values can be set only through setters, since only the
     * default constructor exists.
     */
    public static class OilSortResponseListBean {
        /**
         * oilFilterId : 6
         * oilFilterName : 距离优先（由近到远）
         */
        private String oilFilterId;
        private String oilFilterName;

        public String getOilFilterId() {
            return oilFilterId;
        }

        public void setOilFilterId(String oilFilterId) {
            this.oilFilterId = oilFilterId;
        }

        public String getOilFilterName() {
            return oilFilterName;
        }

        public void setOilFilterName(String oilFilterName) {
            this.oilFilterName = oilFilterName;
        }
    }



}
