/*
 * Request to change the wallet password, pairing a password with an SMS code. Unlike
 * LoginWalletRequestBean, it carries no token in its data.
 */
package com.tencent.carwaiter.bean.request;

public class UpdateWalletPasswordRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both fields stay null until they are set.
         */
        private String smsCode;
        private String password;

        public String getSmsCode() {
            return smsCode;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
