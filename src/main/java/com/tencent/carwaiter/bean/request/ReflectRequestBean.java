/*
 * Request carrying a money amount as a String. The caller formats it, and decimal text such as
 * "12.50" is held exactly as given.
 */
package com.tencent.carwaiter.bean.request;

public class ReflectRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
