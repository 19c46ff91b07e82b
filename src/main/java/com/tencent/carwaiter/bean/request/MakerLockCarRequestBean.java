/*
 * Request to lock a number of cars of one model at one store under one activity. The three ids and
 * the count are plain ints, each set separately.
 */
package com.tencent.carwaiter.bean.request;

public class MakerLockCarRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The data object has setters only, so its values can be written but not read back through
         * accessors; any int left unset stays 0.
         */
        private int activityId;
        private int carmodelId;
        private int storeId;
        private int carNum;

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setCarmodelId(int carmodelId) {
            this.carmodelId = carmodelId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setCarNum(int carNum) {
            this.carNum = carNum;
        }
    }
}
