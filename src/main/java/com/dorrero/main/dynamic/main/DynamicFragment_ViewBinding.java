/*
 * Binds DynamicFragment's view fields to views found by id in the inflated layout and routes
 * clicks on seven views to its onViewClicked. Each required lookup throws, naming the field or
 * method, when the id is missing or the view has the wrong type. unbind undoes the binding: it
 * nulls every view field, removes the click listeners and drops its own references. It may run
 * only once per binding.
 */
package com.dorrero.main.dynamic.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrero.main.R;

/**
 * Holds the fragment and each clicked view so unbind can clear them; a null target marks the
 * bindings as already cleared.
 */
public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  private View cancelPublishView;
  private View msgTipView;
  private View expandView;
  private View competeBottomView;
  private View competeTopView;
  private View messageView;
  private View publishView;

  /**
   * Takes the root view of the fragment's layout and must run on the UI thread.
   */
  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ContentLoadingProgressBar.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    // Clickable views are looked up once, cast to the field type, kept for unbind and given a
    // debouncing listener that ignores rapid repeated clicks before forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cancel_publish, "field 'mTvCancelPublish' and method 'onViewClicked'");
    target.mTvCancelPublish = Utils.castView(view, R.id.tv_cancel_publish, "field 'mTvCancelPublish'", TextView.class);
    cancelPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlPublishing = Utils.findRequiredViewAsType(source, R.id.rl_publishing, "field 'mRlPublishing'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_tip, "field 'mTvMsgTip' and method 'onViewClicked'");
    target.mTvMsgTip = Utils.castView(view, R.id.tv_msg_tip, "field 'mTvMsgTip'", TextView.class);
    msgTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlNewMsg = Utils.findRequiredViewAsType(source, R.id.ll_new_msg, "field 'mLlNewMsg'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'mIvExpand' and method 'onViewClicked'");
    target.mIvExpand = Utils.castView(view, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_compete_bottom, "field 'mFlCompeteBottom' and method 'onViewClicked'");
    target.mFlCompeteBottom = Utils.castView(view, R.id.fl_compete_bottom, "field 'mFlCompeteBottom'", FrameLayout.class);
    competeBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_compete_top, "field 'mIvCompeteTop' and method 'onViewClicked'");
    target.mIvCompeteTop = Utils.castView(view, R.id.iv_compete_top, "field 'mIvCompeteTop'", ImageView.class);
    competeTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvCompeteBottom = Utils.findRequiredViewAsType(source, R.id.iv_compete_bottom, "field 'mIvCompeteBottom'", ImageView.class);
    target.mRlCompeteBottomTool = Utils.findRequiredViewAsType(source, R.id.rl_compete_bottom_tool, "field 'mRlCompeteBottomTool'", RelativeLayout.class);
    // These three fields are plain View, so they are assigned without a cast.
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.titleBig = Utils.findRequiredView(source, R.id.titleBig, "field 'titleBig'");
    target.titleSmall = Utils.findRequiredView(source, R.id.titleSmall, "field 'titleSmall'");
    // iv_message and iv_publish have no field in the fragment; only the views are kept so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    // A second call throws instead of running again on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeated call fails the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mProgressBar = null;
    target.mIvCover = null;
    target.mTvProgress = null;
    target.mTvCancelPublish = null;
    target.mRlPublishing = null;
    target.mTvMsgTip = null;
    target.mLlNewMsg = null;
    target.mViewPager = null;
    target.mBannerContainer = null;
    target.mIvExpand = null;
    target.mFlCompeteBottom = null;
    target.mAppBarLayout = null;
    target.mCoordinatorLayout = null;
    target.mIvCompeteTop = null;
    target.mIvCompeteBottom = null;
    target.mRlCompeteBottomTool = null;
    target.mStatusView = null;
    target.titleBig = null;
    target.titleSmall = null;

    // Listeners are removed so the views no longer hold references to the fragment through the
    // forwarding callbacks.
    cancelPublishView.setOnClickListener(null);
    cancelPublishView = null;
    msgTipView.setOnClickListener(null);
    msgTipView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    competeBottomView.setOnClickListener(null);
    competeBottomView = null;
    competeTopView.setOnClickListener(null);
    competeTopView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
