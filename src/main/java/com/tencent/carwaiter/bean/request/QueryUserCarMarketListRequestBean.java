/*
 * Request for the car-market entries of one user, keyed by int userId. Unlike
 * QueryAllCarMarketListRequestBean it takes no offset or row count.
 */
package com.tencent.carwaiter.bean.request;

public class QueryUserCarMarketListRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
