/*
 * Runs SMS-code login: on start it jumps to MainActivity when the stored login flag, token and
 * user ID are all present, and otherwise shows the login form. One text watcher enables the
 * get-code and login actions from the phone and code lengths. Clicks call sendSMS or login, which
 * sign a JSON request and post it asynchronously with OkHttp. Results come back through handler as
 * numeric codes, and handler also runs the 60-second resend countdown, whose state lives in time
 * and timer and is stopped in onDestroy.
 */
package com.tencent.carwaiter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.request.LoginWithSMSRequestBean;
import com.tencent.carwaiter.bean.request.SendSMSRequestBean;
import com.tencent.carwaiter.bean.response.LoginResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.RandomTextUtils;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.views.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.register_btn)
    TextView mTvRegister;

    @BindView(R.id.login_btn)
    TextView mTvLogin;

    @BindView(R.id.login_password_btn)
    TextView mTvLoginPassword;

    @BindView(R.id.login_layout)
    LinearLayout mLayoutLogin;

    @BindView(R.id.sms_hint_layout)
    LinearLayout mSmsHintLayout;

    @BindView(R.id.login_get_sms_code)
    TextView mTvGetSmsCode;

    @BindView(R.id.login_edit_phone)
    EditText mEtPhone;

    @BindView(R.id.login_edit_sms_code)
    EditText mEtLoginSmsCode;

    /**
     * Seconds left in the resend countdown; it starts at 0 and returns to 0 when the countdown
     * ends, and the watcher re-enables the get-code button only while it is 0.
     */
    private int time;
    /**
     * At most one countdown Timer runs at a time; it is replaced on every successful code request
     * and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Set by phoneWatcher; true only when the trimmed phone has 11 characters and the trimmed code
     * has 6.
     */
    private boolean canLogin = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        ButterKnife.bind(this);

        initViews();
        initData();
        initListener();


    }

    @Override
    protected void initViews() {
        //设置手机号输入框监听器
        mEtPhone.addTextChangedListener(phoneWatcher);
        //设置短信输入框监听器
        mEtLoginSmsCode.addTextChangedListener(phoneWatcher);
        //设置获取短信验证码按钮
        mTvGetSmsCode.setClickable(false);
    }

    @Override
    protected void initData() {
        //判断用户是否已登录
        if (SharedPreferencesUtil.checkLogin(LoginActivity.this)) {
            //判断用户token或ID是否为空，
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getUserToken(LoginActivity.this)) && !TextUtils.isEmpty(SharedPreferencesUtil.getUserID(LoginActivity.this))) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                mLayoutLogin.setVisibility(View.VISIBLE);
            }
        } else {
            mLayoutLogin.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void initListener() {
        mTvRegister.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvLoginPassword.setOnClickListener(this);
        mTvGetSmsCode.setOnClickListener(this);
    }


    /**
     * Requests a code for the given number: builds the signed envelope, posts it, and turns the
     * reply into handler code 200 (sent), 10001 (server or network message shown as a toast) or
     * 201 (error dialog).
     */
    private void sendSMS(String mobile) {
        String nonce_str = RandomTextUtils.getNonce_str();
        String timestamp = String.valueOf(System.currentTimeMillis());
        SendSMSRequestBean requestBean = new SendSMSRequestBean();
        requestBean.setAppId(Constant.APP_ID);
        requestBean.setMsgId(nonce_str);
        requestBean.setReqTime(timestamp);
        // The sign is the MD5 of APP_ID, nonce, timestamp and APP_KEY joined with no separator.
        // The same nonce and timestamp go out as msgId and reqTime, so all three fields come from
        // the same two values, drawn fresh for every request.
        requestBean.setSign(MD5Utils.md5(Constant.APP_ID + nonce_str + timestamp + Constant.APP_KEY));
        SendSMSRequestBean.DataBean dataBean = new SendSMSRequestBean.DataBean();
        dataBean.setMobile(mobile);
        dataBean.setType(1);
        requestBean.setData(dataBean);
        final String json = new Gson().toJson(requestBean);
        Log.e("sendSMS", "param:   " + json);
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder()
                .url(Constant.APP_GET_SMS_CODE_URL)
               .addHeader("token",SharedPreferencesUtil.getUserToken(LoginActivity.this))
                .post(body)
                .build();
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread, so the
        // results below are posted to handler rather than shown here.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----sendSMS", "error: " + e.toString());
                handler.sendMessage(handler.obtainMessage(10001, "请求失败！"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("----sendSMS", "success: " + result);
                SendSMSResponseBean sendSMSResponseBean = RequestUtils.parse(result, SendSMSResponseBean.class);
                // A reply that does not parse to a bean, or has no status, is treated like an
                // unknown status and shows the 201 dialog.
                if (sendSMSResponseBean != null && sendSMSResponseBean.getStatus() != null) {
                    if (sendSMSResponseBean.getStatus().equals("0")) {
                        handler.sendEmptyMessage(200);
                    } else if(sendSMSResponseBean.getStatus().equals("400")) {
                        Message message=new Message();
                        message.what=10001;
                        message.obj=sendSMSResponseBean.getMsg();
                        handler.sendMessage(message);
                    }else{
                        handler.sendEmptyMessage(201);
                    }
                } else {
                    handler.sendEmptyMessage(201);
                }
            }

        });
    }

    /**
     * Uses the same envelope and signing as sendSMS, with the phone and the 6-character code as
     * data. On status 0 it stores the session and opens MainActivity directly from the callback
     * instead of going through handler.
     */
    private void login(String mobile, String smsCode) {
        String nonce_str = RandomTextUtils.getNonce_str();
        String timestamp = String.valueOf(System.currentTimeMillis());
        LoginWithSMSRequestBean requestBean = new LoginWithSMSRequestBean();
        requestBean.setAppId(Constant.APP_ID);
        requestBean.setMsgId(nonce_str);
        requestBean.setReqTime(timestamp);
        requestBean.setSign(MD5Utils.md5(Constant.APP_ID + nonce_str + timestamp + Constant.APP_KEY));
        LoginWithSMSRequestBean.DataBean dataBean = new LoginWithSMSRequestBean.DataBean();
        dataBean.setMobile(mobile);
        dataBean.setSmsCode(smsCode);
        requestBean.setData(dataBean);
        final String json = new Gson().toJson(requestBean);
        Log.e("sendSMS", "param built");
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder()
                .url(Constant.APP_LOGIN_WITH_SMS_CODE_URL)
                .addHeader("token",SharedPreferencesUtil.getUserToken(LoginActivity.this))
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----loginSMS", "error: " + e.toString());
                // Sent without a message object, so case 301 falls back to its generic
                // login-failed toast.
                handler.sendEmptyMessage(301);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("----loginSMS", "success");
                LoginResponseBean responseBean = RequestUtils.parse(result, LoginResponseBean.class);
                if (responseBean != null && responseBean.getStatus() != null) {
                    if (responseBean.getStatus().equals("0")) {
                        // Token, user ID and login flag are the three values initData checks on
                        // the next launch; the numeric uid is stored as a string, so uid 42 is
                        // saved as "42".
                        SharedPreferencesUtil.setUserToken(LoginActivity.this,responseBean.getData().getToken());
                        SharedPreferencesUtil.setUserID(LoginActivity.this,String.valueOf(responseBean.getData().getUid()));
                        SharedPreferencesUtil.setLoginState(LoginActivity.this,true);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else  if(responseBean.getStatus().equals("400")) {
                            Message message=new Message();
                            message.what=10001;
                            message.obj=responseBean.getMsg();
                            handler.sendMessage(message);
                    }else{
                        // Any status other than 0 or 400 shows the same error dialog as sendSMS
                        // and keeps the user on this screen.
                        handler.sendEmptyMessage(201);
                    }
                } else {
                    handler.sendEmptyMessage(201);
                }
            }

        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.login_btn: {
                // Clicks are ignored while canLogin is false, so the button acts only after
                // phoneWatcher has seen an 11-character phone and a 6-character code.
                if (canLogin) {
                    login(mEtPhone.getText().toString().trim(), mEtLoginSmsCode.getText().toString().trim());
                }
                break;
            }
            case R.id.login_get_sms_code: {
                // Re-checks that the trimmed phone is exactly 11 characters, so a short or long
                // number only shows a toast; only the length is checked, not the characters.
                if (!TextUtils.isEmpty(mEtPhone.getText().toString().trim()) && mEtPhone.getText().toString().trim().length() == 11) {
                    sendSMS(mEtPhone.getText().toString().trim());

                } else {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.login_password_btn: {
                Intent intentPassword = new Intent(this, LoginPasswordActivity.class);
                startActivity(intentPassword);
                // Password login replaces this screen, while registration below is pushed on top,
                // so back returns here.
                finish();
                break;
            }
            case R.id.register_btn: {
                Intent intentReg = new Intent(this, RegisterActivity.class);
                startActivity(intentReg);
                break;
            }
            default:
                break;
        }

    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获取验证码成功
                case 200: {
                    mSmsHintLayout.setVisibility(View.VISIBLE);
                    mTvGetSmsCode.setClickable(false);
                    // Any earlier countdown is cancelled first, so two timers never decrement time
                    // together and halve the wait.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    time = 60;
                    // First tick after one second, then every second. With time set to 60, ticks 1
                    // to 59 post code 0 and show 59s down to 1s; tick 60 brings time to 0 and
                    // posts code 1.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            // Runs on the Timer's own thread, so it only posts messages to handler
                            // and never touches views.
                            time = time - 1;
                            if (time != 0) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }, 1000, 1000);
                    break;
                }
                // Shown for any failed or unrecognised reply; the button clears the code field,
                // and through phoneWatcher that also turns off the login button.
                case 201: {
                    final AlertDialog dialog = new AlertDialog(LoginActivity.this);
                    dialog.builder()
                            .setMsg("验证码错误")
                            .setPositiveButton("重新输入", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mEtLoginSmsCode.setText("");
                                    dialog.dismiss();
                                }
                            }).show();
                    break;
                }
                case 0: {
                    mTvGetSmsCode.setText(time + "s后获取验证码");
                    break;
                }
                // Ends the countdown: cancels the timer and restores the button, leaving time at 0
                // so phoneWatcher can enable the button again on later edits.
                case 1: {
                    if (timer != null) {
                        timer.cancel();
                        mTvGetSmsCode.setText("获取验证码");
                        mTvGetSmsCode.setClickable(true);
                    }
                    break;
                }
                case 10001:{
                    if(msg.obj!=null){
                        String eMsg=(String)msg.obj;
                        Toast.makeText(LoginActivity.this, eMsg, Toast.LENGTH_SHORT).show();
                    }
                    mLayoutLogin.setVisibility(View.VISIBLE);
                    break;
                }
                // Expects a LoginResponseBean as obj when one is present; without one, as sent by
                // login's network failure, it shows the generic failure toast.
                case 301:{
                    if(msg.obj!=null){
                        LoginResponseBean responseBean=(LoginResponseBean)msg.obj;
                        if(responseBean.getMsg()!=null)
                            Toast.makeText(LoginActivity.this, responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                    }
                    mLayoutLogin.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;

            }

        }
    };

    /**
     * Attached to both the phone and code fields, so every edit to either field re-evaluates both
     * buttons from the current text of both.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The get-code button is turned off whenever the phone is not 11 characters, but
            // turned on only when time is 0, so editing during a countdown never re-enables it
            // early. For example, with time at 30 a valid number leaves the button as it was.
            if (TextUtils.isEmpty(mEtPhone.getText().toString().trim()) || (mEtPhone.getText().toString().trim().length() != 11)) {
                mTvGetSmsCode.setClickable(false);
                mTvGetSmsCode.setTextColor(getResources().getColor(R.color.color_tab_text_normal));
            } else if (time == 0) {
                //倒计时中不重新启用获取验证码按钮
                mTvGetSmsCode.setClickable(true);
                mTvGetSmsCode.setTextColor(getResources().getColor(R.color.color_blue));
            }
            // Login is enabled only for an 11-character phone and a 6-character code; for example,
            // a 5-character code keeps canLogin false and the normal background.
            if (TextUtils.isEmpty(mEtPhone.getText().toString().trim()) || (mEtPhone.getText().toString().trim().length() != 11)
                    || TextUtils.isEmpty(mEtLoginSmsCode.getText().toString().trim()) || (mEtLoginSmsCode.getText().toString().trim().length() != 6)) {
                mTvLogin.setBackgroundResource(R.drawable.login_button_normal_bg);
                mTvLogin.setTextColor(getResources().getColor(R.color.color_tab_text_normal));
                canLogin = false;
            } else {
                mTvLogin.setBackgroundResource(R.drawable.login_button_select_bg);
                mTvLogin.setTextColor(getResources().getColor(R.color.white));
                canLogin = true;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, so the timer thread stops posting to handler once the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
