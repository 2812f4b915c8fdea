/*
 * Binds SpecialTopicActivity's status view and its web view to the activity's fields, and clears
 * both on unbind. Each lookup fails immediately if the id is missing, or if the web view's id
 * holds a view that is not a DWebView.
 */
package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

import wendu.dsbridge.DWebView;

public class SpecialTopicActivity_ViewBinding implements Unbinder {
  private SpecialTopicActivity target;

  @UiThread
  public SpecialTopicActivity_ViewBinding(SpecialTopicActivity target) {
    // Searches from the window's decor view, so both ids must be in the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialTopicActivity_ViewBinding(SpecialTopicActivity target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.webSpecialTopic = Utils.findRequiredViewAsType(source, R.id.web_special_topic, "field 'webSpecialTopic'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialTopicActivity target = this.target;
    // A second unbind call throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.webSpecialTopic = null;
  }
}
