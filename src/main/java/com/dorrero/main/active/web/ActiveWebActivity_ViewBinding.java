/*
 * Binds the activity's view fields by id. It looks the views up in the decor view unless a source
 * view is given, failing if any required view is missing. unbind clears the fields.
 */
package com.dorrero.main.active.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

import wendu.dsbridge.DWebView;

public class ActiveWebActivity_ViewBinding implements Unbinder {
  private ActiveWebActivity target;

  @UiThread
  public ActiveWebActivity_ViewBinding(ActiveWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveWebActivity_ViewBinding(ActiveWebActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has the wrong type; the quoted field
    // name appears in that error.
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.bgTitle = Utils.findRequiredView(source, R.id.v_title, "field 'bgTitle'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvBack'", ImageView.class);
    target.mDWebView = Utils.findRequiredViewAsType(source, R.id.dwv, "field 'mDWebView'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveWebActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClRoot = null;
    target.bgTitle = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mDWebView = null;
  }
}
