/*
 * Reply with one activity's details: id, title, deposit, end time, middleRebatesDecimal, freeQuota
 * and a picture list. It offers getters only, data included, so it is read but never built here.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryActivityDetailsResponseBean extends BaseResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int activityId;
        private String title;
        private double deposit;
        /**
         * The end time is a String, not a parsed date. In QueryAllCarMarketListResponseBean, by
         * contrast, updateTime is a long.
         */
        private String endTime;
        private double middleRebatesDecimal;
        private int freeQuota;
        /**
         * Reuses the picture type from ActivityListResponseBean, so a field added there appears
         * here too.
         */
        private List<ActivityListResponseBean.DataBean.ListSmallTwoActivityPicBean> listSmallTwoActivityPic;

        public int getActivityId() {
            return activityId;
        }

        public String getTitle() {
            return title;
        }

        public double getDeposit() {
            return deposit;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getMiddleRebatesDecimal() {
            return middleRebatesDecimal;
        }

        public int getFreeQuota() {
            return freeQuota;
        }

        public List<ActivityListResponseBean.DataBean.ListSmallTwoActivityPicBean> getListSmallTwoActivityPic() {
            return listSmallTwoActivityPic;
        }
    }
}
