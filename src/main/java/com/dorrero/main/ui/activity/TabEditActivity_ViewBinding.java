/*
 * Looks up TabEditActivity's RecyclerView and status view by id when constructed, and clears them
 * on unbind. The activity's fields are therefore set only between those two calls.
 */
package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class TabEditActivity_ViewBinding implements Unbinder {
  private TabEditActivity target;

  @UiThread
  public TabEditActivity_ViewBinding(TabEditActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabEditActivity_ViewBinding(TabEditActivity target, View source) {
    this.target = target;

    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TabEditActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTab = null;
    target.viewStatus = null;
  }
}
