/*
 * Binds LoginViewAdapter's six view fields from a root view and clears them on unbind;
 * ButterKnife.bind(this, root) in the adapter locates this class and runs its constructor. A
 * missing id or wrong widget type throws at binding time. There are no click listeners, so unbind
 * only nulls fields.
 */
package com.dorrero.main.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class LoginViewAdapter_ViewBinding implements Unbinder {
    private LoginViewAdapter target;

    @UiThread
    public LoginViewAdapter_ViewBinding(LoginViewAdapter target, View source) {
        this.target = target;

        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etCode'", EditText.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        target.ivBlink = Utils.findRequiredViewAsType(source, R.id.iv_pwd_blink, "field 'ivBlink'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // clEditPicCode is kept as a plain View because the adapter only toggles its visibility.
        target.clEditPicCode = Utils.findRequiredView(source, R.id.clEditPicCode, "field 'clEditPicCode'");
        target.tvChangeType = Utils.findRequiredViewAsType(source, R.id.tv_change_type, "field 'tvChangeType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginViewAdapter target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.tvSendCode = null;
        target.ivBlink = null;
        target.tvTip = null;
        target.clEditPicCode = null;
        target.tvChangeType = null;
    }
}
