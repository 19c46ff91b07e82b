package com.tencent.carwaiter.bean.response;

import java.util.List;

/**
 * A reply whose data is a list of users, each with an int userinfoId, a name and a phone number,
 * all filled from the JSON by field name.
 */
public class QueryVerificationResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int userinfoId;
        private String userName;
        /**
         * userPhone is a string, so leading zeros and a plus sign are kept; a missing userinfoId
         * reads as 0.
         */
        private String userPhone;

        public int getUserinfoId() {
            return userinfoId;
        }

        public void setUserinfoId(int userinfoId) {
            this.userinfoId = userinfoId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}
