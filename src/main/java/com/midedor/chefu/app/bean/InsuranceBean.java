package com.midedor.chefu.app.bean;

import java.util.List;

/**
 * Answer of insure/home: the insurance companies a quote can be asked from and the banner picture
 * of the insurance screen.
 */
public class InsuranceBean {
    private String pic;//顶部图片
    private List<InsuranceCoListBean> insuranceCoList;//保险公司

    public String getPic() {
        return pic;
    }

    public List<InsuranceCoListBean> getInsuranceCoList() {
        return insuranceCoList;
    }

    /**
     * One insurance company.
     */
    public static class InsuranceCoListBean {
        private String companyId;
        private String companyName;
        private String companyLogo;
        private String companyDesc;

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }
    }
}
