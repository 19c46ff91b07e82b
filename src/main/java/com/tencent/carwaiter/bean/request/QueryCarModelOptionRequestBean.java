/*
 * Request for car-model options, chosen by a model level and a parent id. Both are ints and
 * default to 0 when unset.
 */
package com.tencent.carwaiter.bean.request;

public class QueryCarModelOptionRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The same field appears in QueryCarOptionByActivityIdRequestBean, where it is paired with
         * an activity id instead of a parent id.
         */
        private int carmodelLevel;
        private int parentId;

        public int getCarmodelLevel() {
            return carmodelLevel;
        }

        public void setCarmodelLevel(int carmodelLevel) {
            this.carmodelLevel = carmodelLevel;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
    }
}
