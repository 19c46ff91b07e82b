/*
 * Binds the six profile views of MinePerfectUserInfoActivity to its fields, including the
 * XCRoundImageView head image, and clears them again on unbind.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.views.XCRoundImageView;

public class MinePerfectUserInfoActivity_ViewBinding implements Unbinder {
  private MinePerfectUserInfoActivity target;

  @UiThread
  public MinePerfectUserInfoActivity_ViewBinding(MinePerfectUserInfoActivity target) {
    // Lookups start from the window's decor view, which holds the content that setContentView set
    // before ButterKnife.bind runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePerfectUserInfoActivity_ViewBinding(MinePerfectUserInfoActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout with the given type, here XCRoundImageView for the head.
    // Otherwise binding fails with an error naming the quoted field.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.perfect_user_head_image, "field 'mImgHead'", XCRoundImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.perfect_user_name, "field 'mEtName'", EditText.class);
    target.mEtStore = Utils.findRequiredViewAsType(source, R.id.perfect_user_store, "field 'mEtStore'", EditText.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.perfect_user_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.perfect_user_city, "field 'mTvCity'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.perfect_user_save_btn, "field 'mTvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePerfectUserInfoActivity target = this.target;
    // A second call throws because the first set target to null. The fields are then cleared, so
    // this binding no longer holds the activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mEtName = null;
    target.mEtStore = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvSave = null;
  }
}
