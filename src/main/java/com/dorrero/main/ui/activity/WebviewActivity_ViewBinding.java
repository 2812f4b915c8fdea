/*
 * Puts the WebView, status bar, loading image and loading overlay of WebviewActivity's layout into
 * the activity's fields, and sends clicks on the back and close icons to btnClick. The constructor
 * finds every view under the given root and throws if a required id is missing. unbind clears the
 * fields and removes both listeners, and it can be called only once.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  /**
   * These two fields keep the icon views, which the activity has no field for, so that unbind can
   * detach their listeners.
   */
  private View viewIvBack;

  private View viewIvClose;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // The decor view is used as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    target.web_freq_question_detail = Utils.findRequiredViewAsType(source, R.id.web_freq_question_detail, "field 'web_freq_question_detail'", WebView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btnClick'");
    viewIvBack = view;
    // Both icons share btnClick, which tells them apart by view id. The debouncing listener drops
    // a second tap that comes before the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'btnClick'");
    viewIvClose = view;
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
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws "Bindings already cleared." instead
    // of clearing again.
    this.target = null;

    target.web_freq_question_detail = null;
    target.viewStatus = null;
    target.ivLoading = null;
    target.rlLoading = null;

    // Removing the listeners drops the last references that these views hold to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
