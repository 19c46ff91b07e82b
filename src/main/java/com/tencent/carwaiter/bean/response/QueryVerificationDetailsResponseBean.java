/*
 * A read-only reply whose data is one object with activity, store, user and time strings and an
 * int status; no setters exist because Gson writes the private fields directly.
 */
package com.tencent.carwaiter.bean.response;

public class QueryVerificationDetailsResponseBean extends BaseResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;//活动名称
        private String storeName;
        private String userName;
        private String userPhone;
        private String createTime;
        /**
         * A reply without a status leaves 0 here, so it reads as the first state in the note
         * beside it.
         */
        private int status;//0 审核中，1 已核实

        public String getTitle() {
            return title;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
