/*
 * Binds the wallet screen's eight views to fields of MineWalletActivity and clears them again. A
 * constructor looks up each id under a root view and stores the typed result in the activity's
 * field. unbind nulls the same fields and drops the activity reference, so the two are used in
 * that order, and unbind only once.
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

public class MineWalletActivity_ViewBinding implements Unbinder {
  private MineWalletActivity target;

  @UiThread
  public MineWalletActivity_ViewBinding(MineWalletActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletActivity_ViewBinding(MineWalletActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type. A layout change therefore fails here, at bind time, rather than later
    // as a null field.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mine_wallet_balance_num, "field 'mTvBalance'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.mine_wallet_income_num, "field 'mTvIncome'", TextView.class);
    target.mTvExpend = Utils.findRequiredViewAsType(source, R.id.mine_wallet_expend_num, "field 'mTvExpend'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.mine_wallet_take_out_money, "field 'mEtMoney'", EditText.class);
    target.mTvTakeOut = Utils.findRequiredViewAsType(source, R.id.mine_wallet_take_out_btn, "field 'mTvTakeOut'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.mine_wallet_bank_card, "field 'mTvBankCard'", TextView.class);
    target.mTvBill = Utils.findRequiredViewAsType(source, R.id.mine_wallet_bill, "field 'mTvBill'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_take_out_record_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mTvIncome = null;
    target.mTvExpend = null;
    target.mEtMoney = null;
    target.mTvTakeOut = null;
    target.mTvBankCard = null;
    target.mTvBill = null;
    target.mRecyclerView = null;
  }
}
