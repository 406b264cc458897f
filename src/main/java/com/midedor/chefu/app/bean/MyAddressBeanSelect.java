/*
 * Wraps the whole address list for picking one address. list holds read-only entries with the same
 * fields as MyAddressBean and is null if the answer omits it.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * 选择收货地址 (address/query data)
 */
public class MyAddressBeanSelect {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * No setters, so the default mark comes only from the server.
     */
    public static class ListBean {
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
    }
}
