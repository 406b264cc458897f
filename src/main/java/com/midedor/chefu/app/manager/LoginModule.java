package com.midedor.chefu.app.manager;

import com.midedor.chefu.app.basemvp.BaseModule;

/**
 * Answer of appuser/login: the token and the phone of the user's vehicle manager (butler).
 */
public class LoginModule extends BaseModule {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private ButlerBean butler;

        public String getToken() {
            return token;
        }

        public ButlerBean getButler() {
            return butler;
        }

        public static class ButlerBean {
            private String phone;

            public String getPhone() {
                return phone;
            }
        }
    }
}
