/*
 * Finds the sign-up form's widgets by resource id and writes each into RegisterActivity's matching
 * field, then nulls them again on unbind. The one-argument constructor searches the window's decor
 * view and delegates to the two-argument one, which performs every lookup. RegisterActivity's
 * ButterKnife.bind(this) call, made after setContentView, is what fills these fields. unbind runs
 * once and throws on a second call.
 */
package com.tencent.carwaiter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. Once
    // the constructor returns, every field the activity uses is therefore non-null.
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'mEtPhone'", EditText.class);
    target.mTvGetSmsCode = Utils.findRequiredViewAsType(source, R.id.login_get_sms_code, "field 'mTvGetSmsCode'", TextView.class);
    target.mEtLoginSmsCode = Utils.findRequiredViewAsType(source, R.id.login_edit_sms_code, "field 'mEtLoginSmsCode'", EditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.login_edit_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'mTvRegister'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mTvLogin'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.rule_btn, "field 'mTvRule'", TextView.class);
    target.mTvStyle = Utils.findRequiredViewAsType(source, R.id.style_text, "field 'mTvStyle'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'mTvAgree'", TextView.class);
    target.mTvDisAgree = Utils.findRequiredViewAsType(source, R.id.disagree, "field 'mTvDisAgree'", TextView.class);
    target.mPrivacyLayout = Utils.findRequiredViewAsType(source, R.id.privacy_layout, "field 'mPrivacyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails the check above.
    this.target = null;

    target.titleBackBtn = null;
    target.mEtPhone = null;
    target.mTvGetSmsCode = null;
    target.mEtLoginSmsCode = null;
    target.mEtInviteCode = null;
    target.mTvRegister = null;
    target.mTvLogin = null;
    target.mTvRule = null;
    target.mTvStyle = null;
    target.mTvAgree = null;
    target.mTvDisAgree = null;
    target.mPrivacyLayout = null;
  }
}
