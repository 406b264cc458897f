package com.midedor.chefu.app.bean;

/**
 * Data of the login answer (appuser/login): the session token and the phone of the user's car
 * butler.
 */
public class LoginBean {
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
