/*
 * Connects the activity's annotated fields and click handler to views in its layout, and clears
 * them again. The constructor looks up the tv, srl_information and rv views and stores them in the
 * activity's fields. It also routes clicks on tv through a debouncing listener to onViewClick, and
 * unbind reverses all of this.
 */
package com.dorrero.main.content.live.followcomment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class LiveFollowCommentAct_ViewBinding implements Unbinder {
  private LiveFollowCommentAct target;

  private View tvView;

  @UiThread
  public LiveFollowCommentAct_ViewBinding(LiveFollowCommentAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveFollowCommentAct_ViewBinding(final LiveFollowCommentAct target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the field and method in the error
    // text.
    view = Utils.findRequiredView(source, R.id.tv, "field 'mTv' and method 'onViewClick'");
    target.mTv = Utils.castView(view, R.id.tv, "field 'mTv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_information, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFollowCommentAct target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.swipeRefreshLayout = null;
    target.mRv = null;

    // Removing the listener drops its reference to the activity.
    tvView.setOnClickListener(null);
    tvView = null;
  }
}
