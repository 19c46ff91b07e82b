/*
 * A server reply whose data is a list of code and label pairs; Gson, as RequestUtils uses it,
 * fills each DataBean's dictCode and dictLabel by field name, so a missing key leaves 0 or null.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryBankListResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int dictCode;
        private String dictLabel;

        public int getDictCode() {
            return dictCode;
        }

        public void setDictCode(int dictCode) {
            this.dictCode = dictCode;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }
    }
}
