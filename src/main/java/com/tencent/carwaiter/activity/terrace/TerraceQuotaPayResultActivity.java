/*
 * Shows the result of a quota deposit payment: it reads the paid amount and the number of locked
 * quotas from the launching intent, shows them in two text views, and offers two buttons that
 * close the payment flow. onCreate sets the layout, binds views with ButterKnife and then calls
 * initViews, initData and initListener in that order, so the views are bound before any text is
 * set. Both buttons finish the static instances held by TerraceQuotaPayActivity and
 * TerraceDetailsActivity when they are non-null, then finish this screen; the second one first
 * opens MineActivityListActivity.
 */
package com.tencent.carwaiter.activity.terrace;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.activity.mine.MineActivityListActivity;

/**
 * Description: 配额支付结果页面
 */

public class TerraceQuotaPayResultActivity extends BaseActivity{

    /**
     * Filled in by the generated view binding when ButterKnife.bind runs; all four views stay null
     * until then.
     */
    @BindView(R.id.back_to_homepage_btn)
    TextView mHomePageBtn;

    @BindView(R.id.total_money)
    TextView totalMoney;

    @BindView(R.id.total_count)
    TextView totalCount;

    @BindView(R.id.mine_activity_btn)
    TextView mTvMineActivity;

    /**
     * Both stay 0 when there is no intent or the extras are absent, so the screen then reports a
     * zero payment and zero quotas.
     */
    private int carCount = 0;
    private double money = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_layout);
        // Must run before initViews, which writes to totalMoney and totalCount right away.
        ButterKnife.bind(this);

        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("支付结果");

        Intent intent = getIntent();
        if(intent != null){
            carCount = intent.getIntExtra("carCount",0);
            // The amount is read as a double extra, so the sender must put a double; any other
            // type falls back to the 0 default.
            money = intent.getDoubleExtra("money",0);
        }

        // The double is concatenated as is, so a payment of 200 shows as "200.0" with no currency
        // formatting.
        totalMoney.setText("您已成功支付了" + money + "元押金");
        totalCount.setText("成功锁定" + carCount + "个配额");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Back to home closes both earlier screens of the flow and then this one, so whatever sits
        // under them in the back stack is shown.
        mHomePageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TerraceQuotaPayActivity.instance != null) {
                    TerraceQuotaPayActivity.instance.finish();
                }

                if(TerraceDetailsActivity.instance != null){
                    TerraceDetailsActivity.instance.finish();
                }

                TerraceQuotaPayResultActivity.this.finish();
            }
        });

        mTvMineActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TerraceQuotaPayResultActivity.this,MineActivityListActivity.class);
                // The list screen gets type 1; it is started before the finishes so the new screen
                // has something beneath it to return to.
                intent.putExtra("type",1);
                startActivity(intent);
                if (TerraceQuotaPayActivity.instance != null) {
                    TerraceQuotaPayActivity.instance.finish();
                }

                if(TerraceDetailsActivity.instance != null){
                    TerraceDetailsActivity.instance.finish();
                }

                TerraceQuotaPayResultActivity.this.finish();

            }
        });
    }
}
