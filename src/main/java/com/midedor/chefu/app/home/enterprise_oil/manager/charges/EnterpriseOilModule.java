/*
 * Response model for the manager order query. The top-level object wraps data, which holds the
 * company name, member count and a list of orders. Each order holds the driver name, fill time,
 * status code, oil name, order id and amount. Every field is a plain private value with a getter
 * and setter and no checks. The presenter reads the model on success; the activity uses the header
 * values and the row holder uses each order.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.charges;

import com.midedor.chefu.app.basemvp.BaseModule;

import java.util.List;

public class EnterpriseOilModule extends BaseModule {

    /**
     * data : {"comName":"","orders":[{"driverName":"","fillAt":"","fillStatus":0,"oilsName":"","orderID":"","payMoney":0}],"members":0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of one response. The activity reads comName and members for the header and orders
     * for the list.
     */
    public static class DataBean {
        /**
         * comName :
         * orders : [{"driverName":"","fillAt":"","fillStatus":0,"oilsName":"","orderID":"","payMoney":0}]
         * members : 0
         */

        private String comName;
        /**
         * Shown in the header with the suffix 人 appended.
         */
        private int members;
        /**
         * May be null or empty; the activity fills the list only when it has at least one entry.
         */
        private List<OrdersBean> orders;

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public int getMembers() {
            return members;
        }

        public void setMembers(int members) {
            this.members = members;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * One fuel order row. Its orderID is passed to the detail screen when the row is tapped.
         */
        public static class OrdersBean {
            /**
             * driverName :
             * fillAt :
             * fillStatus : 0
             * oilsName :
             * orderID :
             * payMoney : 0
             */

            private String driverName;
            /**
             * Date and time in one string. The row holder splits it at index 11, so it needs at
             * least 11 characters.
             */
            private String fillAt;
            /**
             * Status code: 1 and 2 get a label and a colour in the row, and any other value shows
             * empty text.
             */
            private int fillStatus;
            private String oilsName;
            private String orderID;
            /**
             * A whole-number amount, shown after the ¥ sign with no decimal formatting.
             */
            private int payMoney;

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getFillAt() {
                return fillAt;
            }

            public void setFillAt(String fillAt) {
                this.fillAt = fillAt;
            }

            public int getFillStatus() {
                return fillStatus;
            }

            public void setFillStatus(int fillStatus) {
                this.fillStatus = fillStatus;
            }

            public String getOilsName() {
                return oilsName;
            }

            public void setOilsName(String oilsName) {
                this.oilsName = oilsName;
            }

            public String getOrderID() {
                return orderID;
            }

            public void setOrderID(String orderID) {
                this.orderID = orderID;
            }

            public int getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(int payMoney) {
                this.payMoney = payMoney;
            }
        }
    }
}
