/*
 * Looks up MainActivity's tab pager and the image, label and container of each of its four tabs by
 * resource id, and writes each view into the activity's matching field. unbind later sets those
 * fields back to null. The one-argument constructor searches the window's decor view and hands off
 * to the two-argument one, which does every lookup, so both constructors leave the activity fully
 * bound. unbind works exactly once: it clears the stored target first, and a second call throws.
 */
package com.tencent.carwaiter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.views.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind and is null afterwards, which is how a
   * repeated unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so the layout must already be set with setContentView before this
    // runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the view tree or the view is not the stated
    // type. The quoted field name only goes into that error message and plays no part in the
    // lookup.
    target.mTabViewPager = Utils.findRequiredViewAsType(source, R.id.main_tab_viewpager, "field 'mTabViewPager'", CustomViewPager.class);
    target.mImgTerrace = Utils.findRequiredViewAsType(source, R.id.main_tab_terrace_img, "field 'mImgTerrace'", ImageView.class);
    target.mTvTerrace = Utils.findRequiredViewAsType(source, R.id.main_tab_terrace_text, "field 'mTvTerrace'", TextView.class);
    target.mLayoutTerrace = Utils.findRequiredViewAsType(source, R.id.main_tab_terrace_layout, "field 'mLayoutTerrace'", LinearLayout.class);
    target.mImgMarket = Utils.findRequiredViewAsType(source, R.id.main_tab_market_img, "field 'mImgMarket'", ImageView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.main_tab_market_text, "field 'mTvMarket'", TextView.class);
    target.mLayoutMarket = Utils.findRequiredViewAsType(source, R.id.main_tab_market_layout, "field 'mLayoutMarket'", LinearLayout.class);
    target.mImgBusiness = Utils.findRequiredViewAsType(source, R.id.main_tab_business_img, "field 'mImgBusiness'", ImageView.class);
    target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.main_tab_business_text, "field 'mTvBusiness'", TextView.class);
    target.mLayoutBusiness = Utils.findRequiredViewAsType(source, R.id.main_tab_business_layout, "field 'mLayoutBusiness'", LinearLayout.class);
    target.mImgMine = Utils.findRequiredViewAsType(source, R.id.main_tab_mine_img, "field 'mImgMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.main_tab_mine_text, "field 'mTvMine'", TextView.class);
    target.mLayoutMine = Utils.findRequiredViewAsType(source, R.id.main_tab_mine_layout, "field 'mLayoutMine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above instead of
    // running a second time.
    this.target = null;

    target.mTabViewPager = null;
    target.mImgTerrace = null;
    target.mTvTerrace = null;
    target.mLayoutTerrace = null;
    target.mImgMarket = null;
    target.mTvMarket = null;
    target.mLayoutMarket = null;
    target.mImgBusiness = null;
    target.mTvBusiness = null;
    target.mLayoutBusiness = null;
    target.mImgMine = null;
    target.mTvMine = null;
    target.mLayoutMine = null;
  }
}
