package com.tencent.carwaiter.bean.response;

public class QueryCarMarketDetailsResponseBean {
    private String status;
    private String msg;
    private QueryAllCarMarketListResponseBean.DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public QueryAllCarMarketListResponseBean.DataBean getData() {
        return data;
    }

    public void setData(QueryAllCarMarketListResponseBean.DataBean data) {
        this.data = data;
    }
}
