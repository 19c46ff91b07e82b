/*
 * Common envelope shared by every request bean in this package. Each subclass inherits these four
 * String fields and adds its own data payload, so a change here alters the shape of every request.
 */
package com.tencent.carwaiter.bean.request;

public class BaseRequestBean {
    private String appId;
    private String msgId;
    private String reqTime;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
