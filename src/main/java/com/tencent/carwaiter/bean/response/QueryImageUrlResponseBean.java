/*
 * A reply whose data is a list of rows, each holding one dictValue string kept exactly as sent; a
 * row without that key reads as null.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryImageUrlResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String dictValue;

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }
    }
}
