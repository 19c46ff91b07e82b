/*
 * Request for the stores in one activity, narrowed by province and city. The data has setters
 * only. AllCarStoresResponseBean has matching province and city fields.
 */
package com.tencent.carwaiter.bean.request;

public class QueryAllCarStoresRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int activityId;
        private String province;
        private String city;

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
