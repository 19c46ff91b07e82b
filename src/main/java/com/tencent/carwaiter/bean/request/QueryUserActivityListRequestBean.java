/*
 * Request for one user's activities, filtered by a type code. Both fields are ints, so an unset
 * user id or type reads as 0.
 */
package com.tencent.carwaiter.bean.request;

public class QueryUserActivityListRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A numeric user id, unlike the requests that identify the user by session token.
         */
        private int userId;
        private int type;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
