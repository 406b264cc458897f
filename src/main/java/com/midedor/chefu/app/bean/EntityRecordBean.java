/*
 * Exchange history as Gson fills it, plus one flag per row, kept on the device, that edit mode
 * toggles to select rows.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * 宝贝兑换记录 (product/history)
 */
public class EntityRecordBean {

    private List<EntityRecordListBean> list;

    public List<EntityRecordListBean> getList() {
        return list;
    }

    public static class EntityRecordListBean {
        private String id;
        private String productName; //礼品名称
        private String pic; //图片地址
        /**
         * Points spent and quantity are ints, so missing values read as 0.
         */
        private int credit; //消耗积分
        private int creditAmount; //兑换数量
        /**
         * Not sent by the server: "1" when the row is checked in edit mode.
         */
        private String check;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getPic() {
            return pic;
        }

        public int getCredit() {
            return credit;
        }

        public int getCreditAmount() {
            return creditAmount;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            // Any string may be stored, and only "1" counts as checked; store another value or
            // null to uncheck a row.
            this.check = check;
        }
    }
}
