/*
 * Request to open the wallet. The data holds a password and the session token together, and both
 * stay null until their setters run.
 */
package com.tencent.carwaiter.bean.request;

public class LoginWalletRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Held as a plain String in memory for the life of this object.
         */
        private String password;
        private String token;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
