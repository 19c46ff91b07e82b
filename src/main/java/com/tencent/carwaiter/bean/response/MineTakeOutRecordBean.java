/*
 * Groups records under a date string. Each group holds a list of entries with an update time, an
 * expense amount, an int streamStatus and a dayShow flag. Unlike the beans around it, it does not
 * extend BaseResponseBean, so it carries no status or message.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class MineTakeOutRecordBean {
    private String date;
    private List<DataBean> dataBeans;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public static class DataBean {
        private String updateTime;
        /**
         * A double amount, so summing many of these can drift by small fractions.
         */
        private double todayExpend;
        private int streamStatus;
        /**
         * A plain boolean, so it defaults to false until setDayShow is called.
         */
        private boolean dayShow;

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public double getTodayExpend() {
            return todayExpend;
        }

        public void setTodayExpend(double todayExpend) {
            this.todayExpend = todayExpend;
        }

        public int getStreamStatus() {
            return streamStatus;
        }

        public void setStreamStatus(int streamStatus) {
            this.streamStatus = streamStatus;
        }

        public boolean isDayShow() {
            return dayShow;
        }

        public void setDayShow(boolean dayShow) {
            this.dayShow = dayShow;
        }
    }
}
