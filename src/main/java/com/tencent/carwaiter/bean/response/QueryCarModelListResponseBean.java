/*
 * A reply whose data is a list of car model rows with an id and a name; the same row type is also
 * used for both lists in the screen panel.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryCarModelListResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int carmodelId;
        private String carmodelName;
        /**
         * select starts false unless the JSON carries it; TerraceFragment's tap handlers set it
         * true on the tapped row and false on every other row.
         */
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
