/*
 * Request for one activity's details, chosen by id and picture type. Its data has setters only, so
 * the values can be written but not read back.
 */
package com.tencent.carwaiter.bean.request;

public class QueryActivityDetailsRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private int picType;

        public void setId(int id) {
            this.id = id;
        }

        public void setPicType(int picType) {
            this.picType = picType;
        }
    }
}
