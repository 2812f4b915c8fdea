/*
 * Connects the dynamic list fragment to its layout: the constructor looks up the RecyclerView and
 * the SwipeRefreshLayout by id and stores them in the fragment's fields, and unbind clears those
 * fields again.
 */
package com.dorrero.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class OthersCenterDynamicFragment_ViewBinding implements Unbinder {

  private OthersCenterDynamicFragment target;

  @UiThread public OthersCenterDynamicFragment_ViewBinding(OthersCenterDynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must contain both views.
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @CallSuper @Override public void unbind() {
    OthersCenterDynamicFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDynamic = null;
    target.swipeRefresh = null;
  }
}
