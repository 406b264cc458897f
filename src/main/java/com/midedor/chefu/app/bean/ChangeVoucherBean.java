/*
 * Lists the vouchers the user may apply to an order; an entry's id identifies the chosen voucher.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * 下单时可用的代金券 (voucher/voucherUseMyList)
 */
public class ChangeVoucherBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String productName; //代金券名称
        /**
         * Text, so any sum must parse it first.
         */
        private String money; //面值(元)
        private String endAt; //有效期至

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getMoney() {
            return money;
        }

        public String getEndAt() {
            return endAt;
        }
    }
}
