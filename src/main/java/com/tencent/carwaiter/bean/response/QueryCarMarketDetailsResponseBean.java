/*
 * A reply whose data is one object of the row type of QueryAllCarMarketListResponseBean, so a
 * detail and a list row share one shape.
 */
package com.tencent.carwaiter.bean.response;

public class QueryCarMarketDetailsResponseBean extends BaseResponseBean {
    private QueryAllCarMarketListResponseBean.DataBean data;

    public QueryAllCarMarketListResponseBean.DataBean getData() {
        return data;
    }

    public void setData(QueryAllCarMarketListResponseBean.DataBean data) {
        this.data = data;
    }
}
