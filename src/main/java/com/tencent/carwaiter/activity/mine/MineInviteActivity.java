package com.tencent.carwaiter.activity.mine;

import android.os.Bundle;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;

public class MineInviteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_invite_layout);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("邀请码");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
