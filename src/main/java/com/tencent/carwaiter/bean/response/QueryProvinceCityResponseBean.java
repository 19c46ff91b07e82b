/*
 * A reply whose data is a tree: each DataBean has an id, a name and a children list of the same
 * type.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryProvinceCityResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 省份，children 为其下的城市
     */
    public static class DataBean {
        private int id;
        private String name;
        /**
         * The list has the same type as its parent, so Gson nests to any depth; children is null
         * when the key is absent, so check it before looping over a level.
         */
        private List<DataBean> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean> getChildren() {
            return children;
        }

        public void setChildren(List<DataBean> children) {
            this.children = children;
        }
    }
}
