/*
 * Request that looks up user details by session token. Its data also carries a streamType string
 * and a page number, so one payload can ask for a single page of a listing.
 */
package com.tencent.carwaiter.bean.request;

public class GetUserInfoByTokenRequestBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private String streamType;
        /**
         * A primitive int, so an unset page reads as 0 rather than null.
         */
        private int page;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getStreamType() {
            return streamType;
        }

        public void setStreamType(String streamType) {
            this.streamType = streamType;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }
}
