/*
 * A reply whose data is a single object, not a list, carrying three double amounts: balance,
 * totalIncome and totalExpend.
 */
package com.tencent.carwaiter.bean.response;

public class QueryUserWalletResponseBean extends BaseResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The amounts are doubles as sent and a missing key leaves 0.0; NumFormat.doubleFormat takes
     * any of them and renders it with two decimals.
     */
    public static class DataBean {
        private double balance;
        private double totalIncome;
        private double totalExpend;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(double totalIncome) {
            this.totalIncome = totalIncome;
        }

        public double getTotalExpend() {
            return totalExpend;
        }

        public void setTotalExpend(double totalExpend) {
            this.totalExpend = totalExpend;
        }
    }
}
