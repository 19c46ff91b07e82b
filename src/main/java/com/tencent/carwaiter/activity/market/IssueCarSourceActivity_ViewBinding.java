/*
 * Connects the four views of IssueCarSourceActivity to its fields by id, then releases them on
 * unbind. The one-argument constructor searches the window's decor view, and unbind clears its
 * target first, so a second call throws.
 */
package com.tencent.carwaiter.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class IssueCarSourceActivity_ViewBinding implements Unbinder {
  private IssueCarSourceActivity target;

  @UiThread
  public IssueCarSourceActivity_ViewBinding(IssueCarSourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueCarSourceActivity_ViewBinding(IssueCarSourceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.mEtIssue = Utils.findRequiredViewAsType(source, R.id.issue_edit, "field 'mEtIssue'", EditText.class);
    target.mTvIssueTextCount = Utils.findRequiredViewAsType(source, R.id.issue_text_count, "field 'mTvIssueTextCount'", TextView.class);
    target.mTvIssue = Utils.findRequiredViewAsType(source, R.id.title_issue_btn, "field 'mTvIssue'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.issue_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueCarSourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind throw.
    this.target = null;

    target.mEtIssue = null;
    target.mTvIssueTextCount = null;
    target.mTvIssue = null;
    target.mRecyclerView = null;
  }
}
