package com.tencent.carwaiter.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.bean.request.BaseRequestBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.RandomTextUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The wallet screens' requests: signs the envelope, posts it with the session token and hands the
 * reply to the screen's handler: what with the reply parsed as responseClass for status "0", 10001
 * with the server's msg for "400", 400 when the reply has no status.
 */
class MineWalletRequest {

    static void post(Activity activity, BaseRequestBean requestBean, String url, final Class<?> responseClass, final Handler handler, final int what) {
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        requestBean.setAppId(Constant.APP_ID);
        requestBean.setMsgId(random);
        requestBean.setReqTime(reqTime);
        requestBean.setSign(MD5Utils.md5(Constant.APP_ID + random + reqTime + Constant.APP_KEY));
        String param = new Gson().toJson(requestBean);
        Log.e("wallet", "param:   " + param);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SharedPreferencesUtil.getUserToken(activity))
                .post(body)
                .build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----wallet", "error: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                Log.e("----wallet", "success: " + resp);
                SendSMSResponseBean responseBean = new Gson().fromJson(resp, SendSMSResponseBean.class);
                Message message = new Message();
                if (responseBean != null && "0".equals(responseBean.getStatus())) {
                    message.what = what;
                    message.obj = new Gson().fromJson(resp, responseClass);
                } else if (responseBean != null && "400".equals(responseBean.getStatus())) {
                    message.what = 10001;
                    message.obj = responseBean.getMsg();
                } else {
                    message.what = 400;
                }
                handler.sendMessage(message);
            }
        });
    }

    /** 400 and 10001: a toast; a message about 登录 clears the session and opens login. */
    static void fail(Activity activity, Message msg) {
        if (msg.what == 400) {
            Toast.makeText(activity, "请求失败！", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 10001 && msg.obj != null) {
            String responseMsg = (String) msg.obj;
            Toast.makeText(activity, responseMsg, Toast.LENGTH_SHORT).show();
            if (responseMsg.contains("登录")) {
                SharedPreferencesUtil.clear(activity);
                Intent intentLogin = new Intent(activity, LoginActivity.class);
                activity.startActivity(intentLogin);
                AtyContainer.getInstance().finishAllActivity();
            }
        }
    }
}
