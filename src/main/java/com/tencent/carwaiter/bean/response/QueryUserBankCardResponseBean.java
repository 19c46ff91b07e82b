/*
 * A reply whose data is a list of rows, each holding one bankAccountNo string; it is kept as text,
 * so leading zeros and length stay as sent.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryUserBankCardResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String bankAccountNo;

        public String getBankAccountNo() {
            return bankAccountNo;
        }

        public void setBankAccountNo(String bankAccountNo) {
            this.bankAccountNo = bankAccountNo;
        }
    }
}
