/*
 * Connects the fragment's five annotated view fields to views found by id in the given root view,
 * and sets them back to null on unbind.
 */
package com.dorrero.main.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class SelfVideoListFragment_ViewBinding implements Unbinder {
  private SelfVideoListFragment target;

  @UiThread
  public SelfVideoListFragment_ViewBinding(SelfVideoListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_video, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'recyclerView'", RecyclerView.class);
    target.llRefreshNum = Utils.findRequiredViewAsType(source, R.id.ll_refresh_num, "field 'llRefreshNum'", LinearLayout.class);
    target.llRefreshRoot = Utils.findRequiredViewAsType(source, R.id.ll_refresh_root, "field 'llRefreshRoot'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh_num, "field 'tvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfVideoListFragment target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.llRefreshNum = null;
    target.llRefreshRoot = null;
    target.tvRefresh = null;
  }
}
