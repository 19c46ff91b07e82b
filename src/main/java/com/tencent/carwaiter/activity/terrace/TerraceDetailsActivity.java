package com.tencent.carwaiter.activity.terrace;

import android.os.Bundle;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;

public class TerraceDetailsActivity extends BaseActivity {
    public static TerraceDetailsActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terrace_details_layout);
        instance = this;
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("活动详情");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
