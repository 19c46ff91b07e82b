/*
 * Resets the wallet password using an SMS code sent to the stored mobile number plus a six-digit
 * new password typed twice. Tapping send posts an SMS request under code 100. Its reply disables
 * the button and starts a one-second Timer, whose ticks come back through the same Handler as
 * codes 0 and 1 to show a 60-second countdown and then re-enable the button. Submitting checks the
 * code and both passwords and posts them under code 200, and the 200 reply closes the screen. The
 * Timer thread, the Handler and onDestroy all share time and timer.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.bean.request.SendSMSRequestBean;
import com.tencent.carwaiter.bean.request.UpdateWalletPasswordRequestBean;
import com.tencent.carwaiter.bean.response.GetUserInfoByTokenResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.views.XCRoundImageView;
import com.tencent.carwaiter.utils.RequestUtils;

import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 重置钱包密码：短信验证码 + 两次输入的新密码
 */
public class MineWalletResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.send_verification_code_text)
    TextView mTvGetSmsCode;
    @BindView(R.id.commit_btn)
    TextView mTvCommit;
    @BindView(R.id.mine_wallet_set_password_phone)
    TextView mTvPhone;
    @BindView(R.id.input_password)
    EditText mEtInput;
    @BindView(R.id.input_img1)
    XCRoundImageView inputImg1;
    @BindView(R.id.input_img2)
    XCRoundImageView inputImg2;
    @BindView(R.id.input_img3)
    XCRoundImageView inputImg3;
    @BindView(R.id.input_img4)
    XCRoundImageView inputImg4;
    @BindView(R.id.input_img5)
    XCRoundImageView inputImg5;
    @BindView(R.id.input_img6)
    XCRoundImageView inputImg6;
    @BindView(R.id.confirm_password)
    EditText mEtConfirm;
    @BindView(R.id.confirm_img1)
    XCRoundImageView confirmImg1;
    @BindView(R.id.confirm_img2)
    XCRoundImageView confirmImg2;
    @BindView(R.id.confirm_img3)
    XCRoundImageView confirmImg3;
    @BindView(R.id.confirm_img4)
    XCRoundImageView confirmImg4;
    @BindView(R.id.confirm_img5)
    XCRoundImageView confirmImg5;
    @BindView(R.id.confirm_img6)
    XCRoundImageView confirmImg6;
    @BindView(R.id.edit_wallet_verification_code_text)
    EditText mEtWalletSmsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet_reset_password_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("重置钱包密码");
    }

    /**
     * Seconds left in the countdown. It is set to 60 on each SMS reply, decremented on the Timer
     * thread, and read on the main thread when message 0 is handled.
     */
    private int time;
    /**
     * Created anew for each SMS reply, and cancelled at the end of the countdown and in onDestroy.
     */
    private Timer timer;

    @Override
    protected void initData() {
        GetUserInfoByTokenResponseBean userInfo = SharedPreferencesUtil.getUserInfo(this);
        if (userInfo != null && userInfo.getData() != null) {
            // Shows an empty string when no mobile is stored. If user info or its data is missing,
            // the view keeps its layout text. Either way, that displayed text is what the SMS
            // request later sends.
            mTvPhone.setText(TextUtils.isEmpty(userInfo.getData().getMobile()) ? "" : userInfo.getData().getMobile());
        }
    }

    @Override
    protected void initListener() {
        // Reuses the dot watcher from MineWalletSetPasswordActivity, so each six-dot row mirrors
        // the length of its field.
        mEtInput.addTextChangedListener(MineWalletSetPasswordActivity.dotWatcher(inputImg1, inputImg2, inputImg3, inputImg4, inputImg5, inputImg6));
        mEtConfirm.addTextChangedListener(MineWalletSetPasswordActivity.dotWatcher(confirmImg1, confirmImg2, confirmImg3, confirmImg4, confirmImg5, confirmImg6));
        mTvGetSmsCode.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_verification_code_text:
                SendSMSRequestBean smsRequestBean = new SendSMSRequestBean();
                SendSMSRequestBean.DataBean smsDataBean = new SendSMSRequestBean.DataBean();
                smsDataBean.setMobile(mTvPhone.getText().toString());
                smsRequestBean.setData(smsDataBean);
                RequestUtils.post(this, smsRequestBean, Constant.APP_UPDATE_WALLET_PASSWORD_SMS_URL, SendSMSResponseBean.class, handler, 100);
                break;
            case R.id.commit_btn:
                String password = mEtInput.getText().toString().trim();
                // Checks in order: the SMS code is present, the new password is exactly 6
                // characters after trimming, and the confirmation is equal after trimming. Only
                // the first failing check shows a toast.
                if (TextUtils.isEmpty(mEtWalletSmsCode.getText().toString().trim())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (password.length() != 6) {
                    Toast.makeText(this, "请输入6位新密码", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(mEtConfirm.getText().toString().trim())) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    UpdateWalletPasswordRequestBean requestBean = new UpdateWalletPasswordRequestBean();
                    UpdateWalletPasswordRequestBean.DataBean dataBean = new UpdateWalletPasswordRequestBean.DataBean();
                    dataBean.setSmsCode(mEtWalletSmsCode.getText().toString().trim());
                    dataBean.setPassword(password);
                    requestBean.setData(dataBean);
                    RequestUtils.post(this, requestBean, Constant.APP_UPDATE_WALLET_PASSWORD_URL, SendSMSResponseBean.class, handler, 200);
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //验证码已发送，60秒后可重新获取
                case 100:
                    // Disables the button first so it cannot start a second countdown while this
                    // one runs.
                    mTvGetSmsCode.setClickable(false);
                    timer = new Timer();
                    time = 60;
                    // The first tick comes after 1000 ms, then one every 1000 ms. After 1 s, time
                    // is 59 and message 0 shows "59s后获取验证码". After 60 s, time reaches 0 and
                    // message 1 ends the countdown, so the text counts from 59 down to 1.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            time = time - 1;
                            // Runs on the Timer's own thread, so it only changes time and posts a
                            // message; cases 0 and 1 update the view on the main thread.
                            handler.sendEmptyMessage(time != 0 ? 0 : 1);
                        }
                    }, 1000, 1000);
                    break;
                case 0:
                    mTvGetSmsCode.setText(time + "s后获取验证码");
                    break;
                case 1:
                    // Stops further ticks so time does not go below 0 and message 1 is not
                    // repeated.
                    timer.cancel();
                    mTvGetSmsCode.setText("获取验证码");
                    mTvGetSmsCode.setClickable(true);
                    break;
                case 200:
                    Toast.makeText(MineWalletResetPasswordActivity.this, "钱包密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    // Every what value not handled above goes to RequestUtils.fail with the whole
                    // message.
                    RequestUtils.fail(MineWalletResetPasswordActivity.this, msg);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so ticks stop posting to the handler after the screen is
        // gone. timer is still null if no SMS reply ever arrived.
        if (timer != null) {
            timer.cancel();
        }
    }
}
