package com.tencent.carwaiter.activity.mine;

import android.os.Bundle;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;

public class MineWalletSetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet_set_password_layout);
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
    }
}
