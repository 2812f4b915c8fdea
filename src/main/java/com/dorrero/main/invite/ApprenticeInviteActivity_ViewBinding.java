/*
 * ButterKnife binding that fills the activity's pager and tab layout fields from the given root
 * view. It also routes clicks on the back view to onClick through a debouncing listener. unbind
 * clears those fields and detaches the listener, and it may be called only once.
 */
package com.dorrero.main.invite;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.dorrero.main.ui.widget.CustomViewPager;

public class ApprenticeInviteActivity_ViewBinding implements Unbinder {
  private ApprenticeInviteActivity target;

  private View viewBack;

  @UiThread
  public ApprenticeInviteActivity_ViewBinding(ApprenticeInviteActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprenticeInviteActivity_ViewBinding(final ApprenticeInviteActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.vp_apprentice = Utils.findRequiredViewAsType(source, R.id.vp_apprentice, "field 'vp_apprentice'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops rapid repeat taps, so finish() is not triggered more than once
    // by a double tap.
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
    ApprenticeInviteActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than silently re-running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_apprentice = null;
    target.tabLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
