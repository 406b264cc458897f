/*
 * One shipping address from the address list. setIsDefault lets code move the default mark in
 * memory, which MyAddressBeanSelect.ListBean, with the same fields, cannot.
 */
package com.midedor.chefu.app.bean;

/**
 * 收货地址 (address/query data.list[])
 */
public class MyAddressBean {

    private String addressId;
    private String name; //收货人
    private String phone; //手机号
    private String address; //收货地址
    private String isDefault; //"1" 默认地址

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

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * Changes this object only.
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
