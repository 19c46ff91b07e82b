package com.tencent.carwaiter.activity.market;

import android.os.Bundle;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;

public class CarMarketDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_market_details_layout);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("车源详情");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
