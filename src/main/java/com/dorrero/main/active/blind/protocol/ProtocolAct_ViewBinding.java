/*
 * A Butter Knife binder that finds the web view, checkbox and submit button in a root view,
 * assigns the first two to ProtocolAct's fields and sends submit clicks to onClick. unbind clears
 * these references again, and a second call is an error.
 */
package com.dorrero.main.active.blind.protocol;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

import wendu.dsbridge.DWebView;

public class ProtocolAct_ViewBinding implements Unbinder {
  private ProtocolAct target;

  private View submitView;

  @UiThread
  public ProtocolAct_ViewBinding(ProtocolAct target) {
    // Uses the window's decor view as the root, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolAct_ViewBinding(final ProtocolAct target, View source) {
    this.target = target;

    target.mDWebView = Utils.findRequiredViewAsType(source, R.id.dwv, "field 'mDWebView'", DWebView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCheckBox'", CheckBox.class);
    View view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, on top of the checkbox check inside
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolAct target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDWebView = null;
    target.mCheckBox = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
