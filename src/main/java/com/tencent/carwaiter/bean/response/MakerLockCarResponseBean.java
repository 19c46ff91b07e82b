package com.tencent.carwaiter.bean.response;

public class MakerLockCarResponseBean {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int carNum;
        private double money;

        public int getCarNum() {
            return carNum;
        }

        public double getMoney() {
            return money;
        }
    }
}
