/*
 * Binds LoginActivity's view fields to views looked up by id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source, so it can only run after the layout has been set. unbind clears the stored target first
 * and then every field, so a second call finds no target and throws instead of clearing anything
 * twice.
 */
package com.tencent.carwaiter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind; null afterwards marks the bindings as already cleared.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view covers the whole window, so any id inside the content layout can be found
        // from it.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of a different class fails here, and the
        // quoted field name goes into the error.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'mEtPhone'", EditText.class);
        target.mTvGetSmsCode = Utils.findRequiredViewAsType(source, R.id.login_get_sms_code, "field 'mTvGetSmsCode'", TextView.class);
        target.mEtLoginSmsCode = Utils.findRequiredViewAsType(source, R.id.login_edit_sms_code, "field 'mEtLoginSmsCode'", EditText.class);
        target.mSmsHintLayout = Utils.findRequiredViewAsType(source, R.id.sms_hint_layout, "field 'mSmsHintLayout'", LinearLayout.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mTvLogin'", TextView.class);
        target.mTvLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password_btn, "field 'mTvLoginPassword'", TextView.class);
        target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'mTvRegister'", TextView.class);
        target.mLayoutLogin = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLayoutLogin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;//不能直接使用target,是此时是this.target
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            // Cleared before the view fields, so any later unbind call hits the null check above.
            this.target = null;
            target.mEtPhone = null;
            target.mTvGetSmsCode = null;
            target.mEtLoginSmsCode = null;
            target.mSmsHintLayout = null;
            target.mTvLogin = null;
            target.mTvLoginPassword = null;
            target.mTvRegister = null;
            target.mLayoutLogin = null;
        }

    }
}
