/*
 * Binds MineWalletBankCardActivity's three view fields to their layout ids and sets them back to
 * null on unbind. The one-argument constructor searches the activity's decor view, so it only
 * works after setContentView has run. findRequiredViewAsType throws when an id is missing or holds
 * a different view type, naming the field in its message.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class MineWalletBankCardActivity_ViewBinding implements Unbinder {
  private MineWalletBankCardActivity target;

  @UiThread
  public MineWalletBankCardActivity_ViewBinding(MineWalletBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletBankCardActivity_ViewBinding(MineWalletBankCardActivity target, View source) {
    this.target = target;

    target.mTvBankCardNum = Utils.findRequiredViewAsType(source, R.id.mine_bank_card_num, "field 'mTvBankCardNum'", TextView.class);
    target.mTvBankCardChange = Utils.findRequiredViewAsType(source, R.id.mine_bank_card_change, "field 'mTvBankCardChange'", TextView.class);
    target.mLayoutBankCard = Utils.findRequiredViewAsType(source, R.id.bank_card_layout, "field 'mLayoutBankCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletBankCardActivity target = this.target;
    // target is set to null by the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankCardNum = null;
    target.mTvBankCardChange = null;
    target.mLayoutBankCard = null;
  }
}
