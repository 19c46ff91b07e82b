/*
 * Request for a user's verification records, filtered by status. Both fields are write-only here.
 */
package com.tencent.carwaiter.bean.request;

public class QueryVerificationRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int userId;
        /**
         * Defaults to 0 when setStatus is never called, and 0 is itself one of the listed codes.
         */
        private int status;//0 审核中，1 已核实

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
