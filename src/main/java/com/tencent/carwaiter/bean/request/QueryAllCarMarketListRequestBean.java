/*
 * Request for part of the full car-market list, selected by offset and row count. Nothing here
 * checks that either value is positive.
 */
package com.tencent.carwaiter.bean.request;

public class QueryAllCarMarketListRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both ints default to 0 when they are never set.
         */
        private int offset;
        private int rows;

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }
    }
}
