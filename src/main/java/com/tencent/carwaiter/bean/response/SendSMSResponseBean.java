/*
 * Typing data as Object lets any reply parse; RequestUtils reads the status and msg of every reply
 * through this class.
 */
package com.tencent.carwaiter.bean.response;

public class SendSMSResponseBean extends BaseResponseBean {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
