/*
 * Connects the bound fields and the click handler of DynamicMineActivity to its layout, and
 * removes that connection again. The constructor looks up the list and the refresh layout, failing
 * if either is missing or of the wrong type, and routes both header icons to onViewClicked. unbind
 * clears those fields and detaches the listeners.
 */
package com.dorrero.main.dynamic.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class DynamicMineActivity_ViewBinding implements Unbinder {
  private DynamicMineActivity target;

  private View ivLeft;

  private View ivRight;

  @UiThread
  public DynamicMineActivity_ViewBinding(DynamicMineActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicMineActivity_ViewBinding(final DynamicMineActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMineActivity target = this.target;
    // Clearing target on the first call makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;

    ivLeft.setOnClickListener(null);
    ivLeft = null;
    ivRight.setOnClickListener(null);
    ivRight = null;
  }
}
