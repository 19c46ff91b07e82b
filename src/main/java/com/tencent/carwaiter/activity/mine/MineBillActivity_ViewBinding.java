/*
 * Connects MineBillActivity's five @BindView fields to their views: the constructors look up each
 * id under a root view and assign the cast result, and unbind sets the fields back to null. The
 * one-argument constructor uses the activity window's decor view as that root, so the content view
 * must already be set.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.carwaiter.R;

public class MineBillActivity_ViewBinding implements Unbinder {
  private MineBillActivity target;

  @UiThread
  public MineBillActivity_ViewBinding(MineBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBillActivity_ViewBinding(MineBillActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing or the view has
    // a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.min_bill_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mine_bill_balance_num, "field 'mTvBalance'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.mine_bill_income_num, "field 'mTvIncome'", TextView.class);
    target.mTvOutTake = Utils.findRequiredViewAsType(source, R.id.mine_bill_out_take_num, "field 'mTvOutTake'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBillActivity target = this.target;
    // unbind works once: target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBalance = null;
    target.mTvIncome = null;
    target.mTvOutTake = null;
    target.mRefreshLayout = null;
  }
}
