package com.tencent.carwaiter.activity.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CreateVerificationActivity extends BaseActivity {
    @BindView(R.id.check_box)
    ImageView mImgCheckBox;
    @BindView(R.id.next_btn)
    TextView mTvNext;
    @BindView(R.id.choose_activity_layout)
    RelativeLayout mChooseActivityLayout;
    @BindView(R.id.choose_stores_layout)
    RelativeLayout mChooseStoresLayout;
    @BindView(R.id.activity_name)
    TextView mTvActivityName;
    @BindView(R.id.stores_name)
    TextView mTvStoresName;
    @BindView(R.id.verification_rule_text)
    TextView mTvRule;
    @BindView(R.id.edit_user_name)
    EditText mEtUserName;
    @BindView(R.id.edit_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.choose_hint_layout)
    LinearLayout mHintLayout;
    @BindView(R.id.choose_image)
    ImageView mChooseImage;
    @BindView(R.id.choose_image_layout)
    RelativeLayout mImageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_verification_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("创建核实");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
