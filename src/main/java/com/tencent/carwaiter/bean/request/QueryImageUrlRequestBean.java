/*
 * Request that selects entries by dictionary label, dictionary type and status. Its dictLabel
 * matches the label field of DictDataBean in ActivityListResponseBean.
 */
package com.tencent.carwaiter.bean.request;

public class QueryImageUrlRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String dictLabel;
        private String dictType;
        /**
         * An int, so an unset status reads as 0 and cannot be told apart from a status
         * deliberately set to 0.
         */
        private int status;

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public String getDictType() {
            return dictType;
        }

        public void setDictType(String dictType) {
            this.dictType = dictType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
