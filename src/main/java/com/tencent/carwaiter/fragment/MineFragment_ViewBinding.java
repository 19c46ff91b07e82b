/*
 * Links MineFragment's view fields to the views in its inflated layout and clears them again. The
 * constructor looks up each id under source and casts it to the field's class; if a view is
 * missing or of another class, it fails with an exception that names the field. unbind nulls every
 * field and may run only once per binding. A field added to MineFragment needs both a lookup here
 * and a null in unbind.
 */
package com.tencent.carwaiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.views.XCRoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind; null afterwards is what marks the bindings as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    // The layout must declare an XCRoundImageView at user_head_image, or the cast fails when the
    // views are bound.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.user_head_image, "field 'mImgHead'", XCRoundImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mTvUserName'", TextView.class);
    target.mLayoutAttestation = Utils.findRequiredViewAsType(source, R.id.attestation_user_info_layout, "field 'mLayoutAttestation'", RelativeLayout.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.complete_user_info_text, "field 'mTvComplete'", TextView.class);
    target.mLayoutComplete = Utils.findRequiredViewAsType(source, R.id.complete_user_info_layout, "field 'mLayoutComplete'", RelativeLayout.class);
    target.mLayoutCreate = Utils.findRequiredViewAsType(source, R.id.create_verification_layout, "field 'mLayoutCreate'", LinearLayout.class);
    target.mLayoutAlready = Utils.findRequiredViewAsType(source, R.id.mine_already_layout, "field 'mLayoutAlready'", LinearLayout.class);
    target.mLayoutReview = Utils.findRequiredViewAsType(source, R.id.mine_review_layout, "field 'mLayoutReview'", LinearLayout.class);
    target.mLayoutWallet = Utils.findRequiredViewAsType(source, R.id.mine_wallet_layout, "field 'mLayoutWallet'", LinearLayout.class);
    target.mLayoutActivity = Utils.findRequiredViewAsType(source, R.id.mine_activity_layout, "field 'mLayoutActivity'", LinearLayout.class);
    target.mLayoutAuthTag = Utils.findRequiredViewAsType(source, R.id.user_attestation_tag, "field 'mLayoutAuthTag'", LinearLayout.class);
    target.mTvAuthComplete = Utils.findRequiredViewAsType(source, R.id.user_attestation_complete_text, "field 'mTvAuthComplete'", TextView.class);
    target.mTvAuthStatus = Utils.findRequiredViewAsType(source, R.id.user_attestation_text, "field 'mTvAuthStatus'", TextView.class);
    // The class passed must match the layout tag: mLayoutBill and mLayoutMarket are RelativeLayout
    // while the neighbouring rows are LinearLayout, so changing a tag means changing the field and
    // this class together.
    target.mLayoutBill = Utils.findRequiredViewAsType(source, R.id.mine_bill_layout, "field 'mLayoutBill'", RelativeLayout.class);
    target.mLayoutMarket = Utils.findRequiredViewAsType(source, R.id.mine_car_market_layout, "field 'mLayoutMarket'", RelativeLayout.class);
    target.mLayoutInvite = Utils.findRequiredViewAsType(source, R.id.mine_invite_layout, "field 'mLayoutInvite'", LinearLayout.class);
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.mine_logout_btn, "field 'mTvLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, so the fragment must unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on destroyed views; touching any of them after
    // unbind gives a NullPointerException.
    target.mTitle = null;
    target.mImgHead = null;
    target.mTvUserName = null;
    target.mLayoutAttestation = null;
    target.mTvComplete = null;
    target.mLayoutComplete = null;
    target.mLayoutCreate = null;
    target.mLayoutAlready = null;
    target.mLayoutReview = null;
    target.mLayoutWallet = null;
    target.mLayoutActivity = null;
    target.mLayoutAuthTag = null;
    target.mTvAuthComplete = null;
    target.mTvAuthStatus = null;
    target.mLayoutBill = null;
    target.mLayoutMarket = null;
    target.mLayoutInvite = null;
    target.mTvLogout = null;
  }
}
