/*
 * Binds the views of a LiveDetailActivity layout to the activity's fields and routes four
 * clickable views to its btnClick, then undoes both on unbind. The constructor looks up each
 * required id under a source view, casting where the field has a narrower type, and keeps each
 * clicked view in its own field so unbind can detach its listener after the activity's fields are
 * cleared. unbind may run only once.
 */
package com.dorrero.main.content.live.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.ScrollChangeWebView;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null to mark the bindings as cleared.
   */
  private LiveDetailActivity target;

  /**
   * The four clicked views are kept here so unbind can remove their listeners; back and close have
   * no field on the activity to reach them through.
   */
  private View shareView;

  private View refreshView;

  private View backView;

  private View closeView;

  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set; a
    // required id that cannot be found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'rootView'", ViewGroup.class);
    target.toolbar = Utils.findRequiredView(source, R.id.rl_top, "field 'toolbar'");
    target.webLive = Utils.findRequiredViewAsType(source, R.id.web_live, "field 'webLive'", ScrollChangeWebView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // One lookup serves both the field and the click listener, and the description names both so a
    // failed lookup reports which binding needed the id.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'btnClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap does not
    // run btnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_Refresh, "field 'iv_Refresh' and method 'btnClick'");
    target.iv_Refresh = Utils.castView(view, R.id.iv_Refresh, "field 'iv_Refresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // Back and close only get a click listener and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'btnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.webLive = null;
    target.viewStatus = null;
    target.ivShare = null;
    target.ivLoading = null;
    target.rlLoading = null;
    target.iv_Refresh = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer keep it reachable.
    shareView.setOnClickListener(null);
    shareView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
