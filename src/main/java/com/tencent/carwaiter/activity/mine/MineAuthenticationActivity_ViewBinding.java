/*
 * Connects the five views of MineAuthenticationActivity to its fields and clears them again on
 * unbind. When built from the activity alone, it searches from the window's decor view.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class MineAuthenticationActivity_ViewBinding implements Unbinder {
  private MineAuthenticationActivity target;

  @UiThread
  public MineAuthenticationActivity_ViewBinding(MineAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAuthenticationActivity_ViewBinding(MineAuthenticationActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and type in the layout. If one is removed or changes
    // type, binding fails with an error that names the quoted field.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.auth_real_name, "field 'mEtName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.auth_id_card, "field 'mEtIdCard'", EditText.class);
    target.mImgFront = Utils.findRequiredViewAsType(source, R.id.auth_id_card_front, "field 'mImgFront'", ImageView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.auth_id_card_back, "field 'mImgBack'", ImageView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.auth_commit_btn, "field 'mTvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAuthenticationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtIdCard = null;
    target.mImgFront = null;
    target.mImgBack = null;
    target.mTvCommit = null;
  }
}
