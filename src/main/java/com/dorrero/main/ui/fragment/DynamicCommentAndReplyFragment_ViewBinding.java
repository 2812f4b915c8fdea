/*
 * Connects the fragment's two public view fields to the views with matching ids inside the source
 * layout. Both lookups are required, so the layout must contain each id with the expected type.
 * unbind clears both fields and drops the fragment reference.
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

public class DynamicCommentAndReplyFragment_ViewBinding implements Unbinder {
  private DynamicCommentAndReplyFragment target;

  @UiThread
  public DynamicCommentAndReplyFragment_ViewBinding(DynamicCommentAndReplyFragment target,
      View source) {
    this.target = target;

    target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicCommentAndReplyFragment target = this.target;
    // A second unbind finds the reference already cleared and throws, so unbind runs at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_comments = null;
    target.swipe_refresh = null;
  }
}
