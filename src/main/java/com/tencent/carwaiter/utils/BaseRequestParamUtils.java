/*
 * Fills the shared header fields of a request bean: the app id, a random message id, and the
 * current time in milliseconds as a string. It also sets an MD5 signature over those three values
 * plus a fixed suffix.
 */
package com.tencent.carwaiter.utils;

import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.bean.request.BaseRequestBean;

public class BaseRequestParamUtils {
    public static void setBaseBeanParam(BaseRequestBean baseRequestBean) {
        String msgId = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        baseRequestBean.setAppId(Constant.APP_ID);
        baseRequestBean.setMsgId(msgId);
        baseRequestBean.setReqTime(reqTime);
        String sign = Constant.APP_ID + msgId + reqTime + "YOUR_SIGN_SECRET";
        baseRequestBean.setSign(MD5Utils.md5(sign));
    }
}
