/*
 * Connects SubDynamicFragment's two view fields to the views with ids recycler_view and
 * swipe_refresh in the inflated layout, and clears them again on unbind.
 */
package com.dorrero.main.dynamic.sub;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class SubDynamicFragment_ViewBinding implements Unbinder {

  private SubDynamicFragment target;

  @UiThread
  public SubDynamicFragment_ViewBinding(SubDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDynamicFragment target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
