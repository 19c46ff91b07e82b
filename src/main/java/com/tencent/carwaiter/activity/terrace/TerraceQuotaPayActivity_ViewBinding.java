/*
 * Looks up the store label, model list, count field and pay button of TerraceQuotaPayActivity
 * under a root view and assigns them to its fields; unbind sets them back to null. Without an
 * explicit root, the window's decor view is used.
 */
package com.tencent.carwaiter.activity.terrace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class TerraceQuotaPayActivity_ViewBinding implements Unbinder {
  private TerraceQuotaPayActivity target;

  @UiThread
  public TerraceQuotaPayActivity_ViewBinding(TerraceQuotaPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerraceQuotaPayActivity_ViewBinding(TerraceQuotaPayActivity target, View source) {
    this.target = target;

    // Each required lookup carries its field name into the failure raised when the id is absent or
    // the type differs.
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.quota_pay_store, "field 'mTvStore'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.quota_pay_car_model_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.quota_pay_count, "field 'mEtCount'", EditText.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.quota_pay_btn, "field 'mTvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TerraceQuotaPayActivity target = this.target;
    // Throws if unbind already ran, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStore = null;
    target.mRecyclerView = null;
    target.mEtCount = null;
    target.mTvPay = null;
  }
}
