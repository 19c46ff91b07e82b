/*
 * Binds LoginPasswordActivity's seven view fields to views looked up by id, and clears them on
 * unbind. Binding reads from the window's decor view unless a source view is given, so the layout
 * must already be set. unbind gives up the target before clearing the fields, so calling it twice
 * throws instead of clearing anything again.
 */
package com.tencent.carwaiter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.carwaiter.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses its null state to detect that it was
     * called a second time.
     */
    private LoginPasswordActivity target;

    @UiThread
    public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
        // The decor view holds the whole window, so ids anywhere in the content layout are
        // reachable from it.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target, View source) {
        this.target = target;
        // Required lookups: a missing view or a view of the wrong class fails immediately, naming
        // the field in the error.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.login_edit_password, "field 'mEtPassword'", EditText.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mTvLogin'", TextView.class);
        target.mImgEye = Utils.findRequiredViewAsType(source, R.id.login_eye, "field 'mImgEye'", ImageView.class);
        target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'mTvRegister'", TextView.class);
        target.mTvForget = Utils.findRequiredViewAsType(source, R.id.login_forget_btn, "field 'mTvForget'", TextView.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.login_send_btn, "field 'mTvSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPasswordActivity target = this.target;//不能直接使用target,是此时是this.target
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            // Dropped before the fields are cleared, so the activity is no longer held even though
            // its fields are nulled afterwards.
            this.target = null;
            target.mEtPhone = null;
            target.mEtPassword = null;
            target.mTvLogin = null;
            target.mImgEye = null;
            target.mTvRegister = null;
            target.mTvForget = null;
            target.mTvSend = null;
        }

    }
}
