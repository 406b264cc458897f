/*
 * Detail of one physical gift as Gson fills it, with the user's shipping address nested, so one
 * answer serves both showing the gift and confirming the delivery address.
 */
package com.midedor.chefu.app.bean;

/**
 * 实物兑换详情 (product/details, product/show)
 */
public class EntityExchangeDetailBean {

    private String productName; //礼品名称
    /**
     * Primitive int, so a missing credit reads as 0, not null.
     */
    private int credit; //兑换所需积分
    private String validDate; //有效期
    private String useRules; //兑换规则
    private String des; //礼品介绍
    /**
     * Also an int that defaults to 0 when absent, so a missing limit looks the same as a limit of
     * zero.
     */
    private int restrictionNum; //每人限兑数量
    private String pic; //图片地址
    /**
     * Null if the answer has no productAddress object at all.
     */
    private ProductAddressBean productAddress; //收货地址

    public String getProductName() {
        return productName;
    }

    public int getCredit() {
        return credit;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getUseRules() {
        return useRules;
    }

    public String getDes() {
        return des;
    }

    public int getRestrictionNum() {
        return restrictionNum;
    }

    public String getPic() {
        return pic;
    }

    public ProductAddressBean getProductAddress() {
        return productAddress;
    }

    /**
     * 收货地址; every field is null when the user has no address.
     */
    public static class ProductAddressBean {
        private String addressId;
        private String name;
        private String phone;
        private String address;

        public String getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
