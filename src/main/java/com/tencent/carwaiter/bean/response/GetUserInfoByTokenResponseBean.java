/*
 * Reply describing one user: a numeric id, user name, audltStatus, invitataionYard, head image,
 * store name, province, city and mobile. The storeName, province and city fields match those that
 * PerfectUserInfoRequestBean carries.
 */
package com.tencent.carwaiter.bean.response;

public class GetUserInfoByTokenResponseBean extends BaseResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String username;
        /**
         * An int whose codes are not defined here; when unset it reads as 0.
         */
        private int audltStatus;
        private String invitataionYard;
        private String headImage;
        /**
         * storeName, province and city have getters but no setters, so no code here assigns them,
         * and they read null until set some other way.
         */
        private String storeName;
        private String province;
        private String city;
        /**
         * Kept as text, so leading zeros or a country prefix are kept.
         */
        private String mobile;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getAudltStatus() {
            return audltStatus;
        }

        public void setAudltStatus(int audltStatus) {
            this.audltStatus = audltStatus;
        }

        public String getInvitataionYard() {
            return invitataionYard;
        }

        public void setInvitataionYard(String invitataionYard) {
            this.invitataionYard = invitataionYard;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
