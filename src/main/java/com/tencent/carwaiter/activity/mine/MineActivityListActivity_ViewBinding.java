/*
 * Binds the seven views MineActivityListActivity uses for its two tabs and its list, and clears
 * them on unbind. The tab underlines are plain Views, so they are found with findRequiredView and
 * no type check, while the others are cast to their declared types. Binding must follow
 * setContentView.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class MineActivityListActivity_ViewBinding implements Unbinder {
  private MineActivityListActivity target;

  @UiThread
  public MineActivityListActivity_ViewBinding(MineActivityListActivity target) {
    // Searching the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivityListActivity_ViewBinding(MineActivityListActivity target, View source) {
    this.target = target;

    target.mTvValid = Utils.findRequiredViewAsType(source, R.id.valid_verification_text, "field 'mTvValid'", TextView.class);
    // Kept as a bare View, since the activity only changes its visibility.
    target.mValidLine = Utils.findRequiredView(source, R.id.valid_verification_line, "field 'mValidLine'");
    target.mValidLayout = Utils.findRequiredViewAsType(source, R.id.valid_verification_layout, "field 'mValidLayout'", RelativeLayout.class);
    target.mTvRefund = Utils.findRequiredViewAsType(source, R.id.refund_text, "field 'mTvRefund'", TextView.class);
    target.mRefundLine = Utils.findRequiredView(source, R.id.refund_line, "field 'mRefundLine'");
    target.mRefundLayout = Utils.findRequiredViewAsType(source, R.id.refund_layout, "field 'mRefundLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_activity_verification_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivityListActivity target = this.target;
    // A second unbind finds target null and throws, so release happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail instead of touching fields already nulled.
    this.target = null;

    target.mTvValid = null;
    target.mValidLine = null;
    target.mValidLayout = null;
    target.mTvRefund = null;
    target.mRefundLine = null;
    target.mRefundLayout = null;
    target.mRecyclerView = null;
  }
}
