/*
 * Connects the six views of IssueResultActivity (two result layouts and four text views) to its
 * fields by id, and sets them back to null on unbind.
 */
package com.tencent.carwaiter.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class IssueResultActivity_ViewBinding implements Unbinder {
  private IssueResultActivity target;

  @UiThread
  public IssueResultActivity_ViewBinding(IssueResultActivity target) {
    // The decor view is used as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueResultActivity_ViewBinding(IssueResultActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is absent or the view is not of the
    // given class.
    target.mSuccessLayout = Utils.findRequiredViewAsType(source, R.id.issue_success_layout, "field 'mSuccessLayout'", RelativeLayout.class);
    target.mFailedLayout = Utils.findRequiredViewAsType(source, R.id.issue_failed_layout, "field 'mFailedLayout'", RelativeLayout.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.issue_result_text, "field 'mTvResult'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.issue_result_content, "field 'mTvContent'", TextView.class);
    target.mTvBackHome = Utils.findRequiredViewAsType(source, R.id.issue_result_back, "field 'mTvBackHome'", TextView.class);
    target.mTvContinue = Utils.findRequiredViewAsType(source, R.id.issue_result_continue, "field 'mTvContinue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueResultActivity target = this.target;
    // target becomes null after the first unbind, so calling unbind again throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessLayout = null;
    target.mFailedLayout = null;
    target.mTvResult = null;
    target.mTvContent = null;
    target.mTvBackHome = null;
    target.mTvContinue = null;
  }
}
