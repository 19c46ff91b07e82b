/*
 * Reply listing car-market entries. Each entry has an id, a userinfoId, an int type, picKeys text,
 * a model name, a user name, a description, a city name, a long update time, a head image and a
 * hasComplain int. QueryDeleteUserCarMarketRequestBean and ComplainCarMarketRequestBean both name
 * an entry by an int id of the same type.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryAllCarMarketListResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * The same field name as the one QueryVerificationDetailsRequestBean carries.
         */
        private int userinfoId;
        private int type;
        /**
         * A single String, not a list; if it holds several keys, splitting them is left to the
         * code that reads it.
         */
        private String picKeys;
        private String carmodelName;
        private String userInfoName;
        private String descs;
        private String cityName;
        /**
         * A long rather than a formatted string. An int would overflow past 2,147,483,647.
         */
        private long updateTime;
        private String headImage;
        /**
         * An int rather than a boolean, so codes other than 0 and 1 are possible; it defaults to
         * 0.
         */
        private int hasComplain;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserinfoId() {
            return userinfoId;
        }

        public void setUserinfoId(int userinfoId) {
            this.userinfoId = userinfoId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPicKeys() {
            return picKeys;
        }

        public void setPicKeys(String picKeys) {
            this.picKeys = picKeys;
        }

        public String getCarmodelName() {
            return carmodelName;
        }

        public void setCarmodelName(String carmodelName) {
            this.carmodelName = carmodelName;
        }

        public String getUserInfoName() {
            return userInfoName;
        }

        public void setUserInfoName(String userInfoName) {
            this.userInfoName = userInfoName;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public int getHasComplain() {
            return hasComplain;
        }

        public void setHasComplain(int hasComplain) {
            this.hasComplain = hasComplain;
        }
    }
}
