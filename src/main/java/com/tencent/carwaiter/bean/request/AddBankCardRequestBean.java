/*
 * Request to add a bank card. The data object holds a numeric bank code, the account number and
 * the account holder's name, alongside the envelope fields inherited from BaseRequestBean.
 */
package com.tencent.carwaiter.bean.request;

public class AddBankCardRequestBean extends BaseRequestBean {
    /**
     * Null until setData is called; nothing here builds a default payload, so a fresh bean has no
     * data object at all.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int bankCode;
        private String bankAccountNo;
        private String accountName;

        public int getBankCode() {
            return bankCode;
        }

        public void setBankCode(int bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankAccountNo() {
            return bankAccountNo;
        }

        public void setBankAccountNo(String bankAccountNo) {
            this.bankAccountNo = bankAccountNo;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }
    }
}
