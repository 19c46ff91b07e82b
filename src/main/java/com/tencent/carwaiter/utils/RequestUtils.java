/*
 * post fills the request's base fields, turns the bean into JSON with Gson and hands the body to
 * send. send adds the token header and enqueues the call on OkHttpUtils' shared client. The
 * callback runs on an OkHttp worker thread and only sends a Message, so the screen's handler does
 * all view work. Screens route the codes they don't match to fail.
 */
package com.tencent.carwaiter.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.bean.request.BaseRequestBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A screen's request: posts with the session token and hands the reply to the screen's handler:
 * what with the reply parsed as responseClass for status "0", 10001 with the server's msg for
 * "400", and 400 when the request fails or the reply has no status.
 */
public class RequestUtils {

    /** Signs the envelope and posts it as JSON. */
    public static void post(Activity activity, BaseRequestBean requestBean, String url, Class<?> responseClass, Handler handler, int what) {
        // This must run before toJson so the filled base fields are in the body; it writes into
        // the caller's bean, so a bean posted twice is filled twice.
        BaseRequestParamUtils.setBaseBeanParam(requestBean);
        String param = new Gson().toJson(requestBean);
        // With no charset in the media type, OkHttp encodes the string as UTF-8.
        send(activity, RequestBody.create(MediaType.parse("application/json"), param), url, responseClass, handler, what);
    }

    public static void send(Activity activity, RequestBody body, String url, final Class<?> responseClass, final Handler handler, final int what) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SharedPreferencesUtil.getUserToken(activity))
                .post(body)
                .build();
        // enqueue returns at once; exactly one of the two callbacks then runs for each call.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----request", "error: " + e.toString());
                // A failed call sends only what 400, with obj left null.
                handler.sendEmptyMessage(400);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once and closes it, so the body can't be read
                // again below.
                String resp = response.body().string();
                Log.e("----request", "success: " + resp);
                // The reply is parsed twice: this pass, with Object data, reads only status and
                // msg whatever the data shape is, and the typed pass below runs only for status
                // "0".
                SendSMSResponseBean responseBean = parse(resp, SendSMSResponseBean.class);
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

    /** A reply parsed as type: null where the body is empty or not JSON, such as a gateway's error page. */
    public static <T> T parse(String resp, Class<T> type) {
        // JsonParseException covers Gson's syntax errors, so malformed text returns null instead
        // of escaping the callback.
        try {
            return new Gson().fromJson(resp, type);
        } catch (JsonParseException e) {
            Log.e("----request", "not JSON: " + e.toString());
            return null;
        }
    }

    /** 400 and 10001: a toast; a message about 登录 clears the session and opens login. */
    public static void fail(Activity activity, Message msg) {
        // Any other what code falls through both branches and shows nothing.
        if (msg.what == 400) {
            Toast.makeText(activity, "请求失败！", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 10001 && msg.obj != null) {
            String message = (String) msg.obj;
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            // The login screen is started before the tracked activities finish, so it is launched
            // from an activity that is still running.
            if (message.contains("登录")) {
                SharedPreferencesUtil.clear(activity);
                activity.startActivity(new Intent(activity, LoginActivity.class));
                AtyContainer.getInstance().finishAllActivity();
            }
        }
    }
}
