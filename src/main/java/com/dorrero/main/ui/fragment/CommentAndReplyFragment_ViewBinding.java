/*
 * Connects CommentAndReplyFragment's bound fields to the views in its inflated layout and later
 * releases them. The constructor finds the comment RecyclerView and the SwipeRefreshLayout by id.
 * unbind clears both and forgets the fragment.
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

public class CommentAndReplyFragment_ViewBinding implements Unbinder {
  private CommentAndReplyFragment target;

  @UiThread
  public CommentAndReplyFragment_ViewBinding(CommentAndReplyFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or maps to a view of another type.
    target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAndReplyFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_comments = null;
    target.swipe_refresh = null;
  }
}
