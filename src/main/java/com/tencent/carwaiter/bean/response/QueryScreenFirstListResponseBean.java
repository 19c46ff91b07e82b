package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryScreenFirstListResponseBean {
    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int carmodelId;
        private String carmodelName;
        private boolean select;

        public int getCarmodelId() {
            return carmodelId;
        }

        public void setCarmodelId(int carmodelId) {
            this.carmodelId = carmodelId;
        }

        public String getCarmodelName() {
            return carmodelName;
        }

        public void setCarmodelName(String carmodelName) {
            this.carmodelName = carmodelName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
