/*
 * Connects RegisterPackageActivity to its layout: it looks up the award-count text and the invite
 * button and stores them in the activity's fields. It also routes clicks on the invite button and
 * on the back icon to btnClick. unbind releases those references and listeners and may be called
 * only once.
 */
package com.dorrero.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class RegisterPackageActivity_ViewBinding implements Unbinder {
  private RegisterPackageActivity target;

  private View btnInviteCodeView;
  private View ivBackView;

  @UiThread
  public RegisterPackageActivity_ViewBinding(RegisterPackageActivity target) {
    // Views are looked up under the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPackageActivity_ViewBinding(RegisterPackageActivity target, View source) {
    this.target = target;

    target.tvRegisterAwardCount = Utils.findRequiredViewAsType(source, R.id.tv_register_award_count, "field 'tvRegisterAwardCount'", TextView.class);
    View view;
    // findRequiredView fails with an error quoting this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_invite_code, "field 'btnInviteCode' and method 'btnClick'");
    target.btnInviteCode = Utils.castView(view, R.id.btn_invite_code, "field 'btnInviteCode'", Button.class);
    btnInviteCodeView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession; both listeners call
    // the same btnClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btnClick'");
    // The back icon has no field in the activity; this reference is kept only so unbind can remove
    // its listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPackageActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegisterAwardCount = null;
    target.btnInviteCode = null;

    btnInviteCodeView.setOnClickListener(null);
    btnInviteCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
