/*
 * ButterKnife-style binder for TerraceQuotaPayResultActivity: the constructor looks up four
 * TextViews by id in a root view and stores them in the activity's fields, and unbind sets those
 * fields back to null. It keeps the target until unbind, and unbind may run only once.
 */
package com.tencent.carwaiter.activity.terrace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class TerraceQuotaPayResultActivity_ViewBinding implements Unbinder {
  private TerraceQuotaPayResultActivity target;

  @UiThread
  public TerraceQuotaPayResultActivity_ViewBinding(
      TerraceQuotaPayResultActivity target) {
    // With no root view given, the window's decor view is used, so every id is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerraceQuotaPayResultActivity_ViewBinding(
      TerraceQuotaPayResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name appears in that error message.
    target.mHomePageBtn = Utils.findRequiredViewAsType(source, R.id.back_to_homepage_btn, "field 'mHomePageBtn'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.mTvMineActivity = Utils.findRequiredViewAsType(source, R.id.mine_activity_btn, "field 'mTvMineActivity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TerraceQuotaPayResultActivity target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomePageBtn = null;
    target.totalMoney = null;
    target.totalCount = null;
    target.mTvMineActivity = null;
  }
}
