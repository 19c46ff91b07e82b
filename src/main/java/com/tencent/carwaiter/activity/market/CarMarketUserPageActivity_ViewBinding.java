/*
 * Finds the page's list and image viewer by id in a view tree and stores them in the activity's
 * fields. unbind() clears those fields and its own reference to the activity, so a binding can be
 * released only once.
 */
package com.tencent.carwaiter.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

import indi.liyi.viewer.ImageViewer;

public class CarMarketUserPageActivity_ViewBinding implements Unbinder {
  private CarMarketUserPageActivity target;

  @UiThread
  public CarMarketUserPageActivity_ViewBinding(CarMarketUserPageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMarketUserPageActivity_ViewBinding(CarMarketUserPageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_page_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageViewer = Utils.findRequiredViewAsType(source, R.id.imageViewer, "field 'mImageViewer'", ImageViewer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMarketUserPageActivity target = this.target;
    // A second unbind() lands here because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mImageViewer = null;
  }
}
