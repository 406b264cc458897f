package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * 油卡快充首页: the card balance, the recharge amounts on offer, whether this is the user's first
 * recharge (firstPayMark "0" first, "1" not; a first recharge mails the card to the address given
 * here), and the voucher the server suggests (voucherId/voucherMoney, "" when none). Amounts are
 * text in yuan.
 */
public class FastRechangeBean {
    private String oilCardBalance;
    private List<RechargeWayBean> rechargeWay;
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

    public List<RechargeWayBean> getRechargeWay() {
        return rechargeWay;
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
     * One recharge amount: pay sellingPrice, the card gets sellingPrice plus givePrice.
     */
    public static class RechargeWayBean {
        private String rechargeKindId;
        private String sellingPrice;
        private String givePrice;

        public String getRechargeKindId() {
            return rechargeKindId;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getGivePrice() {
            return givePrice;
        }
    }
}
