/*
 * Wraps the home-page answer: BaseModule's shared part plus data, whose lists and single
 * advertisement reuse the nested row types of HomeBean, so changing those classes changes what
 * this answer holds too. Fields are private with getters only, so app code reads the data but
 * never changes it.
 */
package com.midedor.chefu.app.home;

import com.midedor.chefu.app.basemvp.BaseModule;
import com.midedor.chefu.app.bean.HomeBean;

import java.util.List;

/**
 * Answer of index/home: the home page's data.
 */
public class HomeModule extends BaseModule {

    /**
     * Null until filled, so check it before reading its lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 1 when every message is read. */
        private int neverRead;
        /** 1 when signed in today. */
        private int isSignedIn;
        private List<HomeBean.BannerResponseListBean> bannerResponseList;
        private List<HomeBean.AdvertiseResponseListBean> advertiseResponseList;
        private HomeBean.AdvertiseResponseBean advertiseResponse;
        private List<HomeBean.HotShopResponseListBean> hotShopResponseList;

        /**
         * Both flags are ints, so compare them with 1 directly; an unset one reads 0.
         */
        public int getNeverRead() {
            return neverRead;
        }

        public int getIsSignedIn() {
            return isSignedIn;
        }

        public List<HomeBean.BannerResponseListBean> getBannerResponseList() {
            return bannerResponseList;
        }

        public List<HomeBean.AdvertiseResponseListBean> getAdvertiseResponseList() {
            return advertiseResponseList;
        }

        public HomeBean.AdvertiseResponseBean getAdvertiseResponse() {
            return advertiseResponse;
        }

        public List<HomeBean.HotShopResponseListBean> getHotShopResponseList() {
            return hotShopResponseList;
        }
    }
}
