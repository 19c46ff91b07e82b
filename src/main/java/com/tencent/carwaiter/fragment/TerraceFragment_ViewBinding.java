/*
 * Connects a TerraceFragment to the views in its inflated layout: the constructor looks up
 * thirteen required views by resource id and stores each in a field of the fragment, and unbind
 * later sets those same fields to null. The binding holds the fragment only between those two
 * calls, so unbind must run once, after the constructor.
 */
package com.tencent.carwaiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class TerraceFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private TerraceFragment target;

    @UiThread
    public TerraceFragment_ViewBinding(TerraceFragment target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTvTitle'", TextView.class);
        target.mRecyclerViewNow = Utils.findRequiredViewAsType(source, R.id.terrace_activity_now_list, "field 'mRecyclerViewNow'", RecyclerView.class);
        target.mRecyclerViewPass = Utils.findRequiredViewAsType(source, R.id.terrace_activity_pass_list, "field 'mRecyclerViewPass'", RecyclerView.class);
        target.mRecyclerViewChild = Utils.findRequiredViewAsType(source, R.id.screen_child_list, "field 'mRecyclerViewChild'", RecyclerView.class);
        target.mRecyclerViewFather = Utils.findRequiredViewAsType(source, R.id.screen_father_list, "field 'mRecyclerViewFather'", RecyclerView.class);
        target.mBtnScreen = Utils.findRequiredViewAsType(source, R.id.screen_btn, "field 'mBtnScreen'", TextView.class);
        target.mLayoutScreen = Utils.findRequiredViewAsType(source, R.id.screen_layout, "field 'mLayoutScreen'", RelativeLayout.class);
        // Only the mask view is bound as a plain View, so any View subclass in the layout is
        // accepted for it.
        target.mScreenMaskView = Utils.findRequiredView(source, R.id.screen_fifty_transparency_view, "field 'mScreenMaskView'");
        target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.terrace_screen_commit_btn, "field 'mTvCommit'", TextView.class);
        target.mTvReset = Utils.findRequiredViewAsType(source, R.id.terrace_screen_reset_btn, "field 'mTvReset'", TextView.class);
        target.mNowEmptyImage = Utils.findRequiredViewAsType(source, R.id.terrace_activity_now_empty_image, "field 'mNowEmptyImage'", ImageView.class);
        target.mPassEmptyImage = Utils.findRequiredViewAsType(source, R.id.terrace_activity_pass_empty_image, "field 'mPassEmptyImage'", ImageView.class);
        target.mEtScreenSearch = Utils.findRequiredViewAsType(source, R.id.search_screen_edit, "field 'mEtScreenSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TerraceFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected while the fragment object lives on. This
        // list must match the constructor, or a view left bound would outlive its layout.
        target.mTvTitle = null;
        target.mRecyclerViewNow = null;
        target.mRecyclerViewPass = null;
        target.mRecyclerViewChild = null;
        target.mRecyclerViewFather = null;
        target.mBtnScreen = null;
        target.mLayoutScreen = null;
        target.mScreenMaskView = null;
        target.mTvCommit = null;
        target.mTvReset = null;
        target.mNowEmptyImage = null;
        target.mPassEmptyImage = null;
        target.mEtScreenSearch = null;
    }
}
