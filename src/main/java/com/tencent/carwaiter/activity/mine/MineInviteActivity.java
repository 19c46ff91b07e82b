/*
 * Shows the current user's invitation code, read from the user info saved in SharedPreferences, on
 * a screen that has only a back button and a title.
 */
package com.tencent.carwaiter.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;

/**
 * 我的邀请码：新用户注册时填写
 */
public class MineInviteActivity extends BaseActivity {

    @BindView(R.id.invite_code_text)
    TextView mTvInviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_invite_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("邀请码");
    }

    /**
     * The code is read once when the screen is created and is not refreshed while the screen stays
     * open.
     */
    @Override
    protected void initData() {
        // 我的页面只在用户有邀请码时显示入口，邀请码取自保存的用户信息
        mTvInviteCode.setText(SharedPreferencesUtil.getUserInfo(this).getData().getInvitataionYard());
    }

    @Override
    protected void initListener() {
    }
}
