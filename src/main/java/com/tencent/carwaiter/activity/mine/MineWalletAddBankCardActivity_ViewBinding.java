/*
 * Connects the five views of the add-bank-card screen to MineWalletAddBankCardActivity's fields
 * and releases them. The constructors look up each id under a root view, which defaults to the
 * window's decor view. unbind drops the activity reference and nulls every field it set, and it
 * throws if called a second time.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class MineWalletAddBankCardActivity_ViewBinding implements Unbinder {
  private MineWalletAddBankCardActivity target;

  @UiThread
  public MineWalletAddBankCardActivity_ViewBinding(MineWalletAddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletAddBankCardActivity_ViewBinding(MineWalletAddBankCardActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in the
    // message, so the screen fails at bind time rather than with a null field later.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.add_bank_card_bank_name, "field 'mTvBankName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_bank_card_bank_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.add_bank_card_num, "field 'mEtCardNum'", EditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.add_bank_card_user_name, "field 'mEtUserName'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.add_bank_card_commit, "field 'mTvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletAddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankName = null;
    target.mRecyclerView = null;
    target.mEtCardNum = null;
    target.mEtUserName = null;
    target.mTvCommit = null;
  }
}
