package com.tencent.carwaiter.activity.mine;

import android.os.Bundle;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;

public class MinePerfectUserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_perfect_user_info_layout);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("完善信息");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
