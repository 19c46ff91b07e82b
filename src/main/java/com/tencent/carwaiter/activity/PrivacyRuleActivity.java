/*
 * Shows the privacy policy screen: a layout with a back button and a fixed title, and no data or
 * listeners of its own.
 */
package com.tencent.carwaiter.activity;

import android.os.Bundle;

import com.tencent.carwaiter.R;

public class PrivacyRuleActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy_rule_layout);

    initViews();
    initData();
    initListener();
  }

  @Override
  protected void initViews() {
    setBackBtn();
    setActivityTitle("隐私政策");
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {

  }
}
