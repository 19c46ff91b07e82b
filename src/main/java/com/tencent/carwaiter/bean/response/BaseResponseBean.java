/*
 * Status is a String, so compare it as text, for example with equals("0"), not as a number. Every
 * reply subclass shown here adds just a data field on top of these two.
 */
package com.tencent.carwaiter.bean.response;

/** The reply's status ("0" success, "400" with a message) and message; each reply adds its data. */
public class BaseResponseBean {
    private String status;
    private String msg;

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
}
