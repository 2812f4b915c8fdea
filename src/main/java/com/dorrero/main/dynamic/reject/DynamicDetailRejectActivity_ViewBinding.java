/*
 * Connects the activity's annotated fields and its click handler to views in a layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target, then wires the back arrow to onViewClicked through a debouncing listener. unbind()
 * reverses this by nulling the fields and detaching the listener. Because it also clears the
 * target reference, a second unbind throws IllegalStateException. The one-argument constructor
 * binds against the window's decor view, so it must run after the content view has been set.
 */
package com.dorrero.main.dynamic.reject;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DynamicDetailRejectActivity_ViewBinding implements Unbinder{
  private DynamicDetailRejectActivity target;

  private View clickView;

  @UiThread
  public DynamicDetailRejectActivity_ViewBinding(DynamicDetailRejectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailRejectActivity_ViewBinding(final DynamicDetailRejectActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the source or the view has a
    // different type, and its message names the field.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mRivAvatar'", RoundedImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'mViewStub'", ViewStub.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'mTvReject'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // dispatched, so a quick double tap reaches onViewClicked once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DynamicDetailRejectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRivAvatar = null;
    target.mTvNickname = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mViewStub = null;
    target.mTvAddress = null;
    target.mTvReject = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into a
    // target whose fields have been cleared.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
