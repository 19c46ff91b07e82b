/*
 * Request that fills in a user's profile. Together with the session token it carries a user name,
 * store name, province and city, all as Strings in data. GetUserInfoByTokenResponseBean has the
 * same storeName, province and city fields.
 */
package com.tencent.carwaiter.bean.request;

public class PerfectUserInfoRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Identifies whose profile is being completed; the other four fields are the profile
         * values.
         */
        private String token;
        private String username;
        private String storeName;
        /**
         * Province and city are free text here, not numeric codes.
         */
        private String province;
        private String city;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
