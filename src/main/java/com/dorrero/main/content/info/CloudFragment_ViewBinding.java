/*
 * Binds the three views of CloudFragment by id from the root view and clears the same fields again
 * in unbind, following ButterKnife's Unbinder contract.
 */
package com.dorrero.main.content.info;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.HBWebView;

public class CloudFragment_ViewBinding implements Unbinder {
  private CloudFragment target;

  @UiThread
  public CloudFragment_ViewBinding(CloudFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must contain all three views with these types.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", HBWebView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFragment target = this.target;
    // A second unbind throws, because the first call clears target; clearing it also stops this
    // binding from holding on to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ivShare = null;
    target.ivBack = null;
  }
}
