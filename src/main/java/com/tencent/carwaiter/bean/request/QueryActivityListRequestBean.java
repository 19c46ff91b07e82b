/*
 * Request for the activity list, filtered by car model given both as a numeric id and as a name.
 * The data has setters only, and unset fields stay 0 or null.
 */
package com.tencent.carwaiter.bean.request;

public class QueryActivityListRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int carmodelId;
        private String carmodelName;

        public void setCarmodelId(int carmodelId) {
            this.carmodelId = carmodelId;
        }

        public void setCarmodelName(String carmodelName) {
            this.carmodelName = carmodelName;
        }
    }
}
