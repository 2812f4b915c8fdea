/*
 * Connects HaiNanChannelFragment to its layout. The constructor finds the required RecyclerView,
 * assigns it to rvHaiNan, and routes clicks on the tv_jump view to btnClick through a debouncing
 * listener. unbind clears both the field and the listener.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class HaiNanChannelFragment_ViewBinding implements Unbinder {
  private HaiNanChannelFragment target;

  private View jumpView;

  @UiThread
  public HaiNanChannelFragment_ViewBinding(final HaiNanChannelFragment target, View source) {
    this.target = target;

    View view;
    target.rvHaiNan = Utils.findRequiredViewAsType(source, R.id.rv_hai_nan_channel, "field 'rvHaiNan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'btnClick'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HaiNanChannelFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHaiNan = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
