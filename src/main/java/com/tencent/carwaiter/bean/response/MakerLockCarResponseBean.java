/*
 * Reply giving a car count and a money amount as a double. Every field, data included, has only a
 * getter, so the bean is read-only here.
 */
package com.tencent.carwaiter.bean.response;

public class MakerLockCarResponseBean extends BaseResponseBean {
    private DataBean data;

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
