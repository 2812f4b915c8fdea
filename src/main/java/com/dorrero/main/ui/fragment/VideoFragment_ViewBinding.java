/*
 * Connects VideoFragment's view fields to the views under a root view and routes clicks on the
 * more-tab icon, the lottery icon and the search area to btnClick. Those three views are kept so
 * that unbind can detach their listeners. Each binding can be unbound only once: unbind clears the
 * target first and throws IllegalStateException on a repeat call, then sets the fields to null and
 * removes the listeners. Lookups use findRequiredView, so a missing view id fails in the
 * constructor rather than later.
 */
package com.dorrero.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.customviewpager.SlidingTabLayout;
import com.dorrero.main.ui.widget.customviewpager.ViewPager;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View searchClickView;
  private View moreTabClickView;
  private View lotteryClickView;

  @UiThread public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_more_tab, "field 'ivMoreTab' and method 'btnClick'");
    target.ivMoreTab = Utils.castView(view, R.id.iv_more_tab, "field 'ivMoreTab'", ImageView.class);
    moreTabClickView = view;
    // DebouncingOnClickListener is ButterKnife's click wrapper; it drops rapid repeat clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video_list, "field 'vpVideo'", ViewPager.class);
    target.stlVideo = Utils.findRequiredViewAsType(source, 2131363198, "field 'stlVideo'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lottery, "field 'ivLottery' and method 'btnClick'");
    target.ivLottery = Utils.castView(view, R.id.tv_lottery, "field 'ivLottery'", ImageView.class);
    lotteryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredView(source, R.id.lcb, "field 'tabLayout'");
    target.ivTopBG = Utils.findRequiredViewAsType(source, 2131362472, "field 'ivTopBG'", ImageView.class);
    // The search area is bound only for its click and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'btnClick'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMoreTab = null;
    target.viewStatus = null;
    target.vpVideo = null;
    target.stlVideo = null;
    target.ivLottery = null;
    target.tabLayout = null;
    target.ivTopBG = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    moreTabClickView.setOnClickListener(null);
    moreTabClickView = null;
    lotteryClickView.setOnClickListener(null);
    lotteryClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
