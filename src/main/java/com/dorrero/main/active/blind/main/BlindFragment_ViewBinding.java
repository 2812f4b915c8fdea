/*
 * Connects BlindFragment's enter button, tab strip and view pager to its fields, and sends clicks
 * on the enter, share, rule and mine views to BlindFragment.onClick. The constructor binds
 * everything against the given root view. unbind clears the fragment's fields, removes the four
 * listeners, and can run only once.
 */
package com.dorrero.main.active.blind.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.customviewpager.SlidingTabLayout;
import com.dorrero.main.ui.widget.customviewpager.ViewPager;

public class BlindFragment_ViewBinding implements Unbinder {
  private BlindFragment target;

  /**
   * These four views are cached only so that unbind can remove their click listeners.
   */
  private View viewEnter;

  private View viewShare;

  private View viewRule;

  private View viewMine;

  @UiThread
  public BlindFragment_ViewBinding(BlindFragment target, View source) {
    this.target = target;

    View view;
    // The enter view is both stored in the vEnter field and given a click listener. The required
    // lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'vEnter' and method 'onClick'");
    target.vEnter = view;
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // The share, rule and mine views are bound only for clicks; onClick tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_rule, "method 'onClick'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine, "method 'onClick'");
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindFragment target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEnter = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous callbacks that refer to the fragment.
    viewEnter.setOnClickListener(null);
    viewEnter = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
  }
}
