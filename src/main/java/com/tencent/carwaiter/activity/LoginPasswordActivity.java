/*
 * Lets a user log in with a phone number and password. One watcher on both input fields decides
 * whether login is allowed and restyles the button to match. A login click sends a signed JSON
 * POST through the shared OkHttp client. Its callback runs off the UI thread: on success it stores
 * the session in shared preferences and opens MainActivity, and in every other case it posts codes
 * 201 or 10001 to the handler, which shows toasts. The other buttons open registration or switch
 * to the SMS login screen.
 */
package com.tencent.carwaiter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.request.LoginWithPasswordRequestBean;
import com.tencent.carwaiter.bean.response.LoginResponseBean;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.RandomTextUtils;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.login_edit_phone)
    EditText mEtPhone;
    @BindView(R.id.login_edit_password)
    EditText mEtPassword;
    @BindView(R.id.login_btn)
    TextView mTvLogin;
    @BindView(R.id.login_eye)
    ImageView mImgEye;
    @BindView(R.id.register_btn)
    TextView mTvRegister;
    @BindView(R.id.login_forget_btn)
    TextView mTvForget;
    @BindView(R.id.login_send_btn)
    TextView mTvSend;

    /**
     * Written only by phoneWatcher and read in onClick, so a login request is sent only after both
     * inputs have passed the check.
     */
    private boolean canLogin = false;
    /**
     * Tracks whether the password is currently shown as plain text; the eye icon toggles it.
     */
    private boolean canSee = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password_layout);
        // Must follow setContentView, because binding looks views up in that layout, and must
        // precede initListener, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvLogin.setOnClickListener(this);
        mImgEye.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        // Both fields share one watcher because the button state depends on both; it reads both
        // fields directly rather than the edited Editable.
        mEtPhone.addTextChangedListener(phoneWatcher);
        mEtPassword.addTextChangedListener(phoneWatcher);
    }

    //手机号码与密码输入监听
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            //手机号码框判断
            if (!TextUtils.isEmpty(mEtPhone.getText().toString().trim())
                    && mEtPhone.getText().toString().trim().length() == 11
                    && !TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                mTvLogin.setBackgroundResource(R.drawable.login_button_select_bg);
                mTvLogin.setTextColor(getResources().getColor(R.color.white));
                canLogin = true;
            } else {
                mTvLogin.setBackgroundResource(R.drawable.login_button_normal_bg);
                mTvLogin.setTextColor(getResources().getColor(R.color.color_tab_text_normal));
                canLogin = false;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Generic failure code, sent on network errors and on any response whose status is
                // neither "0" nor "400".
                case 201:
                    Toast.makeText(LoginPasswordActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                    break;

                // Carries the server's message text in obj; a null obj shows nothing.
                case 10001:
                    if (msg.obj != null) {
                        String text = (String) msg.obj;
                        Toast.makeText(LoginPasswordActivity.this, text, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Wraps the credentials in an envelope of app id, a random nonce as msgId and the current time
     * in milliseconds. The sign is the MD5 of app id, nonce, time and secret concatenated in that
     * order, so it changes on every call.
     */
    private void login(String phone, String password) {
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        LoginWithPasswordRequestBean body = new LoginWithPasswordRequestBean();
        body.setAppId("your-app-id");
        body.setMsgId(random);
        body.setReqTime(reqTime);
        body.setSign(MD5Utils.md5("your-app-id" + random + reqTime + "your-app-secret"));

        LoginWithPasswordRequestBean.DataBean data = new LoginWithPasswordRequestBean.DataBean();
        data.setMobile(phone);
        data.setUserPassword(password);

        body.setData(data);
        // Gson serializes the envelope together with its nested data object into the JSON request
        // body.
        String param = new Gson().toJson(body);

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url(Constant.APP_LOGIN_WITH_PASSWORD_URL)
                .addHeader("token", SharedPreferencesUtil.getUserToken(this))
                .post(requestBody)
                .build();
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread; this is why
        // UI feedback goes through the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----loginPassword", "error: " + e.toString());
                handler.sendEmptyMessage(201);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is read into a string before
                // parsing and logging.
                String resp = response.body().string();
                Log.e("----loginPassword", "success");
                LoginResponseBean responseBean = RequestUtils.parse(resp, LoginResponseBean.class);
                // The status is compared as a string, with the literal first, so a null status
                // falls through to the generic 201 branch.
                if (responseBean != null && "0".equals(responseBean.getStatus())) {
                    // The token is saved before MainActivity starts, because its initData sends
                    // the stored token in its own requests.
                    SharedPreferencesUtil.setUserToken(LoginPasswordActivity.this, responseBean.getData().getToken());
                    SharedPreferencesUtil.setUserID(LoginPasswordActivity.this, String.valueOf(responseBean.getData().getUid()));
                    SharedPreferencesUtil.setLoginState(LoginPasswordActivity.this, true);
                    SharedPreferencesUtil.setUserAccount(LoginPasswordActivity.this, phone);
                    SharedPreferencesUtil.setUserPassword(LoginPasswordActivity.this, password);
                    Intent intent = new Intent(LoginPasswordActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Removes this screen so that going back from MainActivity does not return to
                    // the login form.
                    finish();
                } else if (responseBean != null && "400".equals(responseBean.getStatus())) {
                    Message message = new Message();
                    message.what = 10001;
                    message.obj = responseBean.getMsg();
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(201);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn:
                Intent intentReg = new Intent(this, RegisterActivity.class);
                startActivity(intentReg);
                break;

            case R.id.login_btn:
                // Clicks are ignored while the inputs are invalid; the values are re-read and
                // trimmed in the same way the watcher checks them.
                if (canLogin) {
                    login(mEtPhone.getText().toString().trim(), mEtPassword.getText().toString().trim());
                }
                break;

            case R.id.login_eye:
                //根据不同显示状态让小眼睛显示不同的样式
                if (!canSee) {
                    // Switching the input type between visible and hidden password shows or masks
                    // the text, and the icon is swapped to match the new state.
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mImgEye.setBackgroundResource(R.mipmap.icon_eye_open);
                    canSee = true;
                } else {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mImgEye.setBackgroundResource(R.mipmap.icon_eye_close);
                    canSee = false;
                }
                break;

            case R.id.login_send_btn:
                Intent intentSmsLogin = new Intent(this, LoginActivity.class);
                startActivity(intentSmsLogin);
                // Finishing here makes the password and SMS login screens replace each other
                // instead of stacking up.
                finish();
                break;

        }

    }
}
