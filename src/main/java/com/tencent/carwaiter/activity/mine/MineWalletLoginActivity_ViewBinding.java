/*
 * Binds the wallet login screen's password field and submit button by id and sets them back to
 * null on unbind, so the activity can use these fields only between the two calls. The
 * one-argument constructor looks them up in the decor view and needs setContentView to have run
 * first.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class MineWalletLoginActivity_ViewBinding implements Unbinder {
  private MineWalletLoginActivity target;

  @UiThread
  public MineWalletLoginActivity_ViewBinding(MineWalletLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletLoginActivity_ViewBinding(MineWalletLoginActivity target, View source) {
    this.target = target;

    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.login_wallet_password, "field 'mEtPassword'", EditText.class);
    target.mTvLoginWallet = Utils.findRequiredViewAsType(source, R.id.login_wallet_btn, "field 'mTvLoginWallet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletLoginActivity target = this.target;
    // The first unbind sets target to null, so any later call fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mTvLoginWallet = null;
  }
}
