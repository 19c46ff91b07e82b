/*
 * Connects the complaint screen's two view fields to their layout views by id, and clears them
 * again on unbind.
 */
package com.tencent.carwaiter.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class CarMarketComplainActivity_ViewBinding implements Unbinder {
  private CarMarketComplainActivity target;

  @UiThread
  public CarMarketComplainActivity_ViewBinding(CarMarketComplainActivity target) {
    // With no given root, every view is looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMarketComplainActivity_ViewBinding(CarMarketComplainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type, with the field named in the
    // message.
    target.mEtComplain = Utils.findRequiredViewAsType(source, R.id.complain_edit, "field 'mEtComplain'", EditText.class);
    target.mTvComplain = Utils.findRequiredViewAsType(source, R.id.complain_btn, "field 'mTvComplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMarketComplainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComplain = null;
    target.mTvComplain = null;
  }
}
