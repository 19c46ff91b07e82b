/*
 * A reply whose data is a list of rows, each carrying only a carmodelName string; Gson skips any
 * other keys in a row, and a missing name reads as null.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryCarOptionByActivityIDResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String carmodelName;

        public String getCarmodelName() {
            return carmodelName;
        }

        public void setCarmodelName(String carmodelName) {
            this.carmodelName = carmodelName;
        }
    }
}
