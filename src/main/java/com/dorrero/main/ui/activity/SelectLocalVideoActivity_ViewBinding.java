/*
 * Connects SelectLocalVideoActivity's annotated fields and click handler to views in its layout.
 * The constructor looks up each required view by id and fails with a message naming the field or
 * method if it is missing. Clicks on the cancel and next buttons go to btnClick through a
 * debouncing listener. unbind clears the fields and both click listeners and may run only once,
 * since a second call throws IllegalStateException.
 */
package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.SelectLocalVideoView;

public class SelectLocalVideoActivity_ViewBinding implements Unbinder {
  private SelectLocalVideoActivity target;

  private View view2131363396;

  private View view2131363547;

  @UiThread
  public SelectLocalVideoActivity_ViewBinding(SelectLocalVideoActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocalVideoActivity_ViewBinding(final SelectLocalVideoActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.customVideo = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'customVideo'", SelectLocalVideoView.class);
    target.rvLocalVideo = Utils.findRequiredViewAsType(source, R.id.rv_local_video, "field 'rvLocalVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'btnClick'");
    // The button views are kept so that unbind can detach their listeners.
    view2131363396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'btnClick'");
    view2131363547 = view;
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
    SelectLocalVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.customVideo = null;
    target.rvLocalVideo = null;

    view2131363396.setOnClickListener(null);
    view2131363396 = null;
    view2131363547.setOnClickListener(null);
    view2131363547 = null;
  }
}
