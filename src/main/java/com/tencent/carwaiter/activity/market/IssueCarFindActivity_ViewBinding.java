/*
 * Binds the publish screen's eight view fields, among them the three model lists, to their layout
 * views by id, and nulls them all again on unbind.
 */
package com.tencent.carwaiter.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class IssueCarFindActivity_ViewBinding implements Unbinder {
  private IssueCarFindActivity target;

  @UiThread
  public IssueCarFindActivity_ViewBinding(IssueCarFindActivity target) {
    // With no explicit root, every lookup runs under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueCarFindActivity_ViewBinding(IssueCarFindActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type; the message names the
    // field, e.g. 'mTvIssue'.
    target.mTvIssue = Utils.findRequiredViewAsType(source, R.id.title_issue_btn, "field 'mTvIssue'", TextView.class);
    target.mCarModelLayout = Utils.findRequiredViewAsType(source, R.id.issue_car_model_layout, "field 'mCarModelLayout'", RelativeLayout.class);
    target.mTvCarModel = Utils.findRequiredViewAsType(source, R.id.issue_car_model_text, "field 'mTvCarModel'", TextView.class);
    target.mEtIssue = Utils.findRequiredViewAsType(source, R.id.issue_edit, "field 'mEtIssue'", EditText.class);
    target.mChooseLayout = Utils.findRequiredViewAsType(source, R.id.car_model_choose_layout, "field 'mChooseLayout'", LinearLayout.class);
    // The three lists are found by separate ids; their layout managers and adapters are set
    // afterwards in initViews.
    target.mFirstRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_model_first_list, "field 'mFirstRecyclerView'", RecyclerView.class);
    target.mSecondRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_model_second_list, "field 'mSecondRecyclerView'", RecyclerView.class);
    target.mThirdRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_model_third_list, "field 'mThirdRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueCarFindActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are nulled, so the activity no longer holds references to its views.
    target.mTvIssue = null;
    target.mCarModelLayout = null;
    target.mTvCarModel = null;
    target.mEtIssue = null;
    target.mChooseLayout = null;
    target.mFirstRecyclerView = null;
    target.mSecondRecyclerView = null;
    target.mThirdRecyclerView = null;
  }
}
