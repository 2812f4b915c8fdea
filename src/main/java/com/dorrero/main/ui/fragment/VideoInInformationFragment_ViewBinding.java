/*
 * Binds the fragment's five layout views into its public fields when constructed, and sets them
 * back to null in unbind.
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

public class VideoInInformationFragment_ViewBinding implements Unbinder {
  private VideoInInformationFragment target;

  @UiThread
  public VideoInInformationFragment_ViewBinding(VideoInInformationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type; the field
    // description is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_information_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_information, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llRefreshNum = Utils.findRequiredViewAsType(source, R.id.ll_refresh_num, "field 'llRefreshNum'", LinearLayout.class);
    target.llRefreshRoot = Utils.findRequiredViewAsType(source, R.id.ll_refresh_root, "field 'llRefreshRoot'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh_num, "field 'tvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInInformationFragment target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llRefreshNum = null;
    target.llRefreshRoot = null;
    target.tvRefresh = null;
  }
}
