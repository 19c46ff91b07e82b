/*
 * Reply to a login, with a String token and an int uid. Several request beans here, such as
 * LogoutRequestBean, have a token field of the same type.
 */
package com.tencent.carwaiter.bean.response;

public class LoginResponseBean extends BaseResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private int uid;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
