/*
 * Looks up twelve views of a CreateVerificationActivity by resource id, stores them in its
 * package-visible fields, and clears them again on unbind. The one-argument constructor searches
 * the activity's whole window decor view, while the two-argument one searches any root it is
 * given. Either must run after the activity's content view is set, or the lookups fail. Each
 * lookup passes a field description so that ButterKnife can name the field in its error if the id
 * is absent or the view has another type.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class CreateVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; once it is null, the binding is spent.
   */
  private CreateVerificationActivity target;

  @UiThread
  public CreateVerificationActivity_ViewBinding(CreateVerificationActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateVerificationActivity_ViewBinding(CreateVerificationActivity target, View source) {
    this.target = target;

    target.mImgCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mImgCheckBox'", ImageView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mTvNext'", TextView.class);
    target.mChooseActivityLayout = Utils.findRequiredViewAsType(source, R.id.choose_activity_layout, "field 'mChooseActivityLayout'", RelativeLayout.class);
    target.mChooseStoresLayout = Utils.findRequiredViewAsType(source, R.id.choose_stores_layout, "field 'mChooseStoresLayout'", RelativeLayout.class);
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'mTvActivityName'", TextView.class);
    target.mTvStoresName = Utils.findRequiredViewAsType(source, R.id.stores_name, "field 'mTvStoresName'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.verification_rule_text, "field 'mTvRule'", TextView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.edit_user_phone, "field 'mEtUserPhone'", EditText.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.choose_hint_layout, "field 'mHintLayout'", LinearLayout.class);
    target.mChooseImage = Utils.findRequiredViewAsType(source, R.id.choose_image, "field 'mChooseImage'", ImageView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.choose_image_layout, "field 'mImageLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateVerificationActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means even a partly finished unbind cannot be repeated.
    this.target = null;

    // Dropping these references means the activity no longer holds on to the layout's views.
    target.mImgCheckBox = null;
    target.mTvNext = null;
    target.mChooseActivityLayout = null;
    target.mChooseStoresLayout = null;
    target.mTvActivityName = null;
    target.mTvStoresName = null;
    target.mTvRule = null;
    target.mEtUserName = null;
    target.mEtUserPhone = null;
    target.mHintLayout = null;
    target.mChooseImage = null;
    target.mImageLayout = null;
  }
}
