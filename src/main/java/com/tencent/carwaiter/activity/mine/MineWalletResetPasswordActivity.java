package com.tencent.carwaiter.activity.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.views.XCRoundImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MineWalletResetPasswordActivity extends BaseActivity {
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

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
