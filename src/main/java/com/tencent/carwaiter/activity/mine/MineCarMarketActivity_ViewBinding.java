/*
 * Binds MineCarMarketActivity's single RecyclerView field by id, under the given root or under the
 * window's decor view, and clears it on unbind. A missing or wrongly typed view throws during
 * binding, and a second unbind throws IllegalStateException.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class MineCarMarketActivity_ViewBinding implements Unbinder {
  private MineCarMarketActivity target;

  @UiThread
  public MineCarMarketActivity_ViewBinding(MineCarMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarMarketActivity_ViewBinding(MineCarMarketActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_car_market_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
