/*
 * Holds one page of advertisers as Gson fills it. list is null when the answer omits it, and each
 * entry carries a picture, a title and a summary.
 */
package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * One page of index/moreAdvertiser.
 */
public class AdvertBean {

    private List<AdvertListBean> list;

    public List<AdvertListBean> getList() {
        return list;
    }

    public static class AdvertListBean {
        private String pic;
        private String adTitle;
        private String adSummary;

        public String getPic() {
            return pic;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getAdSummary() {
            return adSummary;
        }
    }
}
