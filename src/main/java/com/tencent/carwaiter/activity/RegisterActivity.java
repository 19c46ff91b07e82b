/*
 * Drives phone-number sign-up: the user enters a phone number, requests an SMS code, types it with
 * an optional invite code and submits, while a one-time privacy consent panel covers the form
 * until accepted. Both network calls build a signed JSON body, post it with OkHttp's enqueue, and
 * turn each outcome into a numbered message on the handler, so every widget change happens on the
 * main thread. The text watcher keeps canRegister in step with the two fields, and onClick checks
 * it before calling register. A successful SMS request starts a 60-second Timer whose ticks also
 * go through the handler to relabel the code button.
 */
package com.tencent.carwaiter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.request.RegisterRequestBean;
import com.tencent.carwaiter.bean.request.SendSMSRequestBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.title_back_btn)
  ImageView titleBackBtn;
  @BindView(R.id.login_edit_phone)
  EditText mEtPhone;
  @BindView(R.id.login_get_sms_code)
  TextView mTvGetSmsCode;
  @BindView(R.id.login_edit_sms_code)
  EditText mEtLoginSmsCode;
  @BindView(R.id.login_edit_invite_code)
  EditText mEtInviteCode;
  @BindView(R.id.register_btn)
  TextView mTvRegister;

  @BindView(R.id.login_btn)
  TextView mTvLogin;

  @BindView(R.id.rule_btn)
  TextView mTvRule;

  @BindView(R.id.style_text)
  TextView mTvStyle;

  @BindView(R.id.agree)
  TextView mTvAgree;
  @BindView(R.id.disagree)
  TextView mTvDisAgree;

  @BindView(R.id.privacy_layout)
  RelativeLayout mPrivacyLayout;

  /**
   * Set only by phoneWatcher. It is true exactly when the trimmed phone has 11 characters and the
   * trimmed code has 6, and onClick ignores the register button while it is false.
   */
  private boolean canRegister = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_layout);
    // Must follow setContentView, because binding searches the inflated layout and throws on any
    // missing id.
    ButterKnife.bind(this);

    initViews();
    initData();
    initListener();
  }

  @Override
  protected void initViews() {
    // One watcher serves both fields because it rereads both on every change. phoneWatcher is
    // already assigned here, since field initialisers run before onCreate.
    mEtPhone.addTextChangedListener(phoneWatcher);
    mEtLoginSmsCode.addTextChangedListener(phoneWatcher);
  }

  @Override
  protected void initData() {
    // The consent panel shows until the stored state is true. Accepting in onClick saves that
    // state and hides the panel, so later visits skip it.
    boolean isAgreePrivacy = SharedPreferencesUtil.checkPrivacyState(this);
    if (!isAgreePrivacy) {
      //未同意
      mPrivacyLayout.setVisibility(View.VISIBLE);
      setTextInfo(mTvStyle);
    } else {
      mPrivacyLayout.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initListener() {
    mTvLogin.setOnClickListener(this);
    mTvRegister.setOnClickListener(this);
    mTvRule.setOnClickListener(this);
    mTvGetSmsCode.setOnClickListener(this);
    titleBackBtn.setOnClickListener(this);

    mTvAgree.setOnClickListener(this);
    mTvDisAgree.setOnClickListener(this);
  }

  /**
   * Makes the policy title inside the consent sentence tappable and coloured; tapping it opens
   * PrivacyRuleActivity.
   */
  private void setTextInfo(TextView tv) {
    SpannableStringBuilder style = new SpannableStringBuilder();
    style.append("为更好地保护您的权益，同时遵守相关监管要求，在您使用车小二APP前，请您务必认真阅读《车小二隐私政策》，并且充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好地服务。");
    //为字符串的一部分设置点击事件
    ClickableSpan clickableSpan = new ClickableSpan() {
      //点击事件后会回调这个方法
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(RegisterActivity.this, PrivacyRuleActivity.class);
        startActivity(intent);
      }

      //更新TextView画板
      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);   //去掉点击文字底部的下划线
        // A transparent highlight stops a tap from leaving a background flash on the linked text.
        tv.setHighlightColor(getResources().getColor(android.R.color.transparent));  //去掉点击文字后显示的背景色
      }
    };
    // The half-open range 42 to 51 covers exactly the nine characters of the bracketed policy
    // title, positions 42 through 50. Any edit to the sentence before it shifts these offsets.
    style.setSpan(clickableSpan, 42, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    //为字符串的一部分设置前景色
    tv.setText(style);

    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2B509B"));
    // Uses the same range as the click span, so the colour marks exactly the tappable text.
    style.setSpan(foregroundColorSpan, 42, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    //记得给TextView设置一个movementMethod才可触发点击而动
    tv.setMovementMethod(LinkMovementMethod.getInstance());
    // Set again now that both spans and the movement method are in place, so the view is given the
    // fully styled builder.
    tv.setText(style);

  }

  private TextWatcher phoneWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Example: phone "13800000000" (11 characters) with code "123456" enables the button, while
      // code "12345" or a 10-character phone falls to the else branch. Spaces at either end are
      // trimmed first, so " 123456 " also counts as 6.
      if (!TextUtils.isEmpty(mEtPhone.getText().toString().trim())
        && mEtPhone.getText().toString().trim().length() == 11
        && !TextUtils.isEmpty(mEtLoginSmsCode.getText().toString().trim()) && mEtLoginSmsCode.getText().toString().trim().length() == 6) {
        mTvRegister.setBackgroundResource(R.drawable.login_button_select_bg);
        mTvRegister.setTextColor(getResources().getColor(R.color.white));
        canRegister = true;
      } else {
        mTvRegister.setBackgroundResource(R.drawable.login_button_normal_bg);
        mTvRegister.setTextColor(getResources().getColor(R.color.color_tab_text_normal));
        canRegister = false;
      }

    }
  };

  /**
   * Shared by the Timer thread, which decrements time, and the handler on the main thread, which
   * displays it. Each successful SMS request replaces the old Timer with a new one.
   */
  private Timer timer;
  private int time;

  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0:
          mTvGetSmsCode.setText(time + "s后获取验证码");
          break;
        case 1:
          // Stops the finished countdown and makes the code button tappable again.
          if (timer != null) {
            timer.cancel();
            mTvGetSmsCode.setText("获取验证码");
            mTvGetSmsCode.setClickable(true);
          }
          break;
        case 200:
          // The button stays tappable until the server accepts the SMS request, because it is
          // disabled only here.
          mTvGetSmsCode.setClickable(false);
          //执行计时
          if (timer != null) {
            // Cancelling any earlier Timer keeps two countdowns from decrementing the same time
            // field.
            timer.cancel();
          }
          timer = new Timer();
          time = 60;
          // First tick comes after one second, then one every second. Trace: time starts at 60,
          // the first tick makes it 59 and shows "59s", and the sixtieth tick reaches 0 and sends
          // code 1, so the label counts from 59 down to 1.
          timer.schedule(new TimerTask() {
            @Override
            public void run() {
              time--;
              if (time != 0) {
                handler.sendEmptyMessage(0);
              } else {
                handler.sendEmptyMessage(1);
              }
            }
          }, 1000, 1000);
          break;
        case 201://注册成功
          AlertDialog dialog = new AlertDialog(RegisterActivity.this);
          dialog.builder()
            .setMsg("注册成功")
            .setPositiveButton("请登录", new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
                // Closes the sign-up screen once the user acknowledges success.
                finish();
              }
            })
            .show();
          break;
        case 401:
          if (msg.obj != null) {
            // obj is the parsed response bean that register attached. An empty msg shows nothing
            // at all.
            SendSMSResponseBean bean = (SendSMSResponseBean) msg.obj;
            if (!TextUtils.isEmpty(bean.getMsg())) {
              // Only this exact server text gets the invite-code toast. Any other non-empty
              // message is treated as a wrong SMS code, and the retry button clears the code
              // field.
              if (bean.getMsg().equals("非法的邀请码")) {
                Toast.makeText(RegisterActivity.this, "该邀请码不存在，请重新输入！", Toast.LENGTH_SHORT).show();
              } else {
                AlertDialog codeErrorDialog = new AlertDialog(RegisterActivity.this);
                codeErrorDialog.builder()
                  .setMsg("您输入的验证码不正确，请重新输入")
                  .setPositiveButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      mEtLoginSmsCode.setText("");
                      codeErrorDialog.dismiss();
                    }
                  })
                  .show();
              }
            }
          }
          break;
        case 500:
          // obj is either the server's message or null; null falls back to the generic failure
          // text.
          Toast.makeText(RegisterActivity.this, msg.obj != null ? (String) msg.obj : "请求失败！", Toast.LENGTH_SHORT).show();
          break;
      }
    }
  };

  /**
   * Requests an SMS code for the given number. The app id, the nonce and the millisecond timestamp
   * are concatenated in that order with a fixed suffix and MD5-hashed into sign, so the hash
   * matches the same values sent in the body. Type 0 is sent along with the mobile number.
   */
  private void sendSMS(String phone) {
    String random = RandomTextUtils.getNonce_str();
    String reqTime = String.valueOf(System.currentTimeMillis());

    SendSMSRequestBean bean = new SendSMSRequestBean();
    bean.setAppId(Constant.APP_ID);
    bean.setMsgId(random);
    bean.setReqTime(reqTime);
    String signSource = Constant.APP_ID + random + reqTime + "YOUR_APP_SECRET";
    bean.setSign(MD5Utils.md5(signSource));
    SendSMSRequestBean.DataBean dataBean = new SendSMSRequestBean.DataBean();
    dataBean.setMobile(phone);
    dataBean.setType(0);
    bean.setData(dataBean);

    String param = new Gson().toJson(bean);
    Log.e("sendSMS", "param:   " + param);

    OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
    // The user's stored token goes in a header alongside the signed JSON body.
    Request request = new Request.Builder().url("https://service.example/adviser-service/login/sendSms")
      .addHeader("token", SharedPreferencesUtil.getUserToken(this))
      .post(body)
      .build();
    // enqueue runs these callbacks on an OkHttp worker thread, which is why results are sent to
    // the handler instead of to views.
    client.newCall(request).enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Log.e("----sendSMS", "error: " + e.toString());
        handler.sendEmptyMessage(500);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // The body can be read only once, and string() consumes it.
        String responseString = response.body().string();
        Log.e("----sendSMS", "success: " + responseString);
        SendSMSResponseBean responseBean = RequestUtils.parse(responseString, SendSMSResponseBean.class);
        // Status "0" means success. Anything else, including a reply that fails to parse, goes to
        // code 500 with the server's message or null.
        if (responseBean != null && "0".equals(responseBean.getStatus())) {
          handler.sendEmptyMessage(200);
        } else {
          Message message = new Message();
          message.what = 500;
          message.obj = responseBean != null ? responseBean.getMsg() : null;
          handler.sendMessage(message);
        }
      }
    });
  }

  /**
   * Submits the sign-up using the same signing scheme as sendSMS. The invite code is read from its
   * field at call time and is sent even when empty.
   */
  private void register(String phone, String code) {
    String random = RandomTextUtils.getNonce_str();
    String reqTime = String.valueOf(System.currentTimeMillis());

    RegisterRequestBean bean = new RegisterRequestBean();
    bean.setAppId(Constant.APP_ID);
    bean.setMsgId(random);
    bean.setReqTime(reqTime);
    String signSource = Constant.APP_ID + random + reqTime + "YOUR_APP_SECRET";
    bean.setSign(MD5Utils.md5(signSource));
    RegisterRequestBean.DataBean dataBean = new RegisterRequestBean.DataBean();
    dataBean.setMobile(phone);
    dataBean.setSmsCode(code);
    dataBean.setInvitationCode(mEtInviteCode.getText().toString().trim());
    bean.setData(dataBean);

    String param = new Gson().toJson(bean);
    Log.e("sendSMS", "param:   " + param);

    OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
    Request request = new Request.Builder().url("https://service.example/adviser-service/login/register")
      .addHeader("token", SharedPreferencesUtil.getUserToken(this))
      .post(body)
      .build();
    client.newCall(request).enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Log.e("----register", "error: " + e.toString());
        handler.sendEmptyMessage(500);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        String responseString = response.body().string();
        Log.e("----register", "success: " + responseString);
        // The reply is read with the SMS response type, which carries the status and msg used
        // below.
        SendSMSResponseBean responseBean = RequestUtils.parse(responseString, SendSMSResponseBean.class);
        // A missing bean or status goes to the generic failure. A status other than "0" sends the
        // whole bean as code 401 so the handler can inspect msg.
        if (responseBean != null && responseBean.getStatus() != null) {
          if (responseBean.getStatus().equals("0")) {
            handler.sendEmptyMessage(201);
          } else {
            Message message = new Message();
            message.what = 401;
            message.obj = responseBean;
            handler.sendMessage(message);
          }
        } else {
          handler.sendEmptyMessage(500);
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    // The back button and the login link both just close this screen.
    switch (v.getId()) {
      case R.id.title_back_btn:
        finish();
        break;
      case R.id.login_btn:
        //登录
        finish();
        break;
      case R.id.register_btn:
        // Ignored until phoneWatcher has seen an 11-character phone and a 6-character code.
        if (canRegister) {
          //注册
          register(mEtPhone.getText().toString().trim(), mEtLoginSmsCode.getText().toString().trim());
        }
        break;
      case R.id.rule_btn:
        //隐私政策
        Intent serviceIntent = new Intent(this, PrivacyRuleActivity.class);
        startActivity(serviceIntent);
        break;
      case R.id.login_get_sms_code:
        //发送验证码
        if (!TextUtils.isEmpty(mEtPhone.getText().toString().trim()) && mEtPhone.getText().toString().trim().length() == 11) {
          sendSMS(mEtPhone.getText().toString().trim());
        } else {
          Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.agree:
        // Saving consent is what keeps initData from showing the panel on later visits.
        SharedPreferencesUtil.setPrivacyState(RegisterActivity.this, true);
        mPrivacyLayout.setVisibility(View.GONE);
        break;
      case R.id.disagree:
        // Declining closes every activity registered with AtyContainer, not only this one.
        AtyContainer.getInstance().finishAllActivity();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops further countdown ticks once the screen is gone. timer is null if no SMS request was
    // ever accepted.
    if (timer != null) {
      timer.cancel();
    }
  }
}
