/*
 * Binds the single invite-code TextView of MineInviteActivity and clears it on unbind. When built
 * from the activity alone, it searches from the window's decor view.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class MineInviteActivity_ViewBinding implements Unbinder {
  private MineInviteActivity target;

  @UiThread
  public MineInviteActivity_ViewBinding(MineInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInviteActivity_ViewBinding(MineInviteActivity target, View source) {
    this.target = target;

    // A TextView with id invite_code_text must exist in the layout. Otherwise binding fails with
    // an error naming mTvInviteCode.
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code_text, "field 'mTvInviteCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInviteActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInviteCode = null;
  }
}
