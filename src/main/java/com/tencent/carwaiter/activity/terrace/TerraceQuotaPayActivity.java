package com.tencent.carwaiter.activity.terrace;

import android.os.Bundle;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;

public class TerraceQuotaPayActivity extends BaseActivity {
    public static TerraceQuotaPayActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terrace_quota_pay_layout);
        instance = this;
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("名额支付");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
