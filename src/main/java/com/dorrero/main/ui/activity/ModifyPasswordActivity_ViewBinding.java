/*
 * Binds ModifyPasswordActivity's five view fields and connects three clicks to its handlers. The
 * eye icon calls clickEye, the complete button calls clickComplete and the toolbar's right icon
 * calls clickClose. The three clickable views are kept in private fields so that unbind can remove
 * their listeners after nulling the activity's fields.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    private View closeView;

    private View completeView;

    private View pwdBlinkView;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Uses the window's decor view as the root. The layout must already be inflated for the
        // required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_password_repeat = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'et_password_repeat'", EditText.class);
        // The eye icon is both a field and a click target, so it is found once, cast, and then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.iv_pwd_blink, "field 'iv_pwd_blink' and method 'clickEye'");
        target.iv_pwd_blink = Utils.castView(view, R.id.iv_pwd_blink, "field 'iv_pwd_blink'", ImageView.class);
        pwdBlinkView = view;
        // Debouncing ignores a repeated tap while the first is still being handled, so one quick
        // double tap flips visibility once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEye();
            }
        });
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        // The complete button is not an activity field. The view is kept only in completeView so
        // its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'clickComplete'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickComplete();
            }
        });
        // The toolbar's right icon is bound only for its click, which closes the screen.
        view = Utils.findRequiredView(source, R.id.toolbarRightIcon, "method 'clickClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A second unbind throws here before anything is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_old_password = null;
        target.et_password = null;
        target.et_password_repeat = null;
        target.iv_pwd_blink = null;
        target.viewStatus = null;

        // Removing each listener drops the anonymous handler that holds the activity, and then the
        // reference here is cleared.
        pwdBlinkView.setOnClickListener(null);
        pwdBlinkView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
