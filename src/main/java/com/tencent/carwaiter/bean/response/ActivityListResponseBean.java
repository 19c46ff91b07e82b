/*
 * Reply holding a list of activities on top of the status and message inherited from
 * BaseResponseBean. Each entry has an id, a title, a middleRebatesDecimal value, a list of picture
 * entries and a nested dictionary label. QueryActivityDetailsResponseBean reuses the picture type
 * ListSmallTwoActivityPicBean, so changing it changes both replies.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class ActivityListResponseBean extends BaseResponseBean {
    /**
     * Null until setData runs, so code that loops over it should check for null first.
     */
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
        /**
         * A double, so a value such as 0.1 is stored in binary floating point and may not compare
         * exactly equal to a decimal literal.
         */
        private double middleRebatesDecimal;
        /**
         * Each item pairs a picture string with an int picType. The list itself may be null or
         * empty.
         */
        private List<ListSmallTwoActivityPicBean> listSmallTwoActivityPic;
        /**
         * A single nested object, not a list, and only its dictLabel is kept.
         */
        private DictDataBean dictData;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public double getMiddleRebatesDecimal() {
            return middleRebatesDecimal;
        }

        public void setMiddleRebatesDecimal(double middleRebatesDecimal) {
            this.middleRebatesDecimal = middleRebatesDecimal;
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

        public static class ListSmallTwoActivityPicBean {
            private String pic;
            private int picType;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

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
