/*
 * Ties MineBillDetailsActivity's six TextView fields to their views by id. It looks them up under
 * the given root or, from the one-argument constructor, under the activity window's decor view.
 * unbind clears the fields and the stored target.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class MineBillDetailsActivity_ViewBinding implements Unbinder {
  private MineBillDetailsActivity target;

  @UiThread
  public MineBillDetailsActivity_ViewBinding(MineBillDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBillDetailsActivity_ViewBinding(MineBillDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the bound layout or is not a TextView, so every
    // id listed here must exist in activity_mine_bill_details_layout.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mine_bill_details_money, "field 'mTvMoney'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.mine_bill_details_state, "field 'mTvState'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mine_bill_details_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.mine_bill_details_type, "field 'mTvType'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.mine_bill_details_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.mine_bill_details_order_no, "field 'mTvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBillDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the null check above catch a repeated unbind, which
    // then throws IllegalStateException.
    this.target = null;

    target.mTvMoney = null;
    target.mTvState = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvPayType = null;
    target.mTvOrderNo = null;
  }
}
