/*
 * Request for car options within one activity at a given model level. Like
 * QueryCarModelOptionRequestBean it carries carmodelLevel, but has activityId where that bean has
 * parentId, and it offers setters only.
 */
package com.tencent.carwaiter.bean.request;

public class QueryCarOptionByActivityIdRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int activityId;
        private int carmodelLevel;

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setCarmodelLevel(int carmodelLevel) {
            this.carmodelLevel = carmodelLevel;
        }
    }
}
