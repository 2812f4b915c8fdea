/*
 * Connects SetPasswordActivity to its layout: it fills the two password boxes, the eye icon and
 * the status view into the activity's public fields. It routes clicks on the eye icon, the
 * complete button and the toolbar's right icon to clickEye, clickComplete and clickClose. unbind
 * undoes all of this and may run only once.
 */
package com.dorrero.main.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View eyeView;
  private View completeView;
  private View closeView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Lookups start from the window's decor view, so the content, toolbarRightIcon included, must
    // be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_repeat = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'et_password_repeat'", EditText.class);
    View view;
    // A missing id makes findRequiredView fail with this description in its message; castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pwd_blink, "field 'iv_pwd_blink' and method 'clickEye'");
    target.iv_pwd_blink = Utils.castView(view, R.id.iv_pwd_blink, "field 'iv_pwd_blink'", ImageView.class);
    eyeView = view;
    // Taps that arrive in quick succession are dropped, so clickEye toggles visibility once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEye();
      }
    });
    // viewStatus is only bound to its field and gets no listener.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'clickComplete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarRightIcon, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.et_password_repeat = null;
    target.iv_pwd_blink = null;
    target.viewStatus = null;

    eyeView.setOnClickListener(null);
    eyeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
