/*
 * Binds MessagePraiseActivity's views. It looks up the title, toolbar, list and swipe-refresh
 * views by id and stores them in the activity's fields. It also routes clicks on the left icon to
 * the activity's onViewClicked. unbind undoes both steps and may run only once per binding.
 */
package com.dorrero.main.personal.message.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class MessagePraiseActivity_ViewBinding implements Unbinder {
  private MessagePraiseActivity target;

  private View viewIvLeft;

  @UiThread
  public MessagePraiseActivity_ViewBinding(MessagePraiseActivity target) {
    // The decor view is searched as the root, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagePraiseActivity_ViewBinding(final MessagePraiseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // No activity field holds this view, so it is kept here for unbind to detach its listener.
    viewIvLeft = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePraiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;

    // Dropping the listener releases the anonymous class's hold on the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
