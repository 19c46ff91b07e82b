/*
 * Fills MarketFragment's view fields from a layout by id and clears them again on unbind. The
 * constructor looks up each view as a required view of the expected type. unbind may run only once
 * per binding: it drops its own reference first and then sets every field to null.
 */
package com.tencent.carwaiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.carwaiter.R;

import indi.liyi.viewer.ImageViewer;

public class MarketFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind call is detected.
   */
  private MarketFragment target;

  @UiThread
  public MarketFragment_ViewBinding(MarketFragment target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_market_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleIssueLayout = Utils.findRequiredViewAsType(source, R.id.title_issue_layout, "field 'mTitleIssueLayout'", LinearLayout.class);
    target.mIssueSourceLayout = Utils.findRequiredViewAsType(source, R.id.issue_source_layout, "field 'mIssueSourceLayout'", RelativeLayout.class);
    target.mIssueFindLayout = Utils.findRequiredViewAsType(source, R.id.issue_find_layout, "field 'mIssueFindLayout'", RelativeLayout.class);
    target.mIssueCancelLayout = Utils.findRequiredViewAsType(source, R.id.issue_cancel_layout, "field 'mIssueCancelLayout'", RelativeLayout.class);
    target.mIssueLayout = Utils.findRequiredViewAsType(source, R.id.issue_layout, "field 'mIssueLayout'", RelativeLayout.class);
    target.mComplaintLayout = Utils.findRequiredViewAsType(source, R.id.complaint_layout, "field 'mComplaintLayout'", LinearLayout.class);
    target.mShieldLayout = Utils.findRequiredViewAsType(source, R.id.shield_layout, "field 'mShieldLayout'", LinearLayout.class);
    target.mReportCancelLayout = Utils.findRequiredViewAsType(source, R.id.report_cancel_layout, "field 'mReportCancelLayout'", RelativeLayout.class);
    target.mReportLayout = Utils.findRequiredViewAsType(source, R.id.report_layout, "field 'mReportLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mImageViewer = Utils.findRequiredViewAsType(source, R.id.imageViewer, "field 'mImageViewer'", ImageViewer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketFragment target = this.target;
    // A second call throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps nothing once
    // unbind returns.
    this.target = null;

    // Every bound field is set to null so the fragment keeps no reference to the destroyed view
    // tree.
    target.titleText = null;
    target.mRecyclerView = null;
    target.mTitleIssueLayout = null;
    target.mIssueSourceLayout = null;
    target.mIssueFindLayout = null;
    target.mIssueCancelLayout = null;
    target.mIssueLayout = null;
    target.mComplaintLayout = null;
    target.mShieldLayout = null;
    target.mReportCancelLayout = null;
    target.mReportLayout = null;
    target.mRefreshLayout = null;
    target.mImageViewer = null;
  }
}
