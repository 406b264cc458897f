package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * 精选套餐首页: the card balance and the cash-back still to come (oilCardBackMoney), the packages on
 * offer, the first-recharge mark and address (as in FastRechangeBean) and the voucher the server
 * suggests (voucherId, voucherName, voucherMoney; "" when none). Amounts are text in yuan.
 */
public class SpecialHomeBean {
    private String oilCardBalance;
    private String oilCardBackMoney;
    private List<SpecialWayBean> specialWay;
    private String voucherName;
    private String firstPayMark;
    private String name;
    private String phone;
    private String address;
    private String addressId;
    private String voucherId;
    private String voucherMoney;

    public String getOilCardBalance() {
        return oilCardBalance;
    }

    public String getOilCardBackMoney() {
        return oilCardBackMoney;
    }

    public List<SpecialWayBean> getSpecialWay() {
        return specialWay;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public String getFirstPayMark() {
        return firstPayMark;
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

    public String getAddressId() {
        return addressId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public String getVoucherMoney() {
        return voucherMoney;
    }

    /**
     * One package: pay sellingPrice, the card gets practicalMoney, paid back in months equal parts
     * (the first at once, one more each month).
     */
    public static class SpecialWayBean {
        private String rechargeKindId;
        private String sellingPrice;
        private String practicalMoney;
        private String months;

        public String getRechargeKindId() {
            return rechargeKindId;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getPracticalMoney() {
            return practicalMoney;
        }

        public String getMonths() {
            return months;
        }
    }
}
