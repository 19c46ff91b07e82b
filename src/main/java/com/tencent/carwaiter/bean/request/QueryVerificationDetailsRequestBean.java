/*
 * Request for verification details keyed by userinfoId, the same field name that
 * QueryAllCarMarketListResponseBean entries carry. The field has a setter only.
 */
package com.tencent.carwaiter.bean.request;

public class QueryVerificationDetailsRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int userinfoId;

        public void setUserinfoId(int userinfoId) {
            this.userinfoId = userinfoId;
        }
    }
}
