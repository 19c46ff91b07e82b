/*
 * Request for logging in with a mobile number and an SMS code. It has the same shape as the
 * password login, with smsCode in place of the password.
 */
package com.tencent.carwaiter.bean.request;

public class LoginWithSMSRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mobile;
        /**
         * A String, so a code with leading zeros keeps them.
         */
        private String smsCode;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }
    }
}
