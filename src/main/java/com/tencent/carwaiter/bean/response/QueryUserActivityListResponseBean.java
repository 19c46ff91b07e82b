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

    public static class DataBean {
        private int activityId;
        private String title;
        private double deposit;
        private String endTime;
        private double middleRebatesDecimal;
        private SmallTwoCarLockOrderBean smallTwoCarLockOrder;
        private List<ListSmallTwoActivityPicBean> listSmallTwoActivityPic;
        private DictDataBean dictData;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public double getMiddleRebatesDecimal() {
            return middleRebatesDecimal;
        }

        public void setMiddleRebatesDecimal(double middleRebatesDecimal) {
            this.middleRebatesDecimal = middleRebatesDecimal;
        }

        public SmallTwoCarLockOrderBean getSmallTwoCarLockOrder() {
            return smallTwoCarLockOrder;
        }

        public void setSmallTwoCarLockOrder(SmallTwoCarLockOrderBean smallTwoCarLockOrder) {
            this.smallTwoCarLockOrder = smallTwoCarLockOrder;
        }

        public List<ListSmallTwoActivityPicBean> getListSmallTwoActivityPic() {
            return listSmallTwoActivityPic;
        }

        public void setListSmallTwoActivityPic(List<ListSmallTwoActivityPicBean> listSmallTwoActivityPic) {
            this.listSmallTwoActivityPic = listSmallTwoActivityPic;
        }

        public DictDataBean getDictData() {
            return dictData;
        }

        public void setDictData(DictDataBean dictData) {
            this.dictData = dictData;
        }

        public static class SmallTwoCarLockOrderBean {
            private int carNum;

            public int getCarNum() {
                return carNum;
            }

            public void setCarNum(int carNum) {
                this.carNum = carNum;
            }
        }

        public static class ListSmallTwoActivityPicBean {
            private int picType;

            public int getPicType() {
                return picType;
            }

            public void setPicType(int picType) {
                this.picType = picType;
            }
        }

        public static class DictDataBean {
            private String dictLabel;

            public String getDictLabel() {
                return dictLabel;
            }

            public void setDictLabel(String dictLabel) {
                this.dictLabel = dictLabel;
            }
        }
    }
}
