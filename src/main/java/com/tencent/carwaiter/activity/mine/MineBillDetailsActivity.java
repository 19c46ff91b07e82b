/*
 * Shows one account stream entry that arrives in the Intent as the "bean" extra. initData picks
 * the sign, colour and status text from accountDir and streamStatus, shortens the update time,
 * fills in the order number and sets a fixed payment type. With no intent or no bean, the views
 * keep their layout text.
 */
package com.tencent.carwaiter.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.bean.response.QueryBillListResponseBean;

public class MineBillDetailsActivity extends BaseActivity {

    @BindView(R.id.mine_bill_details_money)
    TextView mTvMoney;

    @BindView(R.id.mine_bill_details_state)
    TextView mTvState;

    @BindView(R.id.mine_bill_details_time)
    TextView mTvTime;

    @BindView(R.id.mine_bill_details_type)
    TextView mTvType;

    @BindView(R.id.mine_bill_details_pay_type)
    TextView mTvPayType;

    @BindView(R.id.mine_bill_details_order_no)
    TextView mTvOrderNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_bill_details_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("我的流水");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            QueryBillListResponseBean.DataBean dataBean = (QueryBillListResponseBean.DataBean) intent.getSerializableExtra("bean");
            if (dataBean != null) {
                // accountDir 0 shows todayIncome with a plus sign in red, and 1 shows todayExpend
                // with a minus sign in green. Any other value leaves the amount and the state
                // untouched.
                if (dataBean.getAccountDir() == 0) {
                    mTvMoney.setText("+" + dataBean.getTodayIncome());
                    mTvMoney.setTextColor(getResources().getColor(R.color.red));
                    // streamStatus 1 and 2 each get their own label; every other value falls
                    // through to the last label.
                    if (dataBean.getStreamStatus() == 1) {
                        mTvState.setText("存入钱包");
                    } else if (dataBean.getStreamStatus() == 2) {
                        mTvState.setText("审核中");
                    } else {
                        mTvState.setText("支付成功");
                    }
                } else if (dataBean.getAccountDir() == 1) {
                    mTvMoney.setText("-" + dataBean.getTodayExpend());
                    mTvMoney.setTextColor(getResources().getColor(R.color.color_green_btn_bg));
                    if (dataBean.getStreamStatus() == 1) {
                        mTvState.setText("提现成功");
                    } else if (dataBean.getStreamStatus() == 2) {
                        mTvState.setText("审核中");
                    } else {
                        mTvState.setText("支付成功");
                    }
                }
                // Only a time longer than 16 characters is shown, cut to its first 16. For
                // example, a 19-character value drops its last 3, while a value of 16 or fewer
                // characters shows as empty.
                if (!TextUtils.isEmpty(dataBean.getUpdateTime()) && dataBean.getUpdateTime().length() > 16) {
                    mTvTime.setText(dataBean.getUpdateTime().substring(0, 16));
                } else {
                    mTvTime.setText("");
                }
                // A null or empty stream id is shown as empty text.
                mTvOrderNo.setText(TextUtils.isEmpty(dataBean.getStreamId()) ? "" : dataBean.getStreamId());

                mTvPayType.setText("押金支付");
            }

        }
    }

    @Override
    protected void initListener() {

    }
}
