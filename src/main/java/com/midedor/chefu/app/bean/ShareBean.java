/*
 * Pairs two groups of share data as plain data. One nested object holds addIntegral, shareNum and
 * shareTotal, and the other holds title, content, logo and url. Each group stays null until set,
 * so callers must check the group before reading its fields.
 */
package com.midedor.chefu.app.bean;

public class ShareBean {

    private ShareInfoResponseBean shareInfoResponse;
    /**
     * The two nested objects are independent, so setting one leaves the other unchanged and
     * possibly null.
     */
    private ShareContentResponseBean shareContentResponse;

    public ShareInfoResponseBean getShareInfoResponse() {
        return shareInfoResponse;
    }

    public void setShareInfoResponse(ShareInfoResponseBean shareInfoResponse) {
        this.shareInfoResponse = shareInfoResponse;
    }

    public ShareContentResponseBean getShareContentResponse() {
        return shareContentResponse;
    }

    public void setShareContentResponse(ShareContentResponseBean shareContentResponse) {
        this.shareContentResponse = shareContentResponse;
    }

    /**
     * Each value is a String, so any numeric use needs parsing first. Compared as text, "9" sorts
     * after "10".
     */
    public static class ShareInfoResponseBean {

        private String addIntegral;
        private String shareNum;
        private String shareTotal;

        public String getAddIntegral() {
            return addIntegral;
        }

        public void setAddIntegral(String addIntegral) {
            this.addIntegral = addIntegral;
        }

        public String getShareNum() {
            return shareNum;
        }

        public void setShareNum(String shareNum) {
            this.shareNum = shareNum;
        }

        public String getShareTotal() {
            return shareTotal;
        }

        public void setShareTotal(String shareTotal) {
            this.shareTotal = shareTotal;
        }
    }

    /**
     * url and shareLogo are stored as given, with no check on format or emptiness.
     */
    public static class ShareContentResponseBean {

        private String shareTitle;
        private String shareContent;
        private String shareLogo;
        private String url;

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareLogo() {
            return shareLogo;
        }

        public void setShareLogo(String shareLogo) {
            this.shareLogo = shareLogo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
