/*
 * Looks up the swipe layout and the list by id inside the fragment's view, assigns them to its
 * public fields, and clears them on unbind.
 */
package com.dorrero.main.active.blind.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class BlindGenderFrag_ViewBinding implements Unbinder {
  private BlindGenderFrag target;

  @UiThread
  public BlindGenderFrag_ViewBinding(BlindGenderFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or holds another view type, so the
    // layout must contain both.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindGenderFrag target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
