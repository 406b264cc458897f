/*
 * One gift tile of the points mall. credit and residueNum are ints, so missing values read as 0
 * rather than null.
 */
package com.midedor.chefu.app.bean;

/**
 * 积分商城首页的实物礼品 (product/home productHomeResponses[])
 */
public class EntityGridBean {

    private String id;
    private String productName; //礼品名称
    private int credit; //兑换所需积分
    private String pic; //图片地址
    private int residueNum; //剩余数量

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public int getCredit() {
        return credit;
    }

    public String getPic() {
        return pic;
    }

    public int getResidueNum() {
        return residueNum;
    }
}
