/*
 * Sets the wallet password from a six-digit entry typed twice, with each field mirrored by a row
 * of six round dots. onCreate binds the views and attaches dotWatcher to both fields. The commit
 * button checks length and equality, then posts the password with the stored user token under code
 * 200, and the Handler closes the screen on that reply. dotWatcher is static and package-visible
 * so the reset-password screen can reuse it.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.bean.request.LoginWalletRequestBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.views.XCRoundImageView;
import com.tencent.carwaiter.utils.RequestUtils;

/**
 * 设置钱包密码
 */
public class MineWalletSetPasswordActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.commit_btn)
    TextView mTvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet_set_password_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("设置钱包密码");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mEtInput.addTextChangedListener(dotWatcher(inputImg1, inputImg2, inputImg3, inputImg4, inputImg5, inputImg6));
        mEtConfirm.addTextChangedListener(dotWatcher(confirmImg1, confirmImg2, confirmImg3, confirmImg4, confirmImg5, confirmImg6));
        mTvCommit.setOnClickListener(this);
    }

    //每输入一位显示一个圆点
    static TextWatcher dotWatcher(final XCRoundImageView... dots) {
        // Returns a watcher that keeps the dots array. Each dot stays in the layout and only
        // switches between VISIBLE and INVISIBLE, so the row keeps its width.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Dot i is shown when i is below the text length. With 3 characters, dots 0 to 2
                // show and 3 to 5 hide; an empty field hides all of them; text longer than the
                // array shows all without error. The count uses the raw, untrimmed text.
                for (int i = 0; i < dots.length; i++) {
                    dots[i].setVisibility(i < s.length() ? View.VISIBLE : View.INVISIBLE);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                String password = mEtInput.getText().toString().trim();
                // The trimmed length must be exactly 6, so 5 and 7 characters are both rejected;
                // the confirmation is also compared after trimming.
                if (password.length() != 6) {
                    Toast.makeText(this, "请输入6位钱包密码", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(mEtConfirm.getText().toString().trim())) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    setWalletPassword(password);
                }
                break;
        }
    }

    /**
     * Sends the password in a LoginWalletRequestBean together with the token from shared
     * preferences. The reply is parsed as SendSMSResponseBean and arrives in the handler under
     * code 200.
     */
    private void setWalletPassword(String password) {
        LoginWalletRequestBean requestBean = new LoginWalletRequestBean();
        LoginWalletRequestBean.DataBean dataBean = new LoginWalletRequestBean.DataBean();
        dataBean.setPassword(password);
        dataBean.setToken(SharedPreferencesUtil.getUserToken(this));
        requestBean.setData(dataBean);
        RequestUtils.post(this, requestBean, Constant.APP_SET_WALLET_PASSWORD_URL, SendSMSResponseBean.class, handler, 200);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    Toast.makeText(MineWalletSetPasswordActivity.this, "钱包密码设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    // Every other what value goes to RequestUtils.fail, and the screen stays open
                    // for another try.
                    RequestUtils.fail(MineWalletSetPasswordActivity.this, msg);
                    break;
            }
        }
    };
}
