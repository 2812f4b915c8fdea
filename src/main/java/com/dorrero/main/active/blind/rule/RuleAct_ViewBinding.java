/*
 * A Butter Knife binder that assigns RuleAct's web view field from a root view and sets it back to
 * null in unbind.
 */
package com.dorrero.main.active.blind.rule;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

import wendu.dsbridge.DWebView;

public class RuleAct_ViewBinding implements Unbinder {
  private RuleAct target;

  @UiThread
  public RuleAct_ViewBinding(RuleAct target) {
    // Uses the decor view as the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleAct_ViewBinding(RuleAct target, View source) {
    this.target = target;

    target.mDWebView = Utils.findRequiredViewAsType(source, R.id.dwv, "field 'mDWebView'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleAct target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDWebView = null;
  }
}
