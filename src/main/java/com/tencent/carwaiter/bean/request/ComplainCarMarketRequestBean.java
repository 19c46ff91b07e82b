/*
 * Request carrying a complaint about one car-market entry. The inner data pairs the entry's
 * numeric id with the complaint text, beside the inherited envelope fields.
 */
package com.tencent.carwaiter.bean.request;

public class ComplainCarMarketRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Defaults to 0 when setId is never called.
         */
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
