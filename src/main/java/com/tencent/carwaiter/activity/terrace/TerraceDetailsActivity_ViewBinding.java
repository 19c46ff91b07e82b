/*
 * Finds the six views of TerraceDetailsActivity by id under a root view and stores them in its
 * fields, then nulls them again on unbind. The one-argument constructor takes the window's decor
 * view as the root, so the layout has to be set before binding.
 */
package com.tencent.carwaiter.activity.terrace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class TerraceDetailsActivity_ViewBinding implements Unbinder {
  private TerraceDetailsActivity target;

  @UiThread
  public TerraceDetailsActivity_ViewBinding(TerraceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerraceDetailsActivity_ViewBinding(TerraceDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup names its field in the message it fails with when the id is missing or
    // the view has another type.
    target.mImgActivity = Utils.findRequiredViewAsType(source, R.id.terrace_details_img, "field 'mImgActivity'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.terrace_details_activity_title, "field 'mTvTitle'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.terrace_details_activity_info, "field 'mTvInfo'", TextView.class);
    target.mRecyclerViewOption = Utils.findRequiredViewAsType(source, R.id.terrace_details_car_option_list, "field 'mRecyclerViewOption'", RecyclerView.class);
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.terrace_details_region, "field 'mTvRegion'", TextView.class);
    target.mRecyclerViewStores = Utils.findRequiredViewAsType(source, R.id.terrace_details_car_stores_list, "field 'mRecyclerViewStores'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TerraceDetailsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order.
    target.mImgActivity = null;
    target.mTvTitle = null;
    target.mTvInfo = null;
    target.mRecyclerViewOption = null;
    target.mTvRegion = null;
    target.mRecyclerViewStores = null;
  }
}
