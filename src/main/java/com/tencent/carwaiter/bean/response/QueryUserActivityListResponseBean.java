/*
 * A reply whose data is a list of activity rows that extend ActivityListResponseBean.DataBean with
 * a deposit, an end time and a nested object holding a car count.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryUserActivityListResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** An activity row, with the user's quotas in it and the deposit and end of the activity. */
    public static class DataBean extends ActivityListResponseBean.DataBean {
        private double deposit;
        /**
         * endTime is kept as the sent string; nothing here parses or compares it.
         */
        private String endTime;
        /**
         * This is null when the reply omits the key, so call getCarNum only after a null check; a
         * present object without carNum gives 0.
         */
        private SmallTwoCarLockOrderBean smallTwoCarLockOrder;

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public SmallTwoCarLockOrderBean getSmallTwoCarLockOrder() {
            return smallTwoCarLockOrder;
        }

        public void setSmallTwoCarLockOrder(SmallTwoCarLockOrderBean smallTwoCarLockOrder) {
            this.smallTwoCarLockOrder = smallTwoCarLockOrder;
        }

        /**
         * A nested one-field object that Gson builds from the JSON object under
         * smallTwoCarLockOrder.
         */
        public static class SmallTwoCarLockOrderBean {
            private int carNum;

            public int getCarNum() {
                return carNum;
            }

            public void setCarNum(int carNum) {
                this.carNum = carNum;
            }
        }
    }
}
