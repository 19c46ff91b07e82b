/*
 * A server reply whose data is a list of DataBean rows, each holding two int codes, two double
 * amounts, a time string and an id string, all filled by field name from the JSON.
 */
package com.tencent.carwaiter.bean.response;

import java.io.Serializable;
import java.util.List;

public class QueryBillListResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only this row type here implements Serializable, so a whole row can be put in an Intent
     * extra or a Bundle; every field type it holds is already serializable.
     */
    public static class DataBean implements Serializable {
        private int accountDir;
        private int streamStatus;
        private double todayIncome;
        private double todayExpend;
        /**
         * updateTime and streamId stay strings exactly as sent, and nothing here parses them;
         * absent keys leave null, while absent numbers leave 0.
         */
        private String updateTime;
        private String streamId;

        public int getAccountDir() {
            return accountDir;
        }

        public void setAccountDir(int accountDir) {
            this.accountDir = accountDir;
        }

        public int getStreamStatus() {
            return streamStatus;
        }

        public void setStreamStatus(int streamStatus) {
            this.streamStatus = streamStatus;
        }

        public double getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(double todayIncome) {
            this.todayIncome = todayIncome;
        }

        public double getTodayExpend() {
            return todayExpend;
        }

        public void setTodayExpend(double todayExpend) {
            this.todayExpend = todayExpend;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }
    }
}
