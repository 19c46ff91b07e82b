/*
 * Binds the details screen's head image and five text fields to their layout views by id, and
 * nulls them on unbind.
 */
package com.tencent.carwaiter.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.views.XCRoundImageView;

public class CarMarketDetailsActivity_ViewBinding implements Unbinder {
  private CarMarketDetailsActivity target;

  @UiThread
  public CarMarketDetailsActivity_ViewBinding(CarMarketDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMarketDetailsActivity_ViewBinding(CarMarketDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type, with the field named in the
    // message, so a layout change shows up as soon as the screen opens.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.details_head_img, "field 'mImgHead'", XCRoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.details_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.details_time, "field 'mTvTime'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.details_desc, "field 'mTvDesc'", TextView.class);
    target.mTvCarModel = Utils.findRequiredViewAsType(source, R.id.details_car_model, "field 'mTvCarModel'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.details_location, "field 'mTvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMarketDetailsActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mImgHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvDesc = null;
    target.mTvCarModel = null;
    target.mTvLocation = null;
  }
}
