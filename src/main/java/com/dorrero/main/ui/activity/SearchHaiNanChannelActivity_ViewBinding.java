/*
 * Binds one click handler: the tv_cancel view found in the root calls the activity's btnClick,
 * which closes the activity. The view is kept in cancelView only so that unbind can detach that
 * listener; the activity has no field for it.
 */
package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class SearchHaiNanChannelActivity_ViewBinding implements Unbinder {
  private SearchHaiNanChannelActivity target;

  private View cancelView;

  @UiThread
  public SearchHaiNanChannelActivity_ViewBinding(SearchHaiNanChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHaiNanChannelActivity_ViewBinding(final SearchHaiNanChannelActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'btnClick'");
    cancelView = view;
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
    // target doubles as the bound flag: once it is nulled, any further unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
