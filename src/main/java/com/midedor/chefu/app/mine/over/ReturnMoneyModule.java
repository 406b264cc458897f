package com.midedor.chefu.app.mine.over;

import com.midedor.chefu.app.basemvp.BaseModule;

import java.util.List;

/**
 * Answer of oilCard/toReturnDetail: the cash-back still to come from the user's special packages,
 * one row per monthly part not yet paid to the card.
 */
public class ReturnMoneyModule extends BaseModule {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * One part: money (yuan, text) of the package bought with order orderNo, part period of the
     * package ("3/10"), to be paid to the card on returnDate (yyyy-MM-dd).
     */
    public static class ListBean {
        private String orderNo;
        private String period;
        private String money;
        private String returnDate;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPeriod() {
            return period;
        }

        public String getMoney() {
            return money;
        }

        public String getReturnDate() {
            return returnDate;
        }
    }
}
