/*
 * Shows a titled screen with a vertical RecyclerView backed by CarMarketListAdapter, which is
 * created with a null list and the flag true. onCreate binds the views and calls the three
 * BaseActivity hooks in order, and only initViews does any work.
 */
package com.tencent.carwaiter.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.adapter.CarMarketListAdapter;

public class MineCarMarketActivity extends BaseActivity {

    @BindView(R.id.mine_car_market_list)
    RecyclerView mRecyclerView;

    private CarMarketListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_car_market_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("我的车市");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; any rows have to be set on mAdapter later.
        mAdapter = new CarMarketListAdapter(this, null, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
