/*
 * Request for an SMS code to be sent to a mobile number, with an int type code. Several other
 * beans here carry an smsCode field: the SMS login, registration and wallet password change.
 */
package com.tencent.carwaiter.bean.request;

public class SendSMSRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mobile;
        private int type;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
