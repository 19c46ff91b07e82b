package com.tencent.carwaiter.utils;

import com.tencent.carwaiter.bean.request.SendSMSRequestBean;

public class BaseRequestParamUtils {
    public static void setBaseBeanParam() {
        String msgId = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        SendSMSRequestBean baseRequestBean = new SendSMSRequestBean();
        baseRequestBean.setAppId("YOUR_APP_ID");
        baseRequestBean.setMsgId(msgId);
        baseRequestBean.setReqTime(reqTime);
        String sign = "YOUR_APP_ID" + msgId + reqTime + "YOUR_SIGN_SECRET";
        baseRequestBean.setSign(MD5Utils.md5(sign));
    }
}
