/*
 * Shows the outcome of a publish request from the "success" and "from" extras. Any non-zero
 * success selects the success layout and wording, and from 0 selects the car-source text while any
 * other value selects the car-finding text. The back button only closes the screen, while the
 * continue button reopens the matching publish form and closes this one.
 */
package com.tencent.carwaiter.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;

public class IssueResultActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.issue_success_layout)
    RelativeLayout mSuccessLayout;
    @BindView(R.id.issue_failed_layout)
    RelativeLayout mFailedLayout;

    @BindView(R.id.issue_result_text)
    TextView mTvResult;
    @BindView(R.id.issue_result_content)
    TextView mTvContent;
    @BindView(R.id.issue_result_back)
    TextView mTvBackHome;
    @BindView(R.id.issue_result_continue)
    TextView mTvContinue;
    /**
     * Both default to 0, so an intent without extras shows a failed car-source post.
     */
    private int success = 0,from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_result_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null){
            success = intent.getIntExtra("success", 0);
            from = intent.getIntExtra("from", 0);
        }
        // Only the success value chooses the layout; a value of 1 or any other non-zero number
        // counts as success.
        if (success != 0){
            setActivityTitle("发布成功");
            mTvResult.setText("发布成功");
            if (from == 0){
                mTvContent.setText("您的车源信息已发布成功");
            }else {
                mTvContent.setText("您的寻车信息已发布成功");
            }
            // INVISIBLE hides the other layout but keeps its space in the layout.
            mSuccessLayout.setVisibility(View.VISIBLE);
            mFailedLayout.setVisibility(View.INVISIBLE);
        }else {
            setActivityTitle("发布失败");
            mTvResult.setText("发布失败");
            if (from == 0){
                mTvContent.setText("您的车源信息已发布失败");
            }else {
                mTvContent.setText("您的寻车信息已发布失败");
            }
            mSuccessLayout.setVisibility(View.INVISIBLE);
            mFailedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mTvBackHome.setOnClickListener(this);
        mTvContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.issue_result_back:
                finish();
                break;
            case R.id.issue_result_continue:
                // The continue button reopens the form this result came from, and finish() keeps
                // the result page out of the back stack.
                if (from == 0){
                    Intent intent = new Intent(IssueResultActivity.this, IssueCarSourceActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(IssueResultActivity.this, IssueCarFindActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
