/*
 * A reply whose data is the screen panel's top-level rows; TerraceFragment asks for it with what
 * 202 and keeps the list so it can mark the picked row.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class QueryScreenFirstListResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A kind of option in the screen panel: a car model of the top level. */
    public static class DataBean extends QueryCarModelListResponseBean.DataBean {
    }
}
