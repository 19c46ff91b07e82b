/*
 * Connects the set-password screen's fifteen views to MineWalletSetPasswordActivity's fields and
 * releases them: the commit button, two password fields and their twelve dots. One constructor
 * uses the window's decor view as the root and delegates to the other, which looks up every id
 * under that root. unbind then drops the activity reference and nulls each field. The binding is
 * single-use: after unbind it no longer points at the activity, and a second call throws.
 */
package com.tencent.carwaiter.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.views.XCRoundImageView;

public class MineWalletSetPasswordActivity_ViewBinding implements Unbinder {
  private MineWalletSetPasswordActivity target;

  @UiThread
  public MineWalletSetPasswordActivity_ViewBinding(MineWalletSetPasswordActivity target) {
    // Delegates so all lookups go through the two-argument form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletSetPasswordActivity_ViewBinding(MineWalletSetPasswordActivity target, View source) {
    this.target = target;

    // A lookup throws with the quoted field name if an id is missing or the view has a different
    // type. The dot views must be XCRoundImageView, or binding fails here.
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'mTvCommit'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mEtInput'", EditText.class);
    target.inputImg1 = Utils.findRequiredViewAsType(source, R.id.input_img1, "field 'inputImg1'", XCRoundImageView.class);
    target.inputImg2 = Utils.findRequiredViewAsType(source, R.id.input_img2, "field 'inputImg2'", XCRoundImageView.class);
    target.inputImg3 = Utils.findRequiredViewAsType(source, R.id.input_img3, "field 'inputImg3'", XCRoundImageView.class);
    target.inputImg4 = Utils.findRequiredViewAsType(source, R.id.input_img4, "field 'inputImg4'", XCRoundImageView.class);
    target.inputImg5 = Utils.findRequiredViewAsType(source, R.id.input_img5, "field 'inputImg5'", XCRoundImageView.class);
    target.inputImg6 = Utils.findRequiredViewAsType(source, R.id.input_img6, "field 'inputImg6'", XCRoundImageView.class);
    target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mEtConfirm'", EditText.class);
    target.confirmImg1 = Utils.findRequiredViewAsType(source, R.id.confirm_img1, "field 'confirmImg1'", XCRoundImageView.class);
    target.confirmImg2 = Utils.findRequiredViewAsType(source, R.id.confirm_img2, "field 'confirmImg2'", XCRoundImageView.class);
    target.confirmImg3 = Utils.findRequiredViewAsType(source, R.id.confirm_img3, "field 'confirmImg3'", XCRoundImageView.class);
    target.confirmImg4 = Utils.findRequiredViewAsType(source, R.id.confirm_img4, "field 'confirmImg4'", XCRoundImageView.class);
    target.confirmImg5 = Utils.findRequiredViewAsType(source, R.id.confirm_img5, "field 'confirmImg5'", XCRoundImageView.class);
    target.confirmImg6 = Utils.findRequiredViewAsType(source, R.id.confirm_img6, "field 'confirmImg6'", XCRoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletSetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated call hit the null check above.
    this.target = null;

    // Nulling the fields lets the views be released with the activity; code that runs after unbind
    // must not touch them.
    target.mTvCommit = null;
    target.mEtInput = null;
    target.inputImg1 = null;
    target.inputImg2 = null;
    target.inputImg3 = null;
    target.inputImg4 = null;
    target.inputImg5 = null;
    target.inputImg6 = null;
    target.mEtConfirm = null;
    target.confirmImg1 = null;
    target.confirmImg2 = null;
    target.confirmImg3 = null;
    target.confirmImg4 = null;
    target.confirmImg5 = null;
    target.confirmImg6 = null;
  }
}
