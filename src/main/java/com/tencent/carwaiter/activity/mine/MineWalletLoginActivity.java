/*
 * Asks for the wallet password and, once the server accepts it, opens the wallet screen and closes
 * itself. A text watcher enables the submit button only while the trimmed password is non-empty. A
 * click posts a signed JSON request holding the password and the stored token through the shared
 * OkHttp client. The OkHttp callback maps the reply to message codes (200 accepted, 400 failure,
 * 10001 server message), and the main-thread handler turns these into navigation, toasts or a
 * return to login.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.bean.request.LoginWalletRequestBean;
import com.tencent.carwaiter.bean.response.QueryUserWalletResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.RandomTextUtils;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 我的钱包登陆验证界面
 */
public class MineWalletLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.login_wallet_password)
    EditText mEtPassword;
    @BindView(R.id.login_wallet_btn)
    TextView mTvLoginWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet_login_layout);
        ButterKnife.bind(this);

        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("钱包验证");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mTvLoginWallet.setOnClickListener(this);
        // The watcher reacts to every edit; it changes the button's look and clickability only
        // after text changes.
        mEtPassword.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself instead of s and trims it, so input made only of spaces
            // counts as empty and keeps the button disabled and grey.
            String password = mEtPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                mTvLoginWallet.setBackgroundResource(R.drawable.login_button_normal_bg);
                mTvLoginWallet.setTextColor(getResources().getColor(R.color.color_tab_text_normal));
                // setClickable(false) is what blocks onClick here; the background and text color
                // only change how the button looks.
                mTvLoginWallet.setClickable(false);
            } else {
                mTvLoginWallet.setClickable(true);
                mTvLoginWallet.setBackgroundResource(R.drawable.login_button_select_bg);
                mTvLoginWallet.setTextColor(getResources().getColor(R.color.white));
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_wallet_btn:
                loginWallet();
                break;
        }
    }

    private void loginWallet() {
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        LoginWalletRequestBean loginWalletRequestBean = new LoginWalletRequestBean();
        loginWalletRequestBean.setAppId(Constant.APP_ID);
        loginWalletRequestBean.setMsgId(random);
        loginWalletRequestBean.setReqTime(reqTime);
        // Same signing scheme as the other wallet requests: MD5 over app id, nonce and time in
        // that order plus a fixed key, with the same values set on the bean.
        loginWalletRequestBean.setSign(MD5Utils.md5(Constant.APP_ID + random + reqTime + "YOUR_SIGN_KEY"));

        LoginWalletRequestBean.DataBean dataBean = new LoginWalletRequestBean.DataBean();
        // The password is trimmed the same way the watcher tests it, so what enabled the button is
        // exactly what is sent.
        dataBean.setPassword(mEtPassword.getText().toString().trim());
        // The stored token goes both into the body's data and into the token header below.
        dataBean.setToken(SharedPreferencesUtil.getUserToken(MineWalletLoginActivity.this));
        loginWalletRequestBean.setData(dataBean);

        String param = new Gson().toJson(loginWalletRequestBean);
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .addHeader("token",SharedPreferencesUtil.getUserToken(MineWalletLoginActivity.this))
                .url(Constant.APP_LOGIN_WALLET_URL)
                .post(body)
                .build();
        // 请求加入调度
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----loginWallet", "error: " + e.toString());
                // In this class code 400 stands for network failure and for replies that cannot be
                // read; the codes are local to this handler and differ from the bank card screen's
                // 202.
                handler.sendEmptyMessage(400);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                Log.e("----loginWallet", "success: " + resp);
                QueryUserWalletResponseBean queryUserWalletResponseBean = RequestUtils.parse(resp, QueryUserWalletResponseBean.class);
                // Status "0" posts 200 with the bean and "400" forwards the server message as
                // 10001. A reply that does not parse or has no status posts 400, and any other
                // status posts nothing.
                if (queryUserWalletResponseBean != null && queryUserWalletResponseBean.getStatus() != null) {
                    if (queryUserWalletResponseBean.getStatus().equals("0")) {
                        Message message = new Message();
                        message.what = 200;
                        message.obj = queryUserWalletResponseBean;
                        handler.sendMessage(message);
                    }else if(queryUserWalletResponseBean.getStatus().equals("400")){
                        Message message = new Message();
                        message.what = 10001;
                        message.obj = queryUserWalletResponseBean.getMsg();
                        handler.sendMessage(message);
                    }
                } else {
                    handler.sendEmptyMessage(400);
                }
            }
        });
    }

    /**
     * Created with no looper argument, so it runs on the thread that constructs the activity, the
     * main thread, where navigation and toasts are allowed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    if (msg.obj != null) {
                        QueryUserWalletResponseBean queryUserWalletResponseBean = (QueryUserWalletResponseBean) msg.obj;
                        // Status "0" alone does not open the wallet; the reply must also carry
                        // data, otherwise the server's msg is toasted and the user stays on this
                        // screen.
                        if (queryUserWalletResponseBean.getData() != null) {
                            Intent intentWallet = new Intent(MineWalletLoginActivity.this, MineWalletActivity.class);
                            startActivity(intentWallet);
                            // Finishing after starting the wallet screen means Back from the
                            // wallet does not come back to this verification screen.
                            finish();
                        }else{
                            Toast.makeText(MineWalletLoginActivity.this,queryUserWalletResponseBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 400:
                    Toast.makeText(MineWalletLoginActivity.this,"请求失败！",Toast.LENGTH_SHORT).show();
                    break;
                case 10001:
                    if(msg.obj!=null){
                        String responseMsg = (String) msg.obj;
                        Toast.makeText(MineWalletLoginActivity.this,responseMsg,Toast.LENGTH_SHORT).show();
                        // Only a message containing "登录" ends the session: preferences are
                        // cleared, login is started, then every tracked activity is finished.
                        if(responseMsg.contains("登录")){
                            SharedPreferencesUtil.clear(MineWalletLoginActivity.this);
                            Intent intentLogin = new Intent(MineWalletLoginActivity.this,LoginActivity.class);
                            startActivity(intentLogin);
                            AtyContainer.getInstance().finishAllActivity();
                        }
                    }
                    break;
            }
        }
    };
}
