/*
 * Wraps the voucher list; each row keeps the server's fields read-only and adds check, whose
 * setter is the only one here, so the screen can mark rows in edit mode without touching the
 * server's data.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * 我的代金券 (voucher/voucherMyList)
 */
public class VoucherRecordBean {

    private List<VoucherRecordListBean> list;

    public List<VoucherRecordListBean> getList() {
        return list;
    }

    public static class VoucherRecordListBean {
        private String id;
        private String money; //面值(元)
        private String endAt; //有效期至
        private String productShortName; //适用产品
        /**
         * Codes are strings, so test them with equals, e.g. "2".equals(getUseStatusCode()) for an
         * expired voucher.
         */
        private String useStatusCode; //0未使用, 1已使用, 2已过期
        /**
         * Not sent by the server: "1" when the row is checked in edit mode.
         */
        private String check;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getEndAt() {
            return endAt;
        }

        public String getProductShortName() {
            return productShortName;
        }

        public String getUseStatusCode() {
            return useStatusCode;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }
    }
}
