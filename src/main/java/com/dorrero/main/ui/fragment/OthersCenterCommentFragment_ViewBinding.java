/*
 * Connects the fragment's two public view fields to the views with matching ids in the source
 * layout. Each lookup is required, so a missing id or a different view type fails at bind time.
 * unbind nulls both fields and drops the fragment reference.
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

public class OthersCenterCommentFragment_ViewBinding implements Unbinder {
  private OthersCenterCommentFragment target;

  @UiThread
  public OthersCenterCommentFragment_ViewBinding(OthersCenterCommentFragment target, View source) {
    this.target = target;

    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersCenterCommentFragment target = this.target;
    // After the first unbind the reference is null, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.swipeRefresh = null;
  }
}
