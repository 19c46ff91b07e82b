/*
 * Request for logging in with a mobile number and password. It differs from
 * LoginWithSMSRequestBean only in carrying userPassword where that bean carries smsCode.
 */
package com.tencent.carwaiter.bean.request;

public class LoginWithPasswordRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as text, so leading zeros or a plus sign are kept as entered.
         */
        private String mobile;
        private String userPassword;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserPassword() {
            return userPassword;
        }

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }
    }
}
