package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.dorrero.main.ui.widget.CustomViewPager;

/**
 * Binds the tab layout, pager, toolbar and status view of the dynamic messages page. It sets no
 * click listeners.
 */
public class DynamicMessagesActivity_ViewBinding implements Unbinder {
  private DynamicMessagesActivity target;

  @UiThread
  public DynamicMessagesActivity_ViewBinding(DynamicMessagesActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicMessagesActivity_ViewBinding(DynamicMessagesActivity target, View source) {
    this.target = target;
    // A missing id or a view of another type makes the lookup throw.
    target.vp_my_comments = Utils.findRequiredViewAsType(source, R.id.vp_my_comments, "field 'vp_my_comments'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMessagesActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_my_comments = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.viewStatus = null;
  }
}
