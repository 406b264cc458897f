package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * Answer of index/queryShop: one page of partner stores near the given point, nearest first, and
 * the city, classification and type choices of the filters (each list starts with an "all"
 * choice whose code is ""). Coordinates are text (bd09ll).
 */
public class StoreListBean {
    private List<ShopListBean> shopList;
    private List<CityListBean> cityList;
    private List<ClassifyListBean> classifyList;
    private List<TypeListBean> typeList;

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public List<ClassifyListBean> getClassifyList() {
        return classifyList;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    /**
     * One store; distance is text such as "1.2km", "" when no position was sent.
     */
    public static class ShopListBean {
        private String id;
        private String name;
        private String address;
        private String lat;
        private String lng;
        private String distance;
        private String shopPic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getDistance() {
            return distance;
        }

        public String getShopPic() {
            return shopPic;
        }
    }

    public static class CityListBean {
        private String cityCode;
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }
    }

    public static class ClassifyListBean {
        private String classifyCode;
        private String classifyName;

        public String getClassifyCode() {
            return classifyCode;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }

    public static class TypeListBean {
        private String typeCode;
        private String typeName;

        public String getTypeCode() {
            return typeCode;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
